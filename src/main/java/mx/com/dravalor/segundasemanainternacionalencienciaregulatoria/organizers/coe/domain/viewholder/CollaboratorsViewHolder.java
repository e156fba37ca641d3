/*
 * Binds one Collaborators item to a RecyclerView row. The photo is loaded with Picasso from a
 * fixed host plus the item's photo path, or falls back to a default drawable, and the name is
 * reshaped into a short title. Taps on the photo are forwarded to the adapter's listener with the
 * bound item.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.coe.domain.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.coe.domain.adapter.CollaboratorsAdapter;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.coe.domain.model.Collaborators;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.Print;

public class CollaboratorsViewHolder
        extends RecyclerView.ViewHolder{

    private static final String TAG = "CollaboratorsViewHolder";
    private ImageView photo;
    private TextView title;

    public CollaboratorsViewHolder(View itemView) {
        super(itemView);
        photo = itemView.findViewById(R.id.photo_collaborator);
        title = itemView.findViewById(R.id.title_collaborator);
    }

    public void render(final Collaborators item, final CollaboratorsAdapter.OnClickItemListener listener){

        // A null or empty photo path shows the default_user drawable instead of requesting a URL.
        if(item.getPhoto() != null && !item.getPhoto().isEmpty())
            Picasso.get().load("https://www.imagehost.example/Cofepris.gob/" + item.getPhoto()).into(photo);
        else
            photo.setImageResource(R.drawable.default_user);

        // With three or more words, show the third and first words capitalized
        String[] name = item.getName().split(" ");
        String s;
        try {
            // Example: "JUAN PEREZ LOPEZ" gives "Lopez Juan", while "Ana Ruiz", with only two
            // words, becomes "ANA RUIZ".
            if(name.length >= 3){
                s = name[2].substring(0, 1).toUpperCase() + name[2].substring(1).toLowerCase();
                s += " " + name[0].substring(0, 1).toUpperCase() + name[0].substring(1).toLowerCase();
            }else{
                s = item.getName().toUpperCase();
            }
        }catch (StringIndexOutOfBoundsException e){
            // Reached when the first or third word is empty, as with a leading space: " JUAN PEREZ
            // LOPEZ" splits with an empty first word, and this fallback yields " juan perez
            // lopez".
            Print.e(TAG, e.getMessage(), e.getCause());
            s = item.getName().substring(0, 1).toUpperCase() + item.getName().substring(1).toLowerCase();
        }
        title.setText(s);

        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClickItem(item);
            }
        });
    }
}
