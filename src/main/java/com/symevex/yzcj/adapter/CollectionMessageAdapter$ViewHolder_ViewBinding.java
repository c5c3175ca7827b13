/*
 * Links the three fields of CollectionMessageAdapter.ViewHolder to their layout ids and later
 * releases them. ButterKnife.bind in the ViewHolder constructor reaches this class. Each lookup
 * fails if the view is missing or has the wrong type. unbind nulls the fields and the stored
 * target so the holder no longer references the views.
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

public class CollectionMessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CollectionMessageAdapter.ViewHolder target;

  @UiThread
  public CollectionMessageAdapter$ViewHolder_ViewBinding(CollectionMessageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", TextView.class);
    target.tvCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_reply_time, "field 'tvCommentTime'", TextView.class);
    target.tvCollectionMsg = Utils.findRequiredViewAsType(source, R.id.lv_collection_msg, "field 'tvCollectionMsg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionMessageAdapter.ViewHolder target = this.target;
    // Makes a repeated unbind throw rather than silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommentContent = null;
    target.tvCommentTime = null;
    target.tvCollectionMsg = null;
  }
}
