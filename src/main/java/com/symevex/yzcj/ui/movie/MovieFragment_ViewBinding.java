/*
 * Connects a MovieFragment to its layout when constructed and disconnects it in unbind. The pager
 * and indicator are found by id and cast to their types. The no-results view is stored in the
 * fragment and in a field, and the search view only in a field, so unbind can later remove their
 * click listeners. Their clicks reach clickLoadAgain and onClickSearchHistory through
 * DebouncingOnClickListener.
 */
package com.symevex.yzcj.ui.movie;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symevex.yzcj.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MovieFragment_ViewBinding implements Unbinder {
  private MovieFragment target;

  private View view2131755225;

  private View view2131755199;

  @UiThread
  public MovieFragment_ViewBinding(final MovieFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source lacks the id or the view has another type; the
    // quoted text names the target in that error.
    target.viewPagerMovie = Utils.findRequiredViewAsType(source, R.id.viewpager_movie, "field 'viewPagerMovie'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.view_search_no_results, "field 'viewSearchNoResults' and method 'clickLoadAgain'");
    target.viewSearchNoResults = view;
    view2131755225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLoadAgain(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_news_search, "method 'onClickSearchHistory'");
    view2131755199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearchHistory(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MovieFragment target = this.target;
    // A second unbind throws here instead of going on to touch fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPagerMovie = null;
    target.magicIndicator = null;
    target.viewSearchNoResults = null;

    view2131755225.setOnClickListener(null);
    view2131755225 = null;
    view2131755199.setOnClickListener(null);
    view2131755199 = null;
  }
}
