/*
 * Connects PictureNewsViewPageFragment to its inflated layout by filling its view fields and
 * attaching click listeners that forward to its handler methods. The empty view goes to
 * clickLoadAgain, the finish, comment, collection, more and share tabs go to their tab handlers,
 * and the comment input area goes to clickEditComment. Each of the seven views with a listener is
 * also kept in its own field so unbind can detach it. unbind clears every field and listener and
 * may run only once.
 */
package com.symevex.yzcj.ui.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symevex.yzcj.R;
import com.symevex.yzcj.view.ObservableScrollView;

public class PictureNewsViewPageFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null marks the bindings as already released.
   */
  private PictureNewsViewPageFragment target;

  /**
   * Each of these seven fields keeps one view that received a click listener, so unbind can remove
   * exactly those listeners.
   */
  private View view2131755225;

  private View view2131755295;

  private View view2131755254;

  private View view2131755286;

  private View view2131755259;

  private View view2131755257;

  private View view2131755581;

  /**
   * Runs on the UI thread with the root view of the fragment's layout as source.
   */
  @UiThread
  public PictureNewsViewPageFragment_ViewBinding(final PictureNewsViewPageFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if the id is absent or the view has another
    // type, so every id here must exist in the layout.
    target.webViewNewsDetail = Utils.findRequiredViewAsType(source, R.id.webview_news_detail, "field 'webViewNewsDetail'", WebView.class);
    target.recomNewsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_recommend_news, "field 'recomNewsRecyclerView'", RecyclerView.class);
    target.hotCommentRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_hot_comment, "field 'hotCommentRecyclerView'", RecyclerView.class);
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.img_tab_back, "field 'backImageView'", ImageView.class);
    target.commentImageView = Utils.findRequiredViewAsType(source, R.id.img_tab_comment, "field 'commentImageView'", ImageView.class);
    target.collectionImageView = Utils.findRequiredViewAsType(source, R.id.img_tab_collection, "field 'collectionImageView'", ImageView.class);
    target.shareImageView = Utils.findRequiredViewAsType(source, R.id.img_tab_share, "field 'shareImageView'", ImageView.class);
    target.moreImageView = Utils.findRequiredViewAsType(source, R.id.img_tab_more, "field 'moreImageView'", ImageView.class);
    target.lvOperation = Utils.findRequiredViewAsType(source, R.id.lv_operation, "field 'lvOperation'", LinearLayout.class);
    target.lvComment = Utils.findRequiredViewAsType(source, R.id.lv_comment, "field 'lvComment'", LinearLayout.class);
    target.tvCommCount = Utils.findRequiredViewAsType(source, R.id.tv_comm_count, "field 'tvCommCount'", TextView.class);
    target.tvRecommNews = Utils.findRequiredViewAsType(source, R.id.tv_title_recommend_news, "field 'tvRecommNews'", TextView.class);
    target.tvHotComments = Utils.findRequiredViewAsType(source, R.id.tv_title_hot_comments, "field 'tvHotComments'", TextView.class);
    // etComments is bound as a TextView, so the view with this id may be any TextView subclass.
    target.etComments = Utils.findRequiredViewAsType(source, R.id.edit_comment_news_fragment, "field 'etComments'", TextView.class);
    target.btnComment = Utils.findRequiredViewAsType(source, R.id.btn_comment_news_fragment, "field 'btnComment'", Button.class);
    // This view is both stored in a field and given a listener, so the description names both the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.view_search_no_results, "field 'viewSearchNoResults' and method 'clickLoadAgain'");
    target.viewSearchNoResults = view;
    view2131755225 = view;
    // The debouncing listener ignores clicks that follow too quickly on the one just handled, so a
    // fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLoadAgain(p0);
      }
    });
    // findRequiredView returns a plain View, so no type check is made for this field.
    target.viewLvCommentHeight = Utils.findRequiredView(source, R.id.lv_comment_height, "field 'viewLvCommentHeight'");
    target.contentView = Utils.findRequiredViewAsType(source, R.id.conference_content_layout, "field 'contentView'", ObservableScrollView.class);
    // The views from here on are not stored in any target field; they only forward clicks, and
    // each handler receives the tapped view as p0.
    view = Utils.findRequiredView(source, R.id.rv_finish, "method 'clickTabClick'");
    view2131755295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTabClick(p0);
      }
    });
    // The comment tab sends taps to clickTabComment.
    view = Utils.findRequiredView(source, R.id.rv_comment, "method 'clickTabComment'");
    view2131755254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTabComment(p0);
      }
    });
    // The collection tab sends taps to clickTabCollection.
    view = Utils.findRequiredView(source, R.id.rv_collection, "method 'clickTabCollection'");
    view2131755286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTabCollection(p0);
      }
    });
    // The more tab sends taps to clickTabMore.
    view = Utils.findRequiredView(source, R.id.rv_more, "method 'clickTabMore'");
    view2131755259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTabMore(p0);
      }
    });
    // The share tab sends taps to clickTabShare.
    view = Utils.findRequiredView(source, R.id.rv_share, "method 'clickTabShare'");
    view2131755257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTabShare(p0);
      }
    });
    // The comment input row sends taps to clickEditComment.
    view = Utils.findRequiredView(source, R.id.layut_comment_news_fragment, "method 'clickEditComment'");
    view2131755581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEditComment(p0);
      }
    });
  }

  /**
   * Clears the target's view fields first and then the listeners, so neither the fragment nor the
   * views keep references to each other through this binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    PictureNewsViewPageFragment target = this.target;
    // Reading target into a local and nulling the field before anything else makes a second call
    // throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webViewNewsDetail = null;
    target.recomNewsRecyclerView = null;
    target.hotCommentRecyclerView = null;
    target.backImageView = null;
    target.commentImageView = null;
    target.collectionImageView = null;
    target.shareImageView = null;
    target.moreImageView = null;
    target.lvOperation = null;
    target.lvComment = null;
    target.tvCommCount = null;
    target.tvRecommNews = null;
    target.tvHotComments = null;
    target.etComments = null;
    target.btnComment = null;
    target.viewSearchNoResults = null;
    target.viewLvCommentHeight = null;
    target.contentView = null;

    // Each anonymous listener captures the fragment, so removing them keeps the views from holding
    // the fragment after unbind.
    view2131755225.setOnClickListener(null);
    view2131755225 = null;
    view2131755295.setOnClickListener(null);
    view2131755295 = null;
    view2131755254.setOnClickListener(null);
    view2131755254 = null;
    view2131755286.setOnClickListener(null);
    view2131755286 = null;
    view2131755259.setOnClickListener(null);
    view2131755259 = null;
    view2131755257.setOnClickListener(null);
    view2131755257 = null;
    view2131755581.setOnClickListener(null);
    view2131755581 = null;
  }
}
