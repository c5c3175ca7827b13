/*
 * Connects SystemNotificationActivity's list, refresh layout, no-results view and its text to
 * views under a source view. Clicks on the no-results view go to clickLoadAgain and clicks on the
 * back image go to clickBackImg, both through debouncing listeners. unbind, which is allowed once,
 * nulls those fields and removes both listeners.
 */
package com.symevex.yzcj.ui.usercenter;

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

public class SystemNotificationActivity_ViewBinding implements Unbinder {
  private SystemNotificationActivity target;

  private View view2131755225;

  private View view2131755221;

  @UiThread
  public SystemNotificationActivity_ViewBinding(SystemNotificationActivity target) {
    // Uses the decor view as the root, so the activity's content view must be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemNotificationActivity_ViewBinding(final SystemNotificationActivity target,
      View source) {
    this.target = target;

    View view;
    target.movieRecyclerView = Utils.findRequiredViewAsType(source, R.id.pull_refresh_list, "field 'movieRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    // The no-results view is bound as a plain View and is also the retry target.
    view = Utils.findRequiredView(source, R.id.view_search_no_results, "field 'viewSearchNoResults' and method 'clickLoadAgain'");
    target.viewSearchNoResults = view;
    view2131755225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLoadAgain(p0);
      }
    });
    target.tvNoResult = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'tvNoResult'", TextView.class);
    // The back image only gets a click handler, and no field of the activity holds it.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'clickBackImg'");
    view2131755221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBackImg(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemNotificationActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.movieRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.viewSearchNoResults = null;
    target.tvNoResult = null;

    view2131755225.setOnClickListener(null);
    view2131755225 = null;
    view2131755221.setOnClickListener(null);
    view2131755221 = null;
  }
}
