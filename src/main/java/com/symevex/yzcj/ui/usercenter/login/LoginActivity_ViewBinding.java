/*
 * Binds LoginActivity's viewPagerLogin and imgClose by id and routes taps on the close icon to
 * clickClose with the tapped view. imgCloseView keeps that view so unbind can detach its listener
 * after nulling the two activity fields.
 */
package com.symevex.yzcj.ui.usercenter.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symevex.yzcj.R;

/**
 * Binds LoginActivity's pager, its close icon and the close click, with the ids its annotations
 * name. The tab indicator is looked up by the activity itself.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View imgCloseView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is searched, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Must be a ViewPager, or the lookup throws naming viewPagerLogin.
    target.viewPagerLogin = Utils.findRequiredViewAsType(source, R.id.viewpager_login, "field 'viewPagerLogin'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'clickClose'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    // Debounced, so a second tap arriving while the first is still handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClose(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.viewPagerLogin = null;
    target.imgClose = null;

    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}
