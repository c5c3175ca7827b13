/*
 * Binds the settings screen's title, cache counter and logout row into SettingActivity's fields
 * and routes clicks on five views to its handler methods. Each clickable view is kept in its own
 * field so unbind can detach its listener. The one-argument constructor looks views up from the
 * window's decor view, and the two-argument one from a given source view. unbind clears every
 * field and listener and may run only once; a second call throws.
 */
package com.symevex.yzcj.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symevex.yzcj.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * This field and the four view fields below exist only so unbind can remove their click
   * listeners.
   */
  private View logoutView;

  private View upgradeView;

  private View aboutView;

  private View cleanCacheView;

  private View backView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Lookups start at the decor view, so this must run after the activity has set its content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails binding if the id is absent or the view is not the stated type,
    // naming the field in the error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCacheCounter = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCacheCounter'", TextView.class);
    target.lvLoinout = Utils.findRequiredViewAsType(source, R.id.lv_logout, "field 'lvLoinout'", LinearLayout.class);
    // The logout row inside lv_logout is bound only for clicks; its visibility is controlled
    // through the lvLoinout field.
    view = Utils.findRequiredView(source, R.id.rv_logout, "method 'clickLogout'");
    logoutView = view;
    // The debouncing listener ignores taps that arrive before the previous click has been handled,
    // so one double tap opens a single confirm dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLogout(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_upgrade, "method 'clickUpgrade'");
    upgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUpgrade(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_about, "method 'clickAbout'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAbout(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_clean_counter, "method 'clickCleanCache'");
    cleanCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCleanCache(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickBackView'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBackView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // The target is nulled on the first call, so a repeated unbind fails here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCacheCounter = null;
    target.lvLoinout = null;

    // Detaching each listener drops its hold on the activity before the stored view is released.
    logoutView.setOnClickListener(null);
    logoutView = null;
    upgradeView.setOnClickListener(null);
    upgradeView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    cleanCacheView.setOnClickListener(null);
    cleanCacheView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
