/*
 * Connects RegisterFragment to its layout. The constructor looks up the mobile field, the code
 * field, the get-code view and the register button, and stores the views the fragment declares. It
 * attaches debounced click listeners that forward to the fragment's four click methods. The
 * clicked views are kept so that unbind can detach their listeners, clear the fragment's view
 * fields, and refuse a second call.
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

public class RegisterFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private RegisterFragment target;

  /**
   * Keeps the get-code view so unbind can remove its click listener; the next three fields do the
   * same for the register, agreement and privacy views.
   */
  private View view2131755233;

  private View view2131755236;

  private View view2131755422;

  private View view2131755423;

  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup, so a missing id or a view of another type fails with an exception instead
    // of leaving the field null.
    target.mobileEt = Utils.findRequiredViewAsType(source, R.id.edit_mobile, "field 'mobileEt'", EditText.class);
    // One lookup serves both the getCodeTv field and the clickGetCode handler.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'getCodeTv' and method 'clickGetCode'");
    target.getCodeTv = Utils.castView(view, R.id.tv_get_code, "field 'getCodeTv'", TextView.class);
    view2131755233 = view;
    // The debouncing listener collapses rapid repeat taps, so a double tap does not start two SMS
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGetCode();
      }
    });
    target.validateCodeEditText = Utils.findRequiredViewAsType(source, R.id.edit_mobile_code, "field 'validateCodeEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_submit, "field 'btnRegister' and method 'clickRegister'");
    target.btnRegister = Utils.castView(view, R.id.register_submit, "field 'btnRegister'", Button.class);
    view2131755236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRegister();
      }
    });
    // The agreement view is bound for its click only, so the fragment gets no field for it.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'clickAgreements'");
    view2131755422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAgreements();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_private_privacy, "method 'clickPrivatePrivacy'");
    view2131755423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPrivatePrivacy();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterFragment target = this.target;
    // A second unbind call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mobileEt = null;
    target.getCodeTv = null;
    target.validateCodeEditText = null;
    target.btnRegister = null;

    // Removing the listeners keeps the views from holding the fragment through the anonymous
    // listener classes.
    view2131755233.setOnClickListener(null);
    view2131755233 = null;
    view2131755236.setOnClickListener(null);
    view2131755236 = null;
    view2131755422.setOnClickListener(null);
    view2131755422 = null;
    view2131755423.setOnClickListener(null);
    view2131755423 = null;
  }
}
