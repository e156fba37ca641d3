/*
 * Shows a list of selectable location panels. Rows are inflated from row_location, and
 * PanelLocationViewHolder draws each one with its normal or active image. The adapter keeps its
 * own list, which addCollection replaces wholesale. A tap is forwarded through OnClickItemListener
 * with the tapped PanelLocation. updateItem changes which item is active and redraws every row.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.information_general.location.domain.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collection;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.information_general.location.domain.model.PanelLocation;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.information_general.location.domain.viewholder.PanelLocationViewHolder;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.Print;

public class PanelLocationAdapter extends RecyclerView.Adapter<PanelLocationViewHolder> {

    private OnClickItemListener listener;
    private ArrayList<PanelLocation> list;

    public PanelLocationAdapter(OnClickItemListener listener) {

        this.listener = listener;
        this.list = Lists.newArrayList();
    }

    @Override
    public PanelLocationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_location, parent, false);

        return new PanelLocationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PanelLocationViewHolder holder, int position) {

        holder.render(list.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void addCollection(Collection<PanelLocation> collection){

        // Replaces rather than appends, so an empty collection leaves no rows.
        list.clear();
        list.addAll(collection);
        notifyDataSetChanged();
    }

    /**
     * Leaves at most one item active. location flips from its own previous state, read before
     * every item is cleared, so tapping the active item deselects it.
     */
    public void updateItem(int position, PanelLocation location){

        // Example: three items with item 0 active. Tapping item 2 reads status as true, clears
        // item 0 in the loop, then sets item 2 active. The flip comes from location itself, not
        // from the list entry at position.
        boolean status = !location.isStatus();
        for (PanelLocation item: list) item.setStatus(false);

        Print.i("MapFragment", "Before == " + location.toString());

        location.setStatus(status);
        // Removing and re-adding at the same index puts location in that slot. position must be
        // between 0 and size minus one, or remove throws IndexOutOfBoundsException.
        list.remove(position);
        list.add(position, location);

        Print.i("MapFragment", "After == " + location.toString());

        // A full refresh is needed because the previously active row may be anywhere in the list
        // and must redraw with its plain image.
        notifyDataSetChanged();
    }

    public interface OnClickItemListener{

        void onClickItem(PanelLocation panelLocation);
    }
}
