/*
 * Binds NewsDetailActivity's viewPager to the viewpager_news view and clears it again in unbind.
 */
package com.symevex.yzcj.ui.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symevex.yzcj.R;

public class NewsDetailActivity_ViewBinding implements Unbinder {
  private NewsDetailActivity target;

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    // With no root given, the window's decor view is searched, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a ViewPager; the quoted text names the field
    // in that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_news, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw at the check above instead of acting
    // twice.
    this.target = null;

    target.viewPager = null;
  }
}
