/*
 * Binds the views of a VideoDetailActivity layout to that activity's fields, connects six
 * clickable views to its click methods, and undoes both in unbind. The constructor searches the
 * source view for each id, throws if one is missing or of the wrong class, and stores the view in
 * the target's field. Each clickable view gets a DebouncingOnClickListener that forwards the click
 * to the matching target method. That view is also kept in a field of this object so unbind can
 * detach the listener. unbind may run only once; a second call throws.
 */
package com.symevex.yzcj.ui.movie;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symevex.yzcj.R;
import com.symevex.yzcj.view.VideoPlayer;

public class VideoDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and a later unbind treats that null as a sign the
   * bindings are already cleared.
   */
  private VideoDetailActivity target;

  /**
   * This field and the five after it hold the views that were given click listeners, kept here
   * rather than on the activity so unbind can reach them.
   */
  private View view2131755225;

  private View view2131755295;

  private View view2131755254;

  private View view2131755259;

  private View view2131755257;

  private View view2131755252;

  @UiThread
  public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
    // Searching from the window's decor view lets any view in the activity's content be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is absent or the view is not of the given class; the quoted
    // text names the field or method and goes into that error message.
    target.webViewNewsDetail = Utils.findRequiredViewAsType(source, R.id.webview_news_detail, "field 'webViewNewsDetail'", WebView.class);
    target.recomNewsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_recommend_news, "field 'recomNewsRecyclerView'", RecyclerView.class);
    target.hotCommentRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_hot_comment, "field 'hotCommentRecyclerView'", RecyclerView.class);
    target.jcVideoPlayerStandard = Utils.findRequiredViewAsType(source, R.id.custom_videoplayer_standard, "field 'jcVideoPlayerStandard'", VideoPlayer.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.conference_content_layout, "field 'contentView'", ScrollView.class);
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.img_tab_back, "field 'backImageView'", ImageView.class);
    target.shareImageView = Utils.findRequiredViewAsType(source, R.id.img_tab_share, "field 'shareImageView'", ImageView.class);
    target.moreImageView = Utils.findRequiredViewAsType(source, R.id.img_tab_more, "field 'moreImageView'", ImageView.class);
    target.lvOperation = Utils.findRequiredViewAsType(source, R.id.lv_operation, "field 'lvOperation'", LinearLayout.class);
    target.rvMovieParent = Utils.findRequiredViewAsType(source, R.id.rv_movie_parent, "field 'rvMovieParent'", RelativeLayout.class);
    // This view is both a field on the activity and a click source, so it is looked up once as a
    // plain View and used for both.
    view = Utils.findRequiredView(source, R.id.view_search_no_results, "field 'viewSearchNoResults' and method 'clickLoadAgain'");
    target.viewSearchNoResults = view;
    view2131755225 = view;
    // The listener captures the constructor's final target parameter, not this.target, so it keeps
    // calling the activity until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLoadAgain(p0);
      }
    });
    target.tvCommCount = Utils.findRequiredViewAsType(source, R.id.tv_comm_count, "field 'tvCommCount'", TextView.class);
    target.tvTitleComment = Utils.findRequiredViewAsType(source, R.id.tv_title_hot_comments, "field 'tvTitleComment'", TextView.class);
    target.tvRecommVideo = Utils.findRequiredViewAsType(source, R.id.tv_title_recommend_news, "field 'tvRecommVideo'", TextView.class);
    // A view bound only for a click method is not stored on the activity; this object is the only
    // place that keeps it.
    view = Utils.findRequiredView(source, R.id.rv_finish, "method 'clickTabClick'");
    view2131755295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTabClick(p0);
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
    view = Utils.findRequiredView(source, R.id.rv_share, "method 'clickTabShare'");
    view2131755257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTabShare(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_comment_input, "method 'clickTabCommentInput'");
    view2131755252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTabCommentInput(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that a second call fails at the check above.
    this.target = null;

    target.webViewNewsDetail = null;
    target.recomNewsRecyclerView = null;
    target.hotCommentRecyclerView = null;
    target.jcVideoPlayerStandard = null;
    target.contentView = null;
    target.backImageView = null;
    target.shareImageView = null;
    target.moreImageView = null;
    target.lvOperation = null;
    target.rvMovieParent = null;
    target.viewSearchNoResults = null;
    target.tvCommCount = null;
    target.tvTitleComment = null;
    target.tvRecommVideo = null;

    // Removing each listener drops its reference to the activity, so these views no longer call
    // into it after unbind.
    view2131755225.setOnClickListener(null);
    view2131755225 = null;
    view2131755295.setOnClickListener(null);
    view2131755295 = null;
    view2131755254.setOnClickListener(null);
    view2131755254 = null;
    view2131755259.setOnClickListener(null);
    view2131755259 = null;
    view2131755257.setOnClickListener(null);
    view2131755257 = null;
    view2131755252.setOnClickListener(null);
    view2131755252 = null;
  }
}
