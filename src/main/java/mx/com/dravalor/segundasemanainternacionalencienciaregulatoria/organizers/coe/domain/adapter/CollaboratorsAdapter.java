/*
 * Backs a RecyclerView of collaborators with its own list. addAll replaces the rows and updateList
 * appends to them. Both then call notifyDataSetChanged, so every row redraws. Binding hands each
 * holder its item together with the one listener shared by all rows, and the holder wires the tap.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.coe.domain.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.List;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.coe.domain.model.Collaborators;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.coe.domain.viewholder.CollaboratorsViewHolder;

/**
 * Rows use row_collaborators. Tapping a row's photo sends that row's Collaborators to the
 * listener.
 */
public class CollaboratorsAdapter extends RecyclerView.Adapter<CollaboratorsViewHolder> {

    private List<Collaborators> list;
    private final OnClickItemListener listener;

    public interface OnClickItemListener {
        void onClickItem(Collaborators item);
    }

    public CollaboratorsAdapter(OnClickItemListener listener) {
        this.listener = listener;

        // The list starts empty, so getItemCount is 0 and nothing binds until addAll or updateList
        // fills it.
        list = Lists.newArrayList();
    }

    @Override
    public CollaboratorsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView adds the row itself. The parent is passed
        // only so the row's layout params are resolved.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_collaborators, viewGroup, false);
        return new CollaboratorsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CollaboratorsViewHolder holder, int position) {
        // position is always below getItemCount, which is list.size(), so this get stays in range.
        holder.render(list.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void addAll(Collection<Collaborators> collaborators) {
        // Clearing first makes this a replace: the same page given twice leaves one copy. An empty
        // collection clears every row.
        list.clear();
        list.addAll(collaborators);
        notifyDataSetChanged();
    }

    /**
     * Appends a further page after the rows already shown.
     */
    public void updateList(Collection<Collaborators> collaborators) {
        // Nothing is cleared here, so the same collection given twice shows its rows twice.
        list.addAll(collaborators);
        notifyDataSetChanged();
    }
}
