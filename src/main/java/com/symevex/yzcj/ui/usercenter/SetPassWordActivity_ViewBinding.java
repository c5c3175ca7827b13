/*
 * Binds SetPassWordActivity's two ClearEditText inputs, register button and two eye icons to views
 * found under a source view. Clicks on those views and on the back image go to the activity's
 * handlers through debouncing listeners. Each clicked view is also kept in a field here so that
 * unbind can detach its listener, and unbind, which can run only once, nulls the activity's
 * fields.
 */
package com.symevex.yzcj.ui.usercenter;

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

public class SetPassWordActivity_ViewBinding implements Unbinder {
  private SetPassWordActivity target;

  private View view2131755328;

  private View view2131755299;

  private View view2131755327;

  /**
   * Only a click handler is bound for the back image, and no activity field receives it, so this
   * is its only reference here.
   */
  private View view2131755221;

  @UiThread
  public SetPassWordActivity_ViewBinding(SetPassWordActivity target) {
    // The window's decor view covers the whole layout, so the activity must already have called
    // setContentView or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPassWordActivity_ViewBinding(final SetPassWordActivity target, View source) {
    this.target = target;

    View view;
    target.editPass = Utils.findRequiredViewAsType(source, R.id.edit_pass, "field 'editPass'", ClearEditText.class);
    target.editConfirmPass = Utils.findRequiredViewAsType(source, R.id.edit_confirm_pass, "field 'editConfirmPass'", ClearEditText.class);
    // Looked up untyped first because the same view is both cast into btRegister and kept for
    // listener removal. The text names the field and the method for the error raised when the id
    // is missing.
    view = Utils.findRequiredView(source, R.id.bt_register, "field 'btRegister' and method 'clickRegister'");
    target.btRegister = Utils.castView(view, R.id.bt_register, "field 'btRegister'", Button.class);
    view2131755328 = view;
    // A second click delivered before the first is released is dropped, so a quick double tap does
    // not call clickRegister twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRegister(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_login_pass_eye, "field 'imgPassEye' and method 'clickLoginPassEye'");
    target.imgPassEye = Utils.castView(view, R.id.img_login_pass_eye, "field 'imgPassEye'", ImageView.class);
    view2131755299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLoginPassEye(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_pass_confirm_eye, "field 'imgPassConfirmEye' and method 'clickPassConfirmEye'");
    target.imgPassConfirmEye = Utils.castView(view, R.id.img_pass_confirm_eye, "field 'imgPassConfirmEye'", ImageView.class);
    view2131755327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPassConfirmEye(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'clickBackImg'");
    view2131755221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBackImg(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPassWordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later call hits the check above.
    this.target = null;

    target.editPass = null;
    target.editConfirmPass = null;
    target.btRegister = null;
    target.imgPassEye = null;
    target.imgPassConfirmEye = null;

    // The anonymous listeners capture the activity, so removing them stops the views from
    // referencing it.
    view2131755328.setOnClickListener(null);
    view2131755328 = null;
    view2131755299.setOnClickListener(null);
    view2131755299 = null;
    view2131755327.setOnClickListener(null);
    view2131755327 = null;
    view2131755221.setOnClickListener(null);
    view2131755221 = null;
  }
}
