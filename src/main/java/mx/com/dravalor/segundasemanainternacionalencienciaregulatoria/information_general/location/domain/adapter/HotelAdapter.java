/*
 * Feeds a RecyclerView with hotel rows. Each row is inflated from row_hotel, wrapped in a
 * HotelViewHolder and filled by its render method, which also receives the listener given at
 * construction. The adapter owns its list, which starts empty, so getItemCount is zero until
 * addAll is called.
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
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.information_general.location.domain.model.Hotel;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.information_general.location.domain.viewholder.HotelViewHolder;

public class HotelAdapter extends RecyclerView.Adapter<HotelViewHolder> {

    /**
     * Handed to every bound row; the row calls it with the hotel's URL when its image is tapped.
     */
    private OnClickItemListener listener;
    private ArrayList<Hotel> list;

    public interface OnClickItemListener{

        void onClickItem(String url);
    }

    public HotelAdapter(OnClickItemListener listener) {

        this.listener = listener;
        this.list = Lists.newArrayList();
    }

    @Override
    public HotelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the row's layout params resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_hotel, parent, false);

        return new HotelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HotelViewHolder holder, int position) {

        holder.render(list.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void addAll(Collection<Hotel> collection){

        // Clearing first makes this a replace, not an append: an empty collection leaves zero
        // rows. notifyDataSetChanged then rebinds every visible row.
        list.clear();
        list.addAll(collection);
        notifyDataSetChanged();
    }
}
