/*
 * Holds one drawer row's views and fills them from an ItemModel on each bind, setting the
 * background colour, title, icon and divider visibility, and routing taps on the row to the
 * adapter's listener.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.base.domain;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;

class DrawerViewHolder extends RecyclerView.ViewHolder {

  private final TextView menuItem;
  private final ImageView menuIcon;
  /**
   * Kept next to the inherited itemView so render can set the row's background and click handler
   * on the whole row.
   */
  private final View itemView;
  private final View mDivider;

  DrawerViewHolder(View view) {
    super(view);
    menuItem = view.findViewById(R.id.menu_item);
    menuIcon = view.findViewById(R.id.menu_icon);
    mDivider = view.findViewById(R.id.divider);
    itemView = view;
  }

  public void render(final ItemModel item, final DrawerAdapter.OnClickItemListener listener) {
    itemView.setBackgroundColor(item.getColor());
    menuItem.setText(item.getTitle());
    menuIcon.setImageResource(item.getImage());

    // Only items with a position above 10 (11 onward) hide the divider; the others show it.
    mDivider.setVisibility(item.getPosition() > 10 ? View.GONE : View.VISIBLE);

    // A new listener is set on every bind, so a recycled row reports the item it shows now, not
    // the one it showed before.
    itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        listener.onClickItem(item);
      }
    });
  }
}
