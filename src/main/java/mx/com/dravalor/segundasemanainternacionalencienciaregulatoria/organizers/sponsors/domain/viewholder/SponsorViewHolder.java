/*
 * Binds one sponsor row. The constructor finds the logo and name views once, and render fills them
 * from a Sponsor, whose image is used as a drawable resource id.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.sponsors.domain.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.sponsors.domain.model.Sponsor;

public class SponsorViewHolder extends RecyclerView.ViewHolder {

    private final ImageView mImage;
    private final TextView mName;

    /**
     * The views are looked up here and kept, so render does no lookup each time the row is
     * recycled.
     */
    public SponsorViewHolder(View itemView) {
        super(itemView);
        mImage = itemView.findViewById(R.id.sponsor_image);
        mName = itemView.findViewById(R.id.sponsor_name);
    }

    /**
     * Shows the sponsor's logo and name; rows have no click action.
     */
    public void render(Sponsor item) {
        mImage.setImageResource(item.getImage());
        mName.setText(item.getName());
    }
}
