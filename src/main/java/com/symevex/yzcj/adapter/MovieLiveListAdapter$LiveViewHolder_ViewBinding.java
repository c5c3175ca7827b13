/*
 * Connects the six views of the live row held by MovieLiveListAdapter.LiveViewHolder to their
 * layout ids, and clears them in unbind. ButterKnife.bind creates this binder from the holder's
 * constructor. The holder is kept in target so unbind can null the same fields exactly once.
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

public class MovieLiveListAdapter$LiveViewHolder_ViewBinding implements Unbinder {
  private MovieLiveListAdapter.LiveViewHolder target;

  @UiThread
  public MovieLiveListAdapter$LiveViewHolder_ViewBinding(MovieLiveListAdapter.LiveViewHolder target, View source) {
    this.target = target;

    // layout is the row container whose click opens the live screen. Every lookup throws if the id
    // is missing or the view has a different class.
    target.layout = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'layout'", RelativeLayout.class);
    target.thumbl = Utils.findRequiredViewAsType(source, R.id.img_movie_bg, "field 'thumbl'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'title'", TextView.class);
    // The id tv_play is read as an ImageView and tv_no_play as a TextView, so the layout must use
    // those classes for these ids.
    target.liveable = Utils.findRequiredViewAsType(source, R.id.tv_play, "field 'liveable'", ImageView.class);
    target.livetxt = Utils.findRequiredViewAsType(source, R.id.tv_no_play, "field 'livetxt'", TextView.class);
    target.playtime = Utils.findRequiredViewAsType(source, R.id.tv_movie_duration, "field 'playtime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MovieLiveListAdapter.LiveViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.thumbl = null;
    target.title = null;
    target.liveable = null;
    target.livetxt = null;
    target.playtime = null;
  }
}
