/*
 * Wires the six views of a NormalMovieLiveListAdapter.ViewHolder to the matching children of a row
 * view and releases them again. The constructor finds each id inside source and assigns the typed
 * view to the holder field. unbind clears every field once; calling it again throws because target
 * was already nulled.
 */
package com.symevex.yzcj.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symevex.yzcj.R;

public class NormalMovieLiveListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; nulled by unbind, which lets a repeated unbind be detected.
   */
  private NormalMovieLiveListAdapter.ViewHolder target;

  @UiThread
  public NormalMovieLiveListAdapter$ViewHolder_ViewBinding(NormalMovieLiveListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws at construction if source lacks the id or holds a view of another class;
    // the quoted field name is used in that error text.
    target.imgNewsAvatar = Utils.findRequiredViewAsType(source, R.id.img_news, "field 'imgNewsAvatar'", ImageView.class);
    target.tvNewsContent = Utils.findRequiredViewAsType(source, R.id.tv_news_content, "field 'tvNewsContent'", TextView.class);
    target.tvEditTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tvEditTime'", TextView.class);
    target.rvNormalParent = Utils.findRequiredViewAsType(source, R.id.rv_normal_parent, "field 'rvNormalParent'", LinearLayout.class);
    target.tvPlayDuration = Utils.findRequiredViewAsType(source, R.id.tv_play_duration, "field 'tvPlayDuration'", TextView.class);
    target.tvPlayCounter = Utils.findRequiredViewAsType(source, R.id.tv_play_counter, "field 'tvPlayCounter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NormalMovieLiveListAdapter.ViewHolder target = this.target;
    // Runs before any field is cleared, so a second call throws without changing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgNewsAvatar = null;
    target.tvNewsContent = null;
    target.tvEditTime = null;
    target.rvNormalParent = null;
    target.tvPlayDuration = null;
    target.tvPlayCounter = null;
  }
}
