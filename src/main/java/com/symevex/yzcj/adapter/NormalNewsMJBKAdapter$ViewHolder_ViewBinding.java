/*
 * Fills the six view fields of a NormalNewsMJBKAdapter.ViewHolder by finding each view by its
 * layout id under the given root view, and sets them back to null in unbind. Each lookup uses
 * ButterKnife's Utils.findRequiredViewAsType, which fails when the id is absent or the view is not
 * of the stated class, naming the field in its message. The binder keeps the holder in target, so
 * unbind works once and a second call throws.
 */
package com.symevex.yzcj.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symevex.yzcj.R;

public class NormalNewsMJBKAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; unbind sets it to null, and that null is how a repeated unbind
   * is detected.
   */
  private NormalNewsMJBKAdapter.ViewHolder target;

  @UiThread
  public NormalNewsMJBKAdapter$ViewHolder_ViewBinding(NormalNewsMJBKAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imgNewsAvatar = Utils.findRequiredViewAsType(source, R.id.img_news, "field 'imgNewsAvatar'", ImageView.class);
    target.tvNewsContent = Utils.findRequiredViewAsType(source, R.id.tv_news_content, "field 'tvNewsContent'", TextView.class);
    target.tvEditor = Utils.findRequiredViewAsType(source, R.id.tv_publisher, "field 'tvEditor'", TextView.class);
    target.tvEditTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tvEditTime'", TextView.class);
    target.tvNewsType = Utils.findRequiredViewAsType(source, R.id.tv_news_type, "field 'tvNewsType'", TextView.class);
    target.rvNormalParent = Utils.findRequiredViewAsType(source, R.id.rv_normal_parent, "field 'rvNormalParent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local first lets the field be cleared at once while the holder's view
    // fields are still reached through the local below.
    NormalNewsMJBKAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgNewsAvatar = null;
    target.tvNewsContent = null;
    target.tvEditor = null;
    target.tvEditTime = null;
    target.tvNewsType = null;
    target.rvNormalParent = null;
  }
}
