/*
 * Connects PictureNewsFragment to its inflated layout. It fills the list, refresh-layout and
 * empty-view fields, and it routes taps on the empty view to clickLoadAgain through a debouncing
 * listener. unbind may run only once; it clears those fields and removes the listener.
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

public class PictureNewsFragment_ViewBinding implements Unbinder {
  private PictureNewsFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View view2131755225;

  @UiThread
  public PictureNewsFragment_ViewBinding(final PictureNewsFragment target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view fails here with an error naming the field.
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
    PictureNewsFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.movieRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.viewSearchNoResults = null;

    view2131755225.setOnClickListener(null);
    view2131755225 = null;
  }
}
