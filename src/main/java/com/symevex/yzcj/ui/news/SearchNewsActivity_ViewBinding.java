/*
 * Binds the search screen's views into SearchNewsActivity's fields and routes clicks on three
 * views to its handler methods. The constructor looks up each id under one source view and casts
 * it to the field's type. The three clickable views are also kept here so unbind can detach their
 * listeners. unbind nulls every bound field and listener and may run only once per binding; a
 * second call throws.
 */
package com.symevex.yzcj.ui.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symevex.yzcj.R;
import com.symevex.yzcj.view.MySwipeRefreshLayout;

public class SearchNewsActivity_ViewBinding implements Unbinder {
  private SearchNewsActivity target;

  /**
   * Held only so unbind can remove its click listener; the same holds for the two view fields
   * below.
   */
  private View clearHistoryView;

  private View noResultView;

  private View cancelSearchView;

  @UiThread
  public SearchNewsActivity_ViewBinding(SearchNewsActivity target) {
    // Searches from the window's decor view, so every id must already be in the content view; this
    // needs setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchNewsActivity_ViewBinding(final SearchNewsActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails binding if the id is absent or the view has the wrong type, and the
    // quoted text names the field in that error.
    target.searchHistoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.pull_refresh_list, "field 'searchHistoryRecyclerView'", RecyclerView.class);
    target.tvHistoryTitle = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistoryTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_clear_history, "field 'tvClearHistory' and method 'clickClearHistory'");
    target.tvClearHistory = Utils.castView(view, R.id.tv_clear_history, "field 'tvClearHistory'", TextView.class);
    clearHistoryView = view;
    // The debouncing listener drops repeated taps that arrive before the previous click has been
    // handled, so clickClearHistory is not run twice by one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClearHistory(p0);
      }
    });
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.tv_news_search, "field 'editSearch'", EditText.class);
    // This one view both fills the viewNoResult field and forwards its clicks to clickLoadAgain.
    view = Utils.findRequiredView(source, R.id.view_search_no_results, "field 'viewNoResult' and method 'clickLoadAgain'");
    target.viewNoResult = view;
    noResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLoadAgain(p0);
      }
    });
    target.viewSearchResult = Utils.findRequiredView(source, R.id.view_search_history, "field 'viewSearchResult'");
    target.sc = Utils.findRequiredView(source, R.id.new_sertch_ls, "field 'sc'");
    target.tvNoResult = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'tvNoResult'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    target.historyRecyclerView = Utils.findRequiredViewAsType(source, R.id.pull_refresh_list_history, "field 'historyRecyclerView'", RecyclerView.class);
    // The cancel view has no field on the activity; it is bound only to forward clicks to
    // clickCancelSearch.
    view = Utils.findRequiredView(source, R.id.tv_cancel_search, "method 'clickCancelSearch'");
    cancelSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancelSearch(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchNewsActivity target = this.target;
    // The target is cleared on the first call, so any later call lands here instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchHistoryRecyclerView = null;
    target.tvHistoryTitle = null;
    target.tvClearHistory = null;
    target.editSearch = null;
    target.viewNoResult = null;
    target.viewSearchResult = null;
    target.sc = null;
    target.tvNoResult = null;
    target.swipeRefreshLayout = null;
    target.historyRecyclerView = null;

    // Removing each listener drops the anonymous listener's hold on the activity before the view
    // reference itself is cleared.
    clearHistoryView.setOnClickListener(null);
    clearHistoryView = null;
    noResultView.setOnClickListener(null);
    noResultView = null;
    cancelSearchView.setOnClickListener(null);
    cancelSearchView = null;
  }
}
