/*
 * Looks up SearchLableNewsActivity's three view fields by id, wires the news_labe_black click to
 * clickLoadAgain, and clears all of them in unbind.
 */
package com.symevex.yzcj.ui.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symevex.yzcj.R;
import com.symevex.yzcj.view.MySwipeRefreshLayout;

public class SearchLableNewsActivity_ViewBinding implements Unbinder {
    private SearchLableNewsActivity target;

    private View view2131755315;

    @UiThread
    public SearchLableNewsActivity_ViewBinding(SearchLableNewsActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchLableNewsActivity_ViewBinding(final SearchLableNewsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails if the id is absent or of the wrong type; the quoted text names the
        // field in that error.
        target.tishi = Utils.findRequiredViewAsType(source, R.id.new_search_key_ts, "field 'tishi'", TextView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
        target.searchHistoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.pull_refresh_list, "field 'searchHistoryRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.news_labe_black, "method 'clickLoadAgain'");
        // Kept so unbind can detach the click listener.
        view2131755315 = view;
        // Rapid repeat taps are filtered before they reach clickLoadAgain.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickLoadAgain(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchLableNewsActivity target = this.target;
        // A second unbind throws, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tishi = null;
        target.swipeRefreshLayout = null;
        target.searchHistoryRecyclerView = null;

        // Detaching the listener drops its reference to the activity.
        view2131755315.setOnClickListener(null);
        view2131755315 = null;
    }
}
