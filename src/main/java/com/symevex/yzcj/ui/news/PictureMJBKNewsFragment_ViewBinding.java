/*
 * Binds the fragment's list, refresh layout and empty view by id, and sends clicks on the empty
 * view to clickLoadAgain through a debouncing listener. unbind clears those fields and removes the
 * click listener.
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

public class PictureMJBKNewsFragment_ViewBinding implements Unbinder {
  private PictureMJBKNewsFragment target;

  /**
   * Holds the clicked view so unbind can still remove its listener after the fragment's field has
   * been cleared.
   */
  private View view2131755225;

  @UiThread
  public PictureMJBKNewsFragment_ViewBinding(final PictureMJBKNewsFragment target, View source) {
    this.target = target;

    View view;
    // These lookups fail when the layout has no view with the given id or it has the wrong type.
    target.movieRecyclerView = Utils.findRequiredViewAsType(source, R.id.pull_refresh_list, "field 'movieRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.view_search_no_results, "field 'viewSearchNoResults' and method 'clickLoadAgain'");
    target.viewSearchNoResults = view;
    view2131755225 = view;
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
    PictureMJBKNewsFragment target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.movieRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.viewSearchNoResults = null;

    view2131755225.setOnClickListener(null);
    view2131755225 = null;
  }
}
