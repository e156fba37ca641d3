/*
 * Backs the CoE publications list: it keeps its own list of Publish items, inflates a row_publish
 * view for each row the RecyclerView asks for, and has a PublishViewHolder render the item at that
 * position.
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
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.coe.domain.model.Publish;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.coe.domain.viewholder.PublishViewHolder;

/**
 * Rows use row_publish.
 */
public class PublishAdapter extends RecyclerView.Adapter<PublishViewHolder> {

    /**
     * Final and made once, so addAll changes its contents in place; it starts empty, so no rows
     * show before the first addAll.
     */
    private final List<Publish> list = Lists.newArrayList();

    @Override
    public PublishViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_publish, viewGroup, false);
        return new PublishViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PublishViewHolder holder, int position) {
        // The RecyclerView binds only positions 0 to getItemCount() - 1, so this lookup stays
        // within the list.
        holder.render(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces the whole list; an empty collection empties the view.
     */
    public void addAll(Collection<Publish> publishes) {
        list.clear();
        list.addAll(publishes);
        // Redraws every row, since the whole contents may have changed.
        notifyDataSetChanged();
    }
}
