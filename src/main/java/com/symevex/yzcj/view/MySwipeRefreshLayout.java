/*
 * Adds no behaviour to SwipeRefreshLayout; only the inflation constructor is provided, so it is
 * created from layouts.
 */
package com.symevex.yzcj.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * 下拉刷新布局，用于各列表页（布局里的 ptr_layout）。
 */
public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
