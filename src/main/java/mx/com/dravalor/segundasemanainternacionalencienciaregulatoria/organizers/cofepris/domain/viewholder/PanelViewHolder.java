/*
 * Row holder for a RecyclerView that only passes the inflated row view to the base class.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.cofepris.domain.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class PanelViewHolder extends RecyclerView.ViewHolder {

    public PanelViewHolder(View itemView) {
        super(itemView);

    }
}
