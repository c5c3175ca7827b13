/*
 * Wires News724Activity to its layout. It looks up each required view by id, stores it in the
 * activity's fields, and routes clicks through debouncing listeners to the activity's handler
 * methods. unbind reverses this, and it can be called only once.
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

public class News724Activity_ViewBinding implements Unbinder {
  private News724Activity target;

  private View viewSearchNoResultsView;
  private View iconBackView;

  @UiThread
  public News724Activity_ViewBinding(News724Activity target) {
    // Uses the activity's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public News724Activity_ViewBinding(final News724Activity target, View source) {
    this.target = target;

    View view;
    target.movieRecyclerView = Utils.findRequiredViewAsType(source, R.id.pull_refresh_list, "field 'movieRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    // The same view serves as a bound field and as a click target, so it is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.view_search_no_results, "field 'viewSearchNoResults' and method 'clickLoadAgain'");
    target.viewSearchNoResults = view;
    viewSearchNoResultsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLoadAgain(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'onClick'");
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    News724Activity target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.movieRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.viewSearchNoResults = null;

    // Listeners are removed so the views no longer reference the activity after unbinding.
    viewSearchNoResultsView.setOnClickListener(null);
    viewSearchNoResultsView = null;
    iconBackView.setOnClickListener(null);
    iconBackView = null;
  }
}
