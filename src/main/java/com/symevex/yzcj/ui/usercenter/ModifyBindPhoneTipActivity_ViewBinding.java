/*
 * Binds ModifyBindPhoneTipActivity's title and phone text fields, and wires its next and back
 * click methods to views found by id. Click handlers go through DebouncingOnClickListener. The two
 * clickable views are kept in fields so that unbind can remove their listeners and clear the
 * activity fields. After unbind clears target, a second call throws IllegalStateException.
 */
package com.symevex.yzcj.ui.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symevex.yzcj.R;

public class ModifyBindPhoneTipActivity_ViewBinding implements Unbinder {
  private ModifyBindPhoneTipActivity target;

  private View view2131755217;

  private View view2131755242;

  @UiThread
  public ModifyBindPhoneTipActivity_ViewBinding(ModifyBindPhoneTipActivity target) {
    // Uses the window's decor view as the lookup root, so the content view has to be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyBindPhoneTipActivity_ViewBinding(final ModifyBindPhoneTipActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBindPhone = Utils.findRequiredViewAsType(source, R.id.tv_bind_phone, "field 'tvBindPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bind_phone_next, "method 'clickBindPhoneNext'");
    view2131755217 = view;
    // Forwards the debounced click, with the clicked view, to clickBindPhoneNext.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBindPhoneNext(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickBack'");
    view2131755242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyBindPhoneTipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be freed even while the activity object is still
    // referenced.
    target.tvTitle = null;
    target.tvBindPhone = null;

    view2131755217.setOnClickListener(null);
    view2131755217 = null;
    view2131755242.setOnClickListener(null);
    view2131755242 = null;
  }
}
