/*
 * Feeds a navigation drawer list. The adapter keeps an ItemModel list, inflates one row layout for
 * each view holder, and passes each bound row its item and the click listener given to the
 * constructor. addCollection replaces the whole list and redraws every row, so callers must pass
 * the full item set each time.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.base.domain;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collection;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;

public class DrawerAdapter extends RecyclerView.Adapter<DrawerViewHolder> {

  private final OnClickItemListener listener;
  private ArrayList<ItemModel> list;

  public DrawerAdapter(OnClickItemListener listener) {
    this.listener = listener;
    list = Lists.newArrayList();
  }

  @Override
  public DrawerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.row_navigationview, parent,
            false);
    return new DrawerViewHolder(itemView);
  }

  @Override
  public void onBindViewHolder(DrawerViewHolder holder, int position) {
    holder.render(list.get(position), listener);
  }

  @Override
  public int getItemCount() {
    return list.size();
  }

  /**
   * Clears before adding, so an empty collection empties the drawer; notifyDataSetChanged must
   * follow the change or the RecyclerView keeps showing stale rows.
   */
  public void addCollection(Collection<ItemModel> collection) {
    list.clear();
    list.addAll(collection);
    notifyDataSetChanged();
  }

  public interface OnClickItemListener {
    void onClickItem(ItemModel item);
  }
}
