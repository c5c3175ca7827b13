/*
 * Binds views from a VideoLiveDetailActivity's layout into the activity's fields and connects five
 * clickable views to its click handlers; unbind undoes both. The constructor looks up each view by
 * id under one root view and assigns it to the matching activity field. Each clickable view is
 * also kept in a private field so unbind can later remove its listener. unbind may succeed only
 * once: it clears the target reference first, so a second call throws.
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

public class VideoLiveDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how unbind detects a repeated call.
   */
  private VideoLiveDetailActivity target;

  /**
   * The clickable views are held here so unbind can clear their listeners; four of them have no
   * matching activity field, so these fields are their only references.
   */
  private View view2131755225;

  private View view2131755254;

  private View view2131755252;

  private View view2131755259;

  private View view2131755257;

  @UiThread
  public VideoLiveDetailActivity_ViewBinding(VideoLiveDetailActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window;
    // the layout must already be set, because each required lookup throws when its id is missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoLiveDetailActivity_ViewBinding(final VideoLiveDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // absent or the view has a different type.
    target.webViewNewsDetail = Utils.findRequiredViewAsType(source, R.id.webview_news_detail, "field 'webViewNewsDetail'", WebView.class);
    target.recomNewsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_recommend_news, "field 'recomNewsRecyclerView'", RecyclerView.class);
    target.hotCommentRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_hot_comment, "field 'hotCommentRecyclerView'", RecyclerView.class);
    target.jcVideoPlayerStandard = Utils.findRequiredViewAsType(source, R.id.custom_videoplayer_standard, "field 'jcVideoPlayerStandard'", VideoPlayer.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.conference_content_layout, "field 'contentView'", ScrollView.class);
    target.commentImageView = Utils.findRequiredViewAsType(source, R.id.img_tab_comment, "field 'commentImageView'", ImageView.class);
    target.shareImageView = Utils.findRequiredViewAsType(source, R.id.img_tab_share, "field 'shareImageView'", ImageView.class);
    target.moreImageView = Utils.findRequiredViewAsType(source, R.id.img_tab_more, "field 'moreImageView'", ImageView.class);
    target.lvOperation = Utils.findRequiredViewAsType(source, R.id.lv_operation, "field 'lvOperation'", LinearLayout.class);
    target.rvMovieParent = Utils.findRequiredViewAsType(source, R.id.rv_movie_parent, "field 'rvMovieParent'", RelativeLayout.class);
    // This view is needed both as a field and as a click target, so one untyped lookup serves
    // both, and the quoted description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.view_search_no_results, "field 'viewSearchNoResults' and method 'clickLoadAgain'");
    target.viewSearchNoResults = view;
    view2131755225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the final constructor parameter rather than this.target, so clearing
        // this.target alone would not stop clicks; unbind therefore removes the listener as well.
        target.clickLoadAgain(p0);
      }
    });
    target.tvCommCount = Utils.findRequiredViewAsType(source, R.id.tv_comm_count, "field 'tvCommCount'", TextView.class);
    target.tvTitleComment = Utils.findRequiredViewAsType(source, R.id.tv_title_hot_comments, "field 'tvTitleComment'", TextView.class);
    target.tvRecommVideo = Utils.findRequiredViewAsType(source, R.id.tv_title_recommend_news, "field 'tvRecommVideo'", TextView.class);
    // Only the click is bound here; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.rv_comment, "method 'clickTabComment'");
    view2131755254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTabComment(p0);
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
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoLiveDetailActivity target = this.target;
    // Clearing this.target before the fields means a failure partway through still leaves the
    // binding marked as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references leaves the activity holding no views from the bound layout.
    target.webViewNewsDetail = null;
    target.recomNewsRecyclerView = null;
    target.hotCommentRecyclerView = null;
    target.jcVideoPlayerStandard = null;
    target.contentView = null;
    target.commentImageView = null;
    target.shareImageView = null;
    target.moreImageView = null;
    target.lvOperation = null;
    target.rvMovieParent = null;
    target.viewSearchNoResults = null;
    target.tvCommCount = null;
    target.tvTitleComment = null;
    target.tvRecommVideo = null;

    // Listeners are removed before the references are dropped because each listener captures the
    // activity and would otherwise keep calling into it.
    view2131755225.setOnClickListener(null);
    view2131755225 = null;
    view2131755254.setOnClickListener(null);
    view2131755254 = null;
    view2131755252.setOnClickListener(null);
    view2131755252 = null;
    view2131755259.setOnClickListener(null);
    view2131755259 = null;
    view2131755257.setOnClickListener(null);
    view2131755257 = null;
  }
}
