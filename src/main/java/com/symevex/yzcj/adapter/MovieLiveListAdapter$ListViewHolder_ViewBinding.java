/*
 * Connects the eight views of a MovieLiveListAdapter.ListViewHolder, a video row, to their layout
 * ids, and disconnects them again. ButterKnife.bind in the holder's constructor creates this
 * binder. Its constructor finds each id in the row view and stores it in the holder. unbind nulls
 * those same fields and drops the holder reference, after which the holder's view fields are
 * empty.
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

public class MovieLiveListAdapter$ListViewHolder_ViewBinding implements Unbinder {
    private MovieLiveListAdapter.ListViewHolder target;

    @UiThread
    public MovieLiveListAdapter$ListViewHolder_ViewBinding(MovieLiveListAdapter.ListViewHolder target, View source) {
        this.target = target;

        target.imgMovieCover = Utils.findRequiredViewAsType(source, R.id.img_movie_bg, "field 'imgMovieCover'", ImageView.class);
        target.tvMovieTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvMovieTitle'", TextView.class);
        target.imgMoviePlay = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'imgMoviePlay'", ImageView.class);
        target.tvMovieCounter = Utils.findRequiredViewAsType(source, R.id.tv_play_counter, "field 'tvMovieCounter'", TextView.class);
        target.tvMovieDuration = Utils.findRequiredViewAsType(source, R.id.tv_movie_duration, "field 'tvMovieDuration'", TextView.class);
        target.tvMovieLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvMovieLabel'", TextView.class);
        target.tvMoviePublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tvMoviePublishTime'", TextView.class);
        // The container is typed as RelativeLayout, so the view under this id must be one or the
        // lookup throws. Each lookup likewise throws if its id is absent, quoting the field text
        // in the message.
        target.zbLayout = Utils.findRequiredViewAsType(source, R.id.linear_no_zb, "field 'zbLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MovieLiveListAdapter.ListViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any second unbind call fail at the check above.
        this.target = null;

        target.imgMovieCover = null;
        target.tvMovieTitle = null;
        target.imgMoviePlay = null;
        target.tvMovieCounter = null;
        target.tvMovieDuration = null;
        target.tvMovieLabel = null;
        target.tvMoviePublishTime = null;
        target.zbLayout = null;
    }
}
