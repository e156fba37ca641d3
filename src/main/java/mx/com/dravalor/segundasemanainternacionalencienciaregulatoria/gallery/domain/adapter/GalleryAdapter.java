/*
 * Shows gallery items in a RecyclerView, each row inflated from row_gallery and filled by
 * GalleryViewHolder. The adapter owns a single list: addAll replaces its contents, addMore appends
 * to it, and both redraw every row. Each bound holder receives that same list along with the click
 * listener, so a tap reports the tapped item together with the adapter's current list.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.gallery.domain.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.gallery.domain.model.Gallery;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.gallery.domain.viewholder.GalleryViewHolder;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryViewHolder> {

    public interface OnClickGalleryListener{
        public void onClick(Gallery item, ArrayList<Gallery> list);
    }

    private final OnClickGalleryListener listener;
    private ArrayList<Gallery> list;

    public GalleryAdapter(OnClickGalleryListener listener) {
        this.listener = listener;
        list = new ArrayList<>();
    }

    @Override
    public GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to its parent itself, while
        // passing parent still lets the row's layout params be resolved.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_gallery, parent, false);
        return new GalleryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GalleryViewHolder holder, int position) {
        holder.render(list.get(position), listener, list);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void addAll(Collection<Gallery> collection){
        // Clearing first makes this a replacement, so passing an empty collection leaves the
        // adapter empty.
        list.clear();
        list.addAll(collection);
        notifyDataSetChanged();
    }

    public void addMore(Collection<Gallery> collection){
        // Items are appended without any duplicate check, so an item passed twice appears twice.
        list.addAll(collection);
        notifyDataSetChanged();
    }
}
