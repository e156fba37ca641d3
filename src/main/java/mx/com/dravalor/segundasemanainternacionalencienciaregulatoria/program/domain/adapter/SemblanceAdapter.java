/*
 * Shows Semblance rows in a RecyclerView, each inflated from row_collaborators and bound by
 * SemblanceViewHolder with the one listener given at construction. addAll replaces the whole list
 * and updateList appends to it. Both redraw every row through notifyDataSetChanged.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.program.domain.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.List;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.program.domain.model.Semblance;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.program.domain.viewholder.SemblanceViewHolder;

public class SemblanceAdapter extends RecyclerView.Adapter<SemblanceViewHolder> {

    private List<Semblance> list;
    private final OnClickItemListener listener;

    public interface OnClickItemListener {
        void onClickItem(Semblance option);
    }

    public SemblanceAdapter(OnClickItemListener listener){
        this.listener = listener;

        list = Lists.newArrayList();
    }

    @Override
    public SemblanceViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_collaborators, viewGroup, false);
        return new SemblanceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SemblanceViewHolder holder, int position) {
        holder.render(list.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces the contents: 4 shown items and 2 passed in give 2 rows.
     */
    public void addAll(Collection<Semblance> semblances) {
        list.clear();
        list.addAll(semblances);
        notifyDataSetChanged();
    }

    /**
     * Appends without clearing, so passing the same items twice shows them twice: 4 shown and 2
     * passed in give 6 rows.
     */
    public void updateList(Collection<Semblance> semblances){
        list.addAll(semblances);
        notifyDataSetChanged();
    }
}
