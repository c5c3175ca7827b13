/*
 * Connects SetForgetPassActivity to its layout. It binds the two password fields, the submit
 * button and both eye icons, and routes debounced clicks on these views and the back image to the
 * matching activity methods. The single-argument constructor searches the activity's window decor
 * view. unbind clears the view fields and detaches every stored listener, and a second call
 * throws.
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

public class SetForgetPassActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings were already released.
   */
  private SetForgetPassActivity target;

  /**
   * Keeps the submit button for unbind; the next three fields keep the two eye icons and the back
   * image for the same purpose.
   */
  private View view2131755328;

  private View view2131755299;

  private View view2131755327;

  private View view2131755221;

  @UiThread
  public SetForgetPassActivity_ViewBinding(SetForgetPassActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the activity's whole view
    // hierarchy once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetForgetPassActivity_ViewBinding(final SetForgetPassActivity target, View source) {
    this.target = target;

    View view;
    // Both password fields must be ClearEditText instances; a different view type at either id
    // fails the required lookup.
    target.editPass = Utils.findRequiredViewAsType(source, R.id.edit_pass, "field 'editPass'", ClearEditText.class);
    target.editConfirmPass = Utils.findRequiredViewAsType(source, R.id.edit_confirm_pass, "field 'editConfirmPass'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.bt_register, "field 'btRegister' and method 'clickRegister'");
    target.btRegister = Utils.castView(view, R.id.bt_register, "field 'btRegister'", Button.class);
    view2131755328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, matching the View parameter of the activity's handler.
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
    // The back image is bound for its click only; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'clickImgBack'");
    view2131755221 = view;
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
    SetForgetPassActivity target = this.target;
    // Rejects a repeat call, because target was set to null by the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPass = null;
    target.editConfirmPass = null;
    target.btRegister = null;
    target.imgPassEye = null;
    target.imgPassConfirmEye = null;

    // Detaching the listeners drops the views' references to the activity through the anonymous
    // listener classes.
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
