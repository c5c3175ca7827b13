/*
 * Connects a MovieLiveFragment to its layout when constructed and disconnects it in unbind. The
 * list and refresh layout are found by id and cast. The no-results view is stored in both the
 * fragment and a field, with a debounced click listener that calls clickLoadAgain.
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

public class MovieLiveFragment_ViewBinding implements Unbinder {
  private MovieLiveFragment target;

  private View view2131755225;

  @UiThread
  public MovieLiveFragment_ViewBinding(final MovieLiveFragment target, View source) {
    this.target = target;

    View view;
    target.movieRecyclerView = Utils.findRequiredViewAsType(source, R.id.pull_refresh_list, "field 'movieRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.view_search_no_results, "field 'viewSearchNoResults' and method 'clickLoadAgain'");
    target.viewSearchNoResults = view;
    // Kept here so unbind can still reach the view and detach its listener after the fragment's
    // field is cleared.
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
    MovieLiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw above.
    this.target = null;

    target.movieRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.viewSearchNoResults = null;

    view2131755225.setOnClickListener(null);
    view2131755225 = null;
  }
}
