/*
 * Connects LoginFragment to its layout. The constructor looks up each view by id, throws if a
 * required view is absent, stores four views in the fragment's fields and routes clicks on four
 * views to its click methods through DebouncingOnClickListener. unbind reverses this and may run
 * only once.
 */
package com.symevex.yzcj.ui.usercenter.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symevex.yzcj.R;
import com.symevex.yzcj.view.ClearEditText;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  /**
   * The four clicked views are kept so that unbind can detach their listeners.
   */
  private View view2131755418;

  private View view2131755299;

  private View view2131755417;

  private View view2131755218;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    target.loginEditText = Utils.findRequiredViewAsType(source, R.id.login_username, "field 'loginEditText'", ClearEditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'passwordEditText'", ClearEditText.class);
    // One lookup serves both the btnLogin field and the clickLogin handler.
    view = Utils.findRequiredView(source, R.id.login_submit, "field 'btnLogin' and method 'clickLogin'");
    target.btnLogin = Utils.castView(view, R.id.login_submit, "field 'btnLogin'", Button.class);
    view2131755418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_login_pass_eye, "field 'imgLoginPassEye' and method 'clickPassEye'");
    target.imgLoginPassEye = Utils.castView(view, R.id.img_login_pass_eye, "field 'imgLoginPassEye'", ImageView.class);
    view2131755299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPassEye(p0);
      }
    });
    // The forget-password and WeChat views get a click handler but no field in the fragment.
    view = Utils.findRequiredView(source, R.id.tv_forget_pass, "method 'clickForgetPass'");
    view2131755417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickForgetPass(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_wechat, "method 'clickWechat'");
    view2131755218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWechat(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginEditText = null;
    target.passwordEditText = null;
    target.btnLogin = null;
    target.imgLoginPassEye = null;

    // Removing each listener drops the reference it holds back to the fragment.
    view2131755418.setOnClickListener(null);
    view2131755418 = null;
    view2131755299.setOnClickListener(null);
    view2131755299 = null;
    view2131755417.setOnClickListener(null);
    view2131755417 = null;
    view2131755218.setOnClickListener(null);
    view2131755218 = null;
  }
}
