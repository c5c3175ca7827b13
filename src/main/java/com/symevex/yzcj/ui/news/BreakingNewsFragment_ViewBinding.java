/*
 * Assigns the fragment's three view fields from the inflated layout by id and sends clicks on the
 * empty-results view to clickLoadAgain, and unbind undoes both. ButterKnife.bind in the fragment
 * creates it.
 */
package com.symevex.yzcj.ui.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symevex.yzcj.R;
import com.symevex.yzcj.view.MySwipeRefreshLayout;

public class BreakingNewsFragment_ViewBinding implements Unbinder {
  private BreakingNewsFragment target;

  private View viewSearchNoResultsView;

  @UiThread
  public BreakingNewsFragment_ViewBinding(final BreakingNewsFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type, and the quoted description names
    // the field in the message.
    target.movieRecyclerView = Utils.findRequiredViewAsType(source, R.id.pull_refresh_list, "field 'movieRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.view_search_no_results, "field 'viewSearchNoResults' and method 'clickLoadAgain'");
    target.viewSearchNoResults = view;
    viewSearchNoResultsView = view;
    // The debouncing listener drops rapid repeat taps, so one tap triggers at most one reload.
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
    BreakingNewsFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.movieRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.viewSearchNoResults = null;

    // Removing the listener drops the view's reference to the fragment through the anonymous
    // class.
    viewSearchNoResultsView.setOnClickListener(null);
    viewSearchNoResultsView = null;
  }
}
