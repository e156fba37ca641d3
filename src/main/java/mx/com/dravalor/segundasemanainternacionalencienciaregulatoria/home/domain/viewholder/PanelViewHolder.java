/*
 * Fills one home row with the item's drawable and title string, and forwards a tap anywhere on the
 * row to the panel listener.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.home.domain.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.home.domain.adapter.PanelAdapter;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.home.domain.model.PanelItem;

public class PanelViewHolder extends RecyclerView.ViewHolder {

    private final ImageView optionHome;
    private final TextView titleHome;

    public PanelViewHolder(View itemView) {
        super(itemView);
        // Both views are resolved once per holder. The row layout must contain option_home and
        // title_home, or findViewById returns null and render throws NullPointerException.
        optionHome = itemView.findViewById(R.id.option_home);
        titleHome = itemView.findViewById(R.id.title_home);
    }

    public void render(final PanelItem item, final PanelAdapter.OnClickPanelListener listener){
        // getImage and getTitle are used as resource ids, so they must refer to a drawable and a
        // string resource.
        optionHome.setImageResource(item.getImage());
        titleHome.setText(item.getTitle());

        // The listener is set on itemView, so the whole row is tappable. Rebinding replaces the
        // listener, so a recycled row reports its current item.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickPanel(item);
            }
        });
    }
}
