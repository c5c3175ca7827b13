/*
 * Connects TabMainActivity's ButterKnife fields to views. The constructor finds the container, the
 * badge image and the four tab TextViews in the window's decor view, and fails if any is missing
 * or of the wrong type. unbind clears those fields.
 */
package com.symevex.yzcj.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symevex.yzcj.R;

public class TabMainActivity_ViewBinding implements Unbinder {
  private TabMainActivity target;

  @UiThread
  public TabMainActivity_ViewBinding(TabMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TabMainActivity_ViewBinding(TabMainActivity target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.imgMsgNotification = Utils.findRequiredViewAsType(source, R.id.img_msg_notification, "field 'imgMsgNotification'", ImageView.class);
    // The array order tab1 to tab4 gives indices 0 to 3, which TabMainActivity's tab constants
    // depend on.
    target.tabs = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.tab1, "field 'tabs'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tab2, "field 'tabs'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tab3, "field 'tabs'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tab4, "field 'tabs'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    TabMainActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.imgMsgNotification = null;
    target.tabs = null;
  }
}
