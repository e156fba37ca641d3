package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls onLoadMore when the list nears its end. The layout manager must be a GridLayoutManager,
 * otherwise the cast throws ClassCastException.
 */
public abstract class ScrollGridRefresh extends RecyclerView.OnScrollListener {
    private int mPreviousTotal = 0;
    private boolean mLoading = true;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int visibleItemCount = recyclerView.getChildCount();
        int totalItemCount = recyclerView.getLayoutManager().getItemCount();
        int firstVisibleItem = ((GridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

        // After each load, it waits until the item count rises above the last seen total. If a
        // load adds no items, onLoadMore is not called again until a refresh shortens the list,
        // which starts the count again.
        if (totalItemCount < mPreviousTotal) {
            mPreviousTotal = 0;
        }
        if (mLoading) {
            if (totalItemCount > mPreviousTotal) {
                mLoading = false;
                mPreviousTotal = totalItemCount;
            }
        }
        // Fires within 5 items of the end. Example: 40 items, 10 visible, first visible 25 gives
        // 40 - 10 = 30 <= 30, so it fires.
        if (!mLoading && (totalItemCount - visibleItemCount)
                <= (firstVisibleItem + 5)) {
            // End has been reached

            onLoadMore();
            mLoading = true;
        }
    }

    public abstract void onLoadMore();
}
