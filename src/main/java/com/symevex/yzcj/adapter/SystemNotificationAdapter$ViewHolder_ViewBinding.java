/*
 * Fills the three view fields of a SystemNotificationAdapter.ViewHolder by id when constructed,
 * and clears them again in unbind. Utils.findRequiredViewAsType throws if an id is missing or has
 * the wrong view type, and names the field in its message. unbind may run only once per binding.
 */
package com.symevex.yzcj.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symevex.yzcj.R;

public class SystemNotificationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SystemNotificationAdapter.ViewHolder target;

  @UiThread
  public SystemNotificationAdapter$ViewHolder_ViewBinding(SystemNotificationAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", TextView.class);
    target.tvCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_reply_time, "field 'tvCommentTime'", TextView.class);
    target.lvCollectionMsg = Utils.findRequiredViewAsType(source, R.id.lv_collection_msg, "field 'lvCollectionMsg'", LinearLayout.class);
  }

  /**
   * target is nulled first, so a second call finds it null and throws. The view fields are then
   * nulled so the holder stops referring to the row's views.
   */
  @Override
  @CallSuper
  public void unbind() {
    SystemNotificationAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommentContent = null;
    target.tvCommentTime = null;
    target.lvCollectionMsg = null;
  }
}
