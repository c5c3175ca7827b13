/*
 * Binds PictureFamousFragment's three view fields from the inflated layout and sends clicks on the
 * empty-results view to clickLoadAgain. unbind nulls those fields and removes the listener. It can
 * run only once: a second call throws IllegalStateException.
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

public class PictureFamousFragment_ViewBinding implements Unbinder {
  private PictureFamousFragment target;

  /**
   * Held so unbind can remove the click listener set below.
   */
  private View view2131755225;

  @UiThread
  public PictureFamousFragment_ViewBinding(final PictureFamousFragment target, View source) {
    this.target = target;

    View view;
    target.movieRecyclerView = Utils.findRequiredViewAsType(source, R.id.pull_refresh_list, "field 'movieRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.view_search_no_results, "field 'viewSearchNoResults' and method 'clickLoadAgain'");
    target.viewSearchNoResults = view;
    view2131755225 = view;
    // The debouncing listener collapses rapid repeat taps into one retry.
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
    PictureFamousFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the null check.
    this.target = null;

    target.movieRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.viewSearchNoResults = null;

    view2131755225.setOnClickListener(null);
    view2131755225 = null;
  }
}
