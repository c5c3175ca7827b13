/*
 * Connects CommentListActivity's annotated fields and click handlers to views in its layout. The
 * constructor looks up each required view by id, casts it to the field's type and assigns it. The
 * three clickable views get debouncing listeners that forward to clickLoadAgain, clickEditComment
 * and clickBackView. Those views are also kept here so unbind can detach their listeners after
 * nulling the activity's fields.
 */
package com.symevex.yzcj.ui.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symevex.yzcj.R;
import com.symevex.yzcj.view.MySwipeRefreshLayout;

public class CommentListActivity_ViewBinding implements Unbinder {
  private CommentListActivity target;

  private View view2131755225;

  private View view2131755229;

  private View view2131755221;

  @UiThread
  public CommentListActivity_ViewBinding(CommentListActivity target) {
    // With no source view given, lookups start from the activity window's decor view, so
    // setContentView must already have run, as it does in onCreate before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentListActivity_ViewBinding(final CommentListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type; the quoted text
    // names the field or method in that error.
    target.activityRootView = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'activityRootView'", LinearLayout.class);
    target.tvCommentTitle = Utils.findRequiredViewAsType(source, R.id.tv_comment_title, "field 'tvCommentTitle'", TextView.class);
    target.rcHotCommentView = Utils.findRequiredViewAsType(source, R.id.recyclerview_hot_comment, "field 'rcHotCommentView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.view_search_no_results, "field 'viewSearchNoResults' and method 'clickLoadAgain'");
    target.viewSearchNoResults = view;
    // The same view serves as the viewSearchNoResults field and as the reload trigger; it is kept
    // so unbind can clear its listener.
    view2131755225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLoadAgain(p0);
      }
    });
    target.tvNoResult = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'tvNoResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_comment_list, "field 'etComments' and method 'clickEditComment'");
    // The view was first fetched untyped for its click handler, so it is cast separately for the
    // etComments field.
    target.etComments = Utils.castView(view, R.id.edit_comment_list, "field 'etComments'", TextView.class);
    view2131755229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEditComment(p0);
      }
    });
    target.btnComment = Utils.findRequiredViewAsType(source, R.id.btn_comment_list, "field 'btnComment'", Button.class);
    // img_back gets no field, only the click handler.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'clickBackView'");
    view2131755221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBackView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentListActivity target = this.target;
    // A second unbind throws, since target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityRootView = null;
    target.tvCommentTitle = null;
    target.rcHotCommentView = null;
    target.swipeRefreshLayout = null;
    target.viewSearchNoResults = null;
    target.tvNoResult = null;
    target.etComments = null;
    target.btnComment = null;

    // Listeners are removed so the views no longer reference the activity through them.
    view2131755225.setOnClickListener(null);
    view2131755225 = null;
    view2131755229.setOnClickListener(null);
    view2131755229 = null;
    view2131755221.setOnClickListener(null);
    view2131755221 = null;
  }
}
