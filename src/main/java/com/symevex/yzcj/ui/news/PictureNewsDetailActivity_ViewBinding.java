/*
 * Connects PictureNewsDetailActivity to its layout. The constructor finds each required view under
 * the source view and stores it in the activity's package-visible fields. It also attaches
 * DebouncingOnClickListener wrappers that pass taps to the activity's click methods. The five
 * clickable views are kept in fields so unbind can detach their listeners. unbind nulls every
 * field and works only once; a second call throws.
 */
package com.symevex.yzcj.ui.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symevex.yzcj.R;
import com.symevex.yzcj.view.PictureViewPager;

public class PictureNewsDetailActivity_ViewBinding implements Unbinder {
  private PictureNewsDetailActivity target;

  /**
   * These clickable views are held only so unbind can remove their listeners.
   */
  private View view2131755295;

  private View view2131755258;

  private View view2131755252;

  private View view2131755254;

  private View view2131755259;

  @UiThread
  public PictureNewsDetailActivity_ViewBinding(PictureNewsDetailActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureNewsDetailActivity_ViewBinding(final PictureNewsDetailActivity target, View source
      ) {
    this.target = target;

    View view;
    // The description string names both the field and the handler, so the error for a missing view
    // shows which binding failed.
    view = Utils.findRequiredView(source, R.id.rv_finish, "field 'rvFinish' and method 'clickTabClick'");
    // castView checks that the found view really is a RelativeLayout before assigning it.
    target.rvFinish = Utils.castView(view, R.id.rv_finish, "field 'rvFinish'", RelativeLayout.class);
    view2131755295 = view;
    // The debouncing wrapper drops taps that come in quick succession before calling the
    // activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTabClick(p0);
      }
    });
    target.reCommentView = Utils.findRequiredViewAsType(source, R.id.re_comment_tv, "field 'reCommentView'", TextView.class);
    target.commentImageView = Utils.findRequiredViewAsType(source, R.id.img_tab_comment, "field 'commentImageView'", ImageView.class);
    // The share icon is both a bound field and a click target, so it goes through find-then-cast
    // like rv_finish.
    view = Utils.findRequiredView(source, R.id.img_tab_share, "field 'shareImageView' and method 'clickTabShare'");
    target.shareImageView = Utils.castView(view, R.id.img_tab_share, "field 'shareImageView'", ImageView.class);
    view2131755258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTabShare(p0);
      }
    });
    target.moreImageView = Utils.findRequiredViewAsType(source, R.id.img_tab_more, "field 'moreImageView'", ImageView.class);
    target.lvOperation = Utils.findRequiredViewAsType(source, R.id.lv_operation, "field 'lvOperation'", LinearLayout.class);
    target.viewPagerPic = Utils.findRequiredViewAsType(source, R.id.viewpager_pic, "field 'viewPagerPic'", PictureViewPager.class);
    target.tvPicTitle = Utils.findRequiredViewAsType(source, R.id.tv_picture_title, "field 'tvPicTitle'", TextView.class);
    target.tvCurPic = Utils.findRequiredViewAsType(source, R.id.tv_cur_pic, "field 'tvCurPic'", TextView.class);
    target.tvTotalPic = Utils.findRequiredViewAsType(source, R.id.tv_total_pic, "field 'tvTotalPic'", TextView.class);
    target.tvPicContent = Utils.findRequiredViewAsType(source, R.id.tv_pic_content, "field 'tvPicContent'", TextView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comm_count, "field 'tvCommentCount'", TextView.class);
    // rv_comment_input, rv_comment and rv_more only get click handlers; the activity has no fields
    // for them.
    view = Utils.findRequiredView(source, R.id.rv_comment_input, "method 'clickTabCommentInput'");
    view2131755252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTabCommentInput(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_comment, "method 'clickTabComment'");
    view2131755254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTabComment(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_more, "method 'clickTabMore'");
    view2131755259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTabMore(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureNewsDetailActivity target = this.target;
    // The null target marks bindings that were already cleared, which stops a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFinish = null;
    target.reCommentView = null;
    target.commentImageView = null;
    target.shareImageView = null;
    target.moreImageView = null;
    target.lvOperation = null;
    target.viewPagerPic = null;
    target.tvPicTitle = null;
    target.tvCurPic = null;
    target.tvTotalPic = null;
    target.tvPicContent = null;
    target.tvCommentCount = null;

    // Detaching the listeners stops the views from reaching the activity through the anonymous
    // handlers.
    view2131755295.setOnClickListener(null);
    view2131755295 = null;
    view2131755258.setOnClickListener(null);
    view2131755258 = null;
    view2131755252.setOnClickListener(null);
    view2131755252 = null;
    view2131755254.setOnClickListener(null);
    view2131755254 = null;
    view2131755259.setOnClickListener(null);
    view2131755259 = null;
  }
}
