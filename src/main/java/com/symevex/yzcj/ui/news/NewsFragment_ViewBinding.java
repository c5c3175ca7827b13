/*
 * Connects NewsFragment's annotated fields and click methods to views in the inflated layout, and
 * disconnects them again. The constructor looks up each required view, fails if it is missing or
 * of the wrong type, and assigns the field. It then installs debouncing click listeners that
 * forward to the fragment's methods. The clickable views are kept so unbind can remove their
 * listeners; unbind may run only once, and a second call throws.
 */
package com.symevex.yzcj.ui.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symevex.yzcj.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  /**
   * Kept so unbind can remove the listener on the search field.
   */
  private View view2131755199;

  private View view2131755225;

  private View view2131755421;

  @UiThread
  public NewsFragment_ViewBinding(final NewsFragment target, View source) {
    this.target = target;

    View view;
    target.viewPagerMovie = Utils.findRequiredViewAsType(source, R.id.viewpager_news, "field 'viewPagerMovie'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    // This view is both a field and a click target, so it is found once and then cast to EditText.
    view = Utils.findRequiredView(source, R.id.tv_news_search, "field 'editSearch' and method 'onClickSearchHistory'");
    target.editSearch = Utils.castView(view, R.id.tv_news_search, "field 'editSearch'", EditText.class);
    view2131755199 = view;
    // The debouncing listener drops a repeated tap that arrives before the previous click has
    // finished being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearchHistory(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_search_no_results, "field 'viewSearchNoResults' and method 'clickLoadAgain'");
    target.viewSearchNoResults = view;
    view2131755225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLoadAgain(p0);
      }
    });
    // This view gets a click listener but no field, so only the listener reference is stored.
    view = Utils.findRequiredView(source, R.id.lv_category_indicator, "method 'onClickAdjust'");
    view2131755421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAdjust(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFragment target = this.target;
    // Guards against a second unbind, after the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPagerMovie = null;
    target.magicIndicator = null;
    target.editSearch = null;
    target.viewSearchNoResults = null;

    // Removing the listeners matters because each anonymous listener holds the fragment, which
    // would otherwise stay reachable through these views.
    view2131755199.setOnClickListener(null);
    view2131755199 = null;
    view2131755225.setOnClickListener(null);
    view2131755225 = null;
    view2131755421.setOnClickListener(null);
    view2131755421 = null;
  }
}
