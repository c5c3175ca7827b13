/*
 * Assigns MovieCategoryFragment's bound fields from views in the given layout and forwards clicks
 * on the no-results view to clickLoadAgain. unbind reverses both.
 */
package com.symevex.yzcj.ui.movie;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symevex.yzcj.R;
import com.symevex.yzcj.view.MySwipeRefreshLayout;

public class MovieCategoryFragment_ViewBinding implements Unbinder {
    private MovieCategoryFragment target;

    /**
     * Kept so that unbind can remove the click listener from the same view.
     */
    private View view2131755225;

    @UiThread
    public MovieCategoryFragment_ViewBinding(final MovieCategoryFragment target, View source) {
        this.target = target;

        // The findRequired lookups throw when an id is absent or has the wrong type, so a layout
        // missing these views fails at bind time.
        target.movieRecyclerView = Utils.findRequiredViewAsType(source, R.id.pull_refresh_list, "field 'movieRecyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
        View view = Utils.findRequiredView(source, R.id.view_search_no_results, "field 'viewSearchNoResults' and method 'clickLoadAgain'");
        target.viewSearchNoResults = view;
        view2131755225 = view;
        // The debouncing listener drops a click that follows too closely on another, so a quick
        // double tap starts only one reload.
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
        MovieCategoryFragment target = this.target;
        // target is nulled just below, so a second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.movieRecyclerView = null;
        target.swipeRefreshLayout = null;
        target.viewSearchNoResults = null;

        view2131755225.setOnClickListener(null);
        view2131755225 = null;
    }
}
