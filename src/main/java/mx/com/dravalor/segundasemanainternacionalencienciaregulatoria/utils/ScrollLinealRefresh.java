/*
 * Watches scroll events on a RecyclerView with a LinearLayoutManager. It uses mLoading and
 * mPreviousTotal so onLoadMore runs once and is armed again only after the item count grows.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls onLoadMore when the list nears its end. The counts start again when a refresh shortens
 * the list.
 */
public abstract class ScrollLinealRefresh extends RecyclerView.OnScrollListener {
    private int mPreviousTotal = 0;
    private boolean mLoading = true;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int visibleItemCount = recyclerView.getChildCount();
        int totalItemCount = recyclerView.getLayoutManager().getItemCount();
        // Throws ClassCastException if the list's layout manager is not a LinearLayoutManager.
        int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

        if (totalItemCount < mPreviousTotal) {
            mPreviousTotal = 0;
        }
        if (mLoading) {
            if (totalItemCount > mPreviousTotal) {
                mLoading = false;
                mPreviousTotal = totalItemCount;
            }
        }
        // Example: 40 items, 8 children attached, first visible 27 gives 32 <= 32, so onLoadMore
        // runs.
        if (!mLoading && (totalItemCount - visibleItemCount)
                <= (firstVisibleItem + 5)) { // End has been reached

            onLoadMore();
            mLoading = true;
        }
    }

    public abstract void onLoadMore();
}
