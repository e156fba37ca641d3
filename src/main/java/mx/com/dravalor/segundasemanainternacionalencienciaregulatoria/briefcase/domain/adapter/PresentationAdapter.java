/*
 * Shows presentations in a RecyclerView using two collections: the full set received so far, and
 * the rows on screen, which displayDay filters from that set. addAll must be called before addMore
 * or displayDay, because both read the cached set and only addAll assigns it. Rows use the
 * row_note layout with a presentation view holder.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.models.Presentation;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.viewholder.PresentationViewHolder;

public class PresentationAdapter extends RecyclerView.Adapter<PresentationViewHolder> {

    private final OnActionListener listener;
    private List<Presentation> list;
    /**
     * Holds the very collection passed to addAll; addMore adds to that same object.
     */
    private Collection<Presentation> mCacheDayProgram;

    public PresentationAdapter(OnActionListener listener) {
        this.listener = listener;
        list = Lists.newArrayList();
    }

    @Override
    public PresentationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_note, parent, false);

        return new PresentationViewHolder(item);
    }

    @Override
    public void onBindViewHolder(PresentationViewHolder holder, int position) {
        holder.render(list.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void addAll(Collection<Presentation> collection) {
        mCacheDayProgram = collection;

        list.clear();
        list.addAll(collection);
        notifyDataSetChanged();
    }

    /**
     * Adds to both the displayed rows and the cached set without filtering, so the new items
     * appear even if they belong to a day other than the one last chosen.
     */
    public void addMore(Collection<Presentation> collection) {
        list.addAll(collection);
        mCacheDayProgram.addAll(collection);
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the displayed rows from the cache in cache order, keeping only the matching day.
     * For example, a cache with days 1, 2, 1 and day 1 shows the first and third items; a day with
     * no match leaves the list empty.
     */
    public void displayDay(int day) {
        ArrayList<Presentation> presentations = new ArrayList<>();
        for (Presentation presentation : mCacheDayProgram) {
            if (presentation.getDay() == day) {
                presentations.add(presentation);
            }
        }
        list.clear();
        list.addAll(presentations);
        notifyDataSetChanged();
    }

    public interface OnActionListener {
        void onDeleteClick(Presentation presentation);

        void onTitleClick(Presentation presentation);
    }
}
