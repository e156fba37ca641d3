/*
 * Draws one location panel row: the label from the item's text resource, plus its normal or active
 * image depending on status. Taps on the image go to the adapter's listener with the item itself.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.information_general.location.domain.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.information_general.location.domain.adapter.PanelLocationAdapter;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.information_general.location.domain.model.PanelLocation;

public class PanelLocationViewHolder extends RecyclerView.ViewHolder {

    private TextView mTitle;
    private ImageView mImage;

    public PanelLocationViewHolder(View itemView) {
        super(itemView);

        mTitle = itemView.findViewById(R.id.title_location);
        mImage = itemView.findViewById(R.id.option_location);
    }

    public void render(final PanelLocation item, final PanelLocationAdapter.OnClickItemListener listener){

        mTitle.setText(item.getText());
        // false picks image and true picks imageActive. Since updateItem rebinds every row, only
        // the selected row ends up showing its active image.
        mImage.setImageResource(!item.isStatus() ? item.getImage() : item.getImageActive());

        mImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                listener.onClickItem(item);
            }
        });
    }
}
