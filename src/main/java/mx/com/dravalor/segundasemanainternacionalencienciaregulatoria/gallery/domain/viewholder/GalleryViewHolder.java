/*
 * Binds one gallery item to the row's image view. Picasso loads the picture from a fixed base
 * address plus the item's attachment name, and a tap on the image forwards the item and the
 * adapter's list to the listener.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.gallery.domain.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.gallery.domain.adapter.GalleryAdapter;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.gallery.domain.model.Gallery;

public class GalleryViewHolder extends RecyclerView.ViewHolder {

    private ImageView image;

    public GalleryViewHolder(View itemView) {
        super(itemView);
        // The image view is looked up once per holder, so rebinding while scrolling does not
        // search the view tree again.
        image = itemView.findViewById(R.id.image);
    }

    public void render(final Gallery item, final GalleryAdapter.OnClickGalleryListener listener, final ArrayList<Gallery> list){
        Picasso.get()
                .load("https://files.example/images/" + item.getAttatch())
                .into(image);

        // Each bind replaces the previous click listener, so a recycled row reports the item it
        // now shows.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(item, list);
            }
        });
    }
}
