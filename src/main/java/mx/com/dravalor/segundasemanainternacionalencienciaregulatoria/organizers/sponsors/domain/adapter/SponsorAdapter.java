/*
 * Backs a RecyclerView with an in-memory list of Sponsor items, inflating row_sponsor for each row
 * and letting SponsorViewHolder.render fill it. The list starts empty, so no rows show until
 * addAll is called.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.sponsors.domain.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.List;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.sponsors.domain.model.Sponsor;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.sponsors.domain.viewholder.SponsorViewHolder;

public class SponsorAdapter extends RecyclerView.Adapter<SponsorViewHolder> {

    List<Sponsor> list = Lists.newArrayList();

    @Override
    public SponsorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sponsor, parent, false);
        return new SponsorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SponsorViewHolder holder, int position) {
        // RecyclerView only asks for positions from zero to getItemCount minus one, so the lookup
        // stays inside the list.
        holder.render(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces rather than appends: the list is cleared first, and notifyDataSetChanged makes
     * every visible row rebind. An empty collection leaves zero rows.
     */
    public void addAll(Collection<Sponsor> collection){
        list.clear();
        list.addAll(collection);
        notifyDataSetChanged();
    }
}
