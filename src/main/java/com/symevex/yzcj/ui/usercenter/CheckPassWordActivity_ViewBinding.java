/*
 * Binds CheckPassWordActivity's title, password box, eye icon, next button and back icon by id. It
 * routes their clicks to clickPassEye, validatePassWord and clickImageBack, each given the tapped
 * view. unbind, allowed once after the constructor, nulls the four activity fields and then
 * detaches the three listeners through the views kept here.
 */
package com.symevex.yzcj.ui.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symevex.yzcj.R;
import com.symevex.yzcj.view.ClearEditText;

/**
 * Binds CheckPassWordActivity's fields and click methods, with the ids its annotations name.
 */
public class CheckPassWordActivity_ViewBinding implements Unbinder {
  private CheckPassWordActivity target;

  /**
   * Held so unbind can remove the listeners, including the one on iv_back, which has no field in
   * the activity.
   */
  private View tvNextView;
  private View imgLoginPassEyeView;
  private View ivBackView;

  @UiThread
  public CheckPassWordActivity_ViewBinding(CheckPassWordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckPassWordActivity_ViewBinding(final CheckPassWordActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The password box must be a ClearEditText, not just any EditText, or the type check throws.
    target.editPass = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'editPass'", ClearEditText.class);
    // img_login_pass_eye both fills imgPassEye and carries the click, from a single lookup.
    view = Utils.findRequiredView(source, R.id.img_login_pass_eye, "field 'imgPassEye' and method 'clickPassEye'");
    target.imgPassEye = Utils.castView(view, R.id.img_login_pass_eye, "field 'imgPassEye'", ImageView.class);
    imgLoginPassEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, passed on to the activity's method.
        target.clickPassEye(p0);
      }
    });
    // The next button's field is named btRegister though its id is tv_next; the quoted text uses
    // that field name in error messages.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'btRegister' and method 'validatePassWord'");
    target.btRegister = Utils.castView(view, R.id.tv_next, "field 'btRegister'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.validatePassWord(p0);
      }
    });
    // iv_back carries only the click; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickImageBack'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickImageBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckPassWordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw at the check above.
    this.target = null;

    target.tvTitle = null;
    target.editPass = null;
    target.imgPassEye = null;
    target.btRegister = null;

    // Listeners go last, after the activity's fields are cleared, so no later tap reaches the
    // activity.
    imgLoginPassEyeView.setOnClickListener(null);
    imgLoginPassEyeView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
