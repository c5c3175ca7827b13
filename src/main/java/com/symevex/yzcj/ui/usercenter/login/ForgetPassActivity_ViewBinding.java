/*
 * Wires ForgetPassActivity's views and click handlers. The constructor finds each required view in
 * the given root and casts it into the activity's field. For each clickable view it also attaches
 * a DebouncingOnClickListener that forwards to clickGetCode, clickRegister or clickImgBack. Those
 * clickable views are kept in this object's fields so that unbind can detach their listeners, and
 * unbind clears everything the constructor set.
 */
package com.symevex.yzcj.ui.usercenter.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symevex.yzcj.R;

public class ForgetPassActivity_ViewBinding implements Unbinder {
  private ForgetPassActivity target;

  private View view2131755233;

  private View view2131755236;

  private View view2131755242;

  @UiThread
  public ForgetPassActivity_ViewBinding(ForgetPassActivity target) {
    // With only an activity, the window's decor view is used as the search root, so views anywhere
    // in its content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPassActivity_ViewBinding(final ForgetPassActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired and cast helpers throw when the id is not found or has the wrong type, and
    // they use the description string in the error message.
    target.mobileEt = Utils.findRequiredViewAsType(source, R.id.edit_mobile, "field 'mobileEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'getCodeTv' and method 'clickGetCode'");
    target.getCodeTv = Utils.castView(view, R.id.tv_get_code, "field 'getCodeTv'", TextView.class);
    view2131755233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGetCode();
      }
    });
    target.validateCodeEditText = Utils.findRequiredViewAsType(source, R.id.edit_mobile_code, "field 'validateCodeEditText'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.register_submit, "field 'btnRegister' and method 'clickRegister'");
    target.btnRegister = Utils.castView(view, R.id.register_submit, "field 'btnRegister'", Button.class);
    view2131755236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRegister();
      }
    });
    // The back view is not stored on the activity; only its listener is attached, and the view is
    // kept here for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickImgBack'");
    view2131755242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickImgBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPassActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mobileEt = null;
    target.getCodeTv = null;
    target.validateCodeEditText = null;
    target.tvTitle = null;
    target.btnRegister = null;

    // Removing the listeners drops their references to the target activity.
    view2131755233.setOnClickListener(null);
    view2131755233 = null;
    view2131755236.setOnClickListener(null);
    view2131755236 = null;
    view2131755242.setOnClickListener(null);
    view2131755242 = null;
  }
}
