/*
 * Wires the six TextView fields of NewsFragmentStock to views found by id under a source view, and
 * clears them again. Each lookup throws an exception when its id is missing or the view is not a
 * TextView. unbind() may run only once: it nulls the fields and the stored target, and a second
 * call throws IllegalStateException.
 */
package com.symevex.yzcj.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symevex.yzcj.R;

public class NewsFragmentStock_ViewBinding implements Unbinder {
  private NewsFragmentStock target;

  @UiThread
  public NewsFragmentStock_ViewBinding(NewsFragmentStock target) {
    // The target itself is the search root, which matches ButterKnife.bind(this, this) in
    // NewsFragmentStock.
    this(target, target);
  }

  @UiThread
  public NewsFragmentStock_ViewBinding(NewsFragmentStock target, View source) {
    this.target = target;

    target.news1 = Utils.findRequiredViewAsType(source, R.id.news_stock_news_1, "field 'news1'", TextView.class);
    target.news2 = Utils.findRequiredViewAsType(source, R.id.news_stock_news_2, "field 'news2'", TextView.class);
    target.news3 = Utils.findRequiredViewAsType(source, R.id.news_stock_news_3, "field 'news3'", TextView.class);
    target.zf1 = Utils.findRequiredViewAsType(source, R.id.news_stock_zf_1, "field 'zf1'", TextView.class);
    target.zf2 = Utils.findRequiredViewAsType(source, R.id.news_stock_zf_2, "field 'zf2'", TextView.class);
    target.zf3 = Utils.findRequiredViewAsType(source, R.id.news_stock_zf_3, "field 'zf3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFragmentStock target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.news1 = null;
    target.news2 = null;
    target.news3 = null;
    target.zf1 = null;
    target.zf2 = null;
    target.zf3 = null;
  }
}
