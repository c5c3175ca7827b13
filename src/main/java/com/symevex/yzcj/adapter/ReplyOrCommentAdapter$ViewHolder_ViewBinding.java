/*
 * Connects a ReplyOrCommentAdapter.ViewHolder to the views of one reply row: the constructor fills
 * its three fields by id, and unbind releases them.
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

public class ReplyOrCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReplyOrCommentAdapter.ViewHolder target;

  @UiThread
  public ReplyOrCommentAdapter$ViewHolder_ViewBinding(ReplyOrCommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws when source lacks the id or the view has another type.
    target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", TextView.class);
    // tvCommentTime is filled from the view with id tv_reply_time.
    target.tvCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_reply_time, "field 'tvCommentTime'", TextView.class);
    target.lvCollectionMsg = Utils.findRequiredViewAsType(source, R.id.lv_collection_msg, "field 'lvCollectionMsg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyOrCommentAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommentContent = null;
    target.tvCommentTime = null;
    target.lvCollectionMsg = null;
  }
}
