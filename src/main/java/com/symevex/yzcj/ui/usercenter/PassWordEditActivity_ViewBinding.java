/*
 * Binds PassWordEditActivity's widget fields and click handlers to views found in a view tree, and
 * undoes that binding on unbind. The constructor looks up each required view by id, checks its
 * type, stores it in the activity's field, and attaches debounced click listeners that forward to
 * the activity's handler methods. The four clicked views are also kept in this object's own fields
 * so that unbind can detach their listeners. The target field doubles as the bound flag: unbind
 * nulls it and throws if it is already null, so unbind may run only once per binding.
 */
package com.symevex.yzcj.ui.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symevex.yzcj.R;

public class PassWordEditActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings were already
   * released.
   */
  private PassWordEditActivity target;

  /**
   * Kept so unbind can remove the listener attached to the current-password eye icon.
   */
  private View view2131755299;

  /**
   * Kept so unbind can remove the listener attached to the new-password eye icon.
   */
  private View view2131755301;

  /**
   * Kept so unbind can remove the listener attached to the confirm-password eye icon.
   */
  private View view2131755303;

  /**
   * Kept so unbind can remove the listener attached to the back icon.
   */
  private View view2131755242;

  @UiThread
  public PassWordEditActivity_ViewBinding(PassWordEditActivity target) {
    // Searches the whole window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PassWordEditActivity_ViewBinding(final PassWordEditActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has another type; the quoted description only feeds
    // the error message.
    target.editCurPass = Utils.findRequiredViewAsType(source, R.id.edit_cur_pass, "field 'editCurPass'", EditText.class);
    target.editNewPass = Utils.findRequiredViewAsType(source, R.id.edit_new_pass, "field 'editNewPass'", EditText.class);
    target.editConfirmPass = Utils.findRequiredViewAsType(source, R.id.edit_confirm_pass, "field 'editConfirmPass'", EditText.class);
    target.tvPostPass = Utils.findRequiredViewAsType(source, R.id.tv_post_pass, "field 'tvPostPass'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // One lookup serves both the field and the click handler, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.img_login_pass_eye, "field 'imgOldPassEye' and method 'clickLoginPassEye'");
    target.imgOldPassEye = Utils.castView(view, R.id.img_login_pass_eye, "field 'imgOldPassEye'", ImageView.class);
    view2131755299 = view;
    // The debouncing listener drops rapid repeat taps, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLoginPassEye(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_new_pass_eye, "field 'imgNewsPassEye' and method 'clickPassNewEye'");
    target.imgNewsPassEye = Utils.castView(view, R.id.img_new_pass_eye, "field 'imgNewsPassEye'", ImageView.class);
    view2131755301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPassNewEye(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_confirm_pass_eye, "field 'imgConfirmPassEys' and method 'clickPassConfirmEye'");
    target.imgConfirmPassEys = Utils.castView(view, R.id.img_confirm_pass_eye, "field 'imgConfirmPassEys'", ImageView.class);
    view2131755303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPassConfirmEye(p0);
      }
    });
    // The back icon is bound only for its click, so no activity field receives it.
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
    PassWordEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a second unbind call fails at the check above.
    this.target = null;

    target.editCurPass = null;
    target.editNewPass = null;
    target.editConfirmPass = null;
    target.tvPostPass = null;
    target.tvTitle = null;
    target.imgOldPassEye = null;
    target.imgNewsPassEye = null;
    target.imgConfirmPassEys = null;

    // Removing each listener drops the anonymous class's reference to the activity held by the
    // view.
    view2131755299.setOnClickListener(null);
    view2131755299 = null;
    view2131755301.setOnClickListener(null);
    view2131755301 = null;
    view2131755303.setOnClickListener(null);
    view2131755303 = null;
    view2131755242.setOnClickListener(null);
    view2131755242 = null;
  }
}
