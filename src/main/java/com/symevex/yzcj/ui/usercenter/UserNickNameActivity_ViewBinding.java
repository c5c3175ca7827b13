/*
 * Binds UserNickNameActivity's nickname box, title and save button. Clicks on the save button call
 * save, and clicks on tv_back call back. Both clicked views are kept here so unbind can detach
 * their listeners after clearing the three activity fields; unbind works once only.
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
 * Binds UserNickNameActivity's fields and click methods, with the ids its annotations name.
 */
public class UserNickNameActivity_ViewBinding implements Unbinder {
  private UserNickNameActivity target;

  private View tvRightView;
  private View tvBackView;

  @UiThread
  public UserNickNameActivity_ViewBinding(UserNickNameActivity target) {
    // The decor view is the search root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserNickNameActivity_ViewBinding(final UserNickNameActivity target, View source) {
    this.target = target;

    View view;
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    // tv_right serves as both the tvRight field and the save trigger.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'save'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    // The field name tvTtitle is matched exactly as spelled in the activity.
    target.tvTtitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTtitle'", TextView.class);
    // tv_back has a click but no field, so only this binding holds the view.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
    tvBackView = view;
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
    UserNickNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind fail at the check above.
    this.target = null;

    target.etNickname = null;
    target.tvRight = null;
    target.tvTtitle = null;

    // Each listener is removed before its view reference is dropped, since afterwards there is no
    // way to reach it.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
