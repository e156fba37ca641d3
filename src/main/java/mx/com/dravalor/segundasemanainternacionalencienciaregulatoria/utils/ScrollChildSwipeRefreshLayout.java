/*
 * Lets a SwipeRefreshLayout ask a chosen descendant, set through setScrollUpChild, whether it can
 * scroll up before allowing pull-to-refresh. It falls back to the default check when none is set.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;

public class ScrollChildSwipeRefreshLayout extends SwipeRefreshLayout {
    private View mScrollUpChild;

    public ScrollChildSwipeRefreshLayout(Context context) {
        super(context);
    }

    public ScrollChildSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canChildScrollUp() {
        if (mScrollUpChild != null) {
            // -1 asks about the top; true means content remains above, so the refresh gesture is
            // held back.
            return mScrollUpChild.canScrollVertically(-1);
        }
        return super.canChildScrollUp();
    }

    public void setScrollUpChild(View view) {
        mScrollUpChild = view;
    }
}
