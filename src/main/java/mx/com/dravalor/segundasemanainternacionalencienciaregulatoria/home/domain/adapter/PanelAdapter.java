/*
 * RecyclerView adapter for home panel entries whose row layout is chosen by the caller. Each bind
 * hands the item and the shared click listener to PanelViewHolder. addCollection replaces the
 * whole list and redraws every row.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.home.domain.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collection;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.home.domain.model.PanelItem;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.home.domain.viewholder.PanelViewHolder;

public class PanelAdapter extends RecyclerView.Adapter<PanelViewHolder> {

    public interface OnClickPanelListener {
        void onClickPanel(PanelItem item);
    }

    private final OnClickPanelListener listener;
    /**
     * Layout resource id inflated for every row, so the adapter works with any layout that
     * contains the ids PanelViewHolder looks up.
     */
    private final int row;
    private ArrayList<PanelItem> list;

    public PanelAdapter(OnClickPanelListener listener, int row) {
        this.listener = listener;
        this.row = row;
        list = Lists.newArrayList();
    }

    @Override
    public PanelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(row, parent, false);
        return new PanelViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PanelViewHolder holder, int position) {
        holder.render(list.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void addCollection(Collection<PanelItem> collection){
        // Clearing before adding makes repeated calls replace rather than accumulate, and an empty
        // collection empties the panel.
        list.clear();
        list.addAll(collection);
        notifyDataSetChanged();
    }
}
