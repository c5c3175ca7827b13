/*
 * Binds AdjustNewsCategoryActivity's search row, search indicator and category grid into its
 * fields, and sends clicks on the first two to clickNewsSearch and clickSearchIndicator. The two
 * click targets are also kept in private fields so unbind can detach their listeners. unbind
 * clears fields and listeners and throws if it is called a second time.
 */
package com.symevex.yzcj.ui.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symevex.yzcj.R;

public class AdjustNewsCategoryActivity_ViewBinding implements Unbinder {
  private AdjustNewsCategoryActivity target;

  private View view2131755197;

  private View view2131755200;

  @UiThread
  public AdjustNewsCategoryActivity_ViewBinding(AdjustNewsCategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdjustNewsCategoryActivity_ViewBinding(final AdjustNewsCategoryActivity target,
      View source) {
    this.target = target;

    View view;
    // The untyped lookup is followed by castView so one view can fill the typed field and also
    // carry the listener; a missing id or a wrong type throws IllegalStateException naming the
    // field.
    view = Utils.findRequiredView(source, R.id.lv_news_search, "field 'lvNewsSearch' and method 'clickNewsSearch'");
    target.lvNewsSearch = Utils.castView(view, R.id.lv_news_search, "field 'lvNewsSearch'", LinearLayout.class);
    view2131755197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNewsSearch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_search_indicator, "field 'imgSearchIndicator' and method 'clickSearchIndicator'");
    target.imgSearchIndicator = Utils.castView(view, R.id.img_search_indicator, "field 'imgSearchIndicator'", ImageView.class);
    view2131755200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the final constructor parameter, so the listener reaches the activity until unbind
        // removes it.
        target.clickSearchIndicator(p0);
      }
    });
    // The grid needs only a field, so a single typed lookup is enough.
    target.gridViewCategory = Utils.findRequiredViewAsType(source, R.id.gridview_news_category, "field 'gridViewCategory'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdjustNewsCategoryActivity target = this.target;
    // Clearing this.target first marks the binding as cleared, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvNewsSearch = null;
    target.imgSearchIndicator = null;
    target.gridViewCategory = null;

    // Listeners capture the activity, so they are removed before the views are released.
    view2131755197.setOnClickListener(null);
    view2131755197 = null;
    view2131755200.setOnClickListener(null);
    view2131755200 = null;
  }
}
