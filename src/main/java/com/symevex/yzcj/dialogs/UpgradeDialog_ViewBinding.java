/*
 * Binds an UpgradeDialog to its views. The constructor fills target.txtuti from the update_title
 * view and gives the cancel and confirm views debounced click listeners that both call
 * target.onClickSearchHistory. unbind undoes all of this. The one-argument form searches the
 * dialog window's decor view, so the dialog's layout must already be set.
 */
package com.symevex.yzcj.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symevex.yzcj.R;

public class UpgradeDialog_ViewBinding implements Unbinder {
  private UpgradeDialog target;

  /**
   * Kept only so unbind can remove the listeners it set.
   */
  private View tvCancelView;
  private View tvConfirmView;

  @UiThread
  public UpgradeDialog_ViewBinding(UpgradeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpgradeDialog_ViewBinding(final UpgradeDialog target, View source) {
    this.target = target;

    View view;
    target.txtuti = Utils.findRequiredViewAsType(source, R.id.update_title, "field 'txtuti'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClickSearchHistory'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSearchHistory(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClickSearchHistory'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSearchHistory(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpgradeDialog target = this.target;
    // target is nulled first, so a second unbind throws instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtuti = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
