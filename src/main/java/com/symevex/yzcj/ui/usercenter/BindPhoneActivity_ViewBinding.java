/*
 * Looks up each view once in the constructor, assigns the activity's fields and attaches debounced
 * click listeners that call submit, clickGetCode and back. The clicked views are also kept in
 * fields of this class. That lets unbind, valid once after the constructor, detach those listeners
 * after nulling the activity's fields.
 */
package com.symevex.yzcj.ui.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symevex.yzcj.R;

/**
 * Binds BindPhoneActivity's fields and click methods, with the ids its annotations name.
 */
public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  /**
   * These hold the clicked views, since iv_back has no field in the activity and the other
   * activity fields are nulled before their listeners are removed.
   */
  private View tvSubmitView;
  private View getCodeTvView;
  private View ivBackView;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Uses the decor view as search root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // One lookup serves both the tvSubmit field and the submit click; castView then checks the
    // view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'submit'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // DebouncingOnClickListener ignores a tap that comes while an earlier debounced click is still
    // being handled, so a quick double tap calls submit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    // getCodeTv is bound the same way: one lookup fills the field and carries the clickGetCode
    // call.
    view = Utils.findRequiredView(source, R.id.getCodeTv, "field 'getCodeTv' and method 'clickGetCode'");
    target.getCodeTv = Utils.castView(view, R.id.getCodeTv, "field 'getCodeTv'", TextView.class);
    getCodeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGetCode();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // iv_back carries only a click method, so the view is held here and not in the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind fail at the check above.
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.tvSubmit = null;
    target.getCodeTv = null;
    target.tvTitle = null;
    target.tvRight = null;

    // Removing the listeners stops taps from reaching an activity whose fields are already null.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    getCodeTvView.setOnClickListener(null);
    getCodeTvView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
