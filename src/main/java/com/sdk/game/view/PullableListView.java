/*
 * ListView that reports to PullToRefreshLayout whether it sits at its top or bottom edge.
 */
package com.sdk.game.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 可被 PullToRefreshLayout 拉动的 ListView：滑到顶部可下拉，滑到底部可上拉。
 */
public class PullableListView extends ListView {

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean canPullDown() {
        // True when empty, or when the first item's top is not above the list's top edge.
        return getCount() == 0 || (getFirstVisiblePosition() == 0
                && getChildCount() > 0 && getChildAt(0).getTop() >= 0);
    }

    public boolean canPullUp() {
        // Otherwise the last item must be shown with its bottom within the measured height.
        if (getCount() == 0) return true;
        int last = getChildCount() - 1;
        return getLastVisiblePosition() == getCount() - 1
                && last >= 0 && getChildAt(last).getBottom() <= getMeasuredHeight();
    }
}
