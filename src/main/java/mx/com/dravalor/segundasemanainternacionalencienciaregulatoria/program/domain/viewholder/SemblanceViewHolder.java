/*
 * Binds one Semblance row: shows the name, fills the photo from a remote upload path or a default
 * image, and passes taps on the photo to the adapter's listener.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.program.domain.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.program.domain.adapter.SemblanceAdapter;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.program.domain.model.Semblance;

public class SemblanceViewHolder extends RecyclerView.ViewHolder {
    private ImageView photo;
    private TextView title;

    public SemblanceViewHolder(View itemView){
        super(itemView);

        photo = itemView.findViewById(R.id.photo_collaborator);
        title = itemView.findViewById(R.id.title_collaborator);
    }

    public void render(final Semblance item, final SemblanceAdapter.OnClickItemListener listener) {
        // A null or empty photo name uses the default_user drawable instead of a network load.
        if (item.getPhoto()==null || item.getPhoto().isEmpty())
            photo.setImageResource(R.drawable.default_user);
        else {
            Picasso
                    .get()
                    .load("https://media.example/uploads/" + item.getPhoto())
                    .into(photo);
        }

        title.setText(item.getName());

        // Only the photo is clickable; taps on the name are not passed on.
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickItem(item);
            }
        });
    }
}
