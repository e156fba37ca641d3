/*
 * Feeds poll questions to a RecyclerView. Each row is inflated from the row_polls layout and bound
 * through PollViewHolder, which receives the one listener passed to the constructor, so a rating
 * chosen in any row reaches the same callback. The adapter owns the question list, and addAll
 * replaces it as a whole.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.polls.domain.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.polls.domain.model.Poll;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.polls.domain.viewholder.PollViewHolder;

public class PollAdapter extends RecyclerView.Adapter<PollViewHolder> {

    /**
     * Starts empty, so the list shows no rows until addAll is called.
     */
    private List<Poll.QuestionsBean> list;
    private final OnClickItemListener listener;

    public PollAdapter(OnClickItemListener listener) {
        this.listener = listener;
        list = new ArrayList<>();
    }

    @Override
    public PollViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.row_polls, parent, false);
        return new PollViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PollViewHolder holder, int position) {
        holder.render(list.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces rather than appends: because it clears first, calling it twice with the same data
     * still shows each question once, and an empty collection empties the list.
     */
    public void addAll(Collection<Poll.QuestionsBean> data) {
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Receives the question id and the chosen rating as text.
     */
    public interface OnClickItemListener {
        void onClick(String id, String value);
    }
}
