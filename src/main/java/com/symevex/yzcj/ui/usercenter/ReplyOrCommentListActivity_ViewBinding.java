/*
 * Binds ReplyOrCommentListActivity's list, refresh layout, empty-result view and label to views
 * found in a view tree, and routes clicks on the empty-result view and the back icon to the
 * activity's reload and back handlers. The two clicked views are kept in fields so unbind can
 * detach their listeners, and unbind throws if it is called a second time.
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

public class ReplyOrCommentListActivity_ViewBinding implements Unbinder {
  private ReplyOrCommentListActivity target;

  private View view2131755225;

  private View view2131755221;

  @UiThread
  public ReplyOrCommentListActivity_ViewBinding(ReplyOrCommentListActivity target) {
    // Uses the window's decor view as the search root, so it must run after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplyOrCommentListActivity_ViewBinding(final ReplyOrCommentListActivity target,
      View source) {
    this.target = target;

    View view;
    target.movieRecyclerView = Utils.findRequiredViewAsType(source, R.id.pull_refresh_list, "field 'movieRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    // The empty-result view is stored in a field and also serves as the tap-to-reload target.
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
    // The back icon is bound only for its click handler; no field receives it.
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
    ReplyOrCommentListActivity target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.movieRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.viewSearchNoResults = null;
    target.tvNoResult = null;

    // Removing the listeners drops the references that the views hold to the activity through the
    // anonymous classes.
    view2131755225.setOnClickListener(null);
    view2131755225 = null;
    view2131755221.setOnClickListener(null);
    view2131755221 = null;
  }
}
