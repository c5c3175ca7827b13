/*
 * Connects the seven views of a MovieListAdapter.ViewHolder to their layout ids, and later
 * disconnects them. ButterKnife.bind in the holder's constructor creates this binder. Its
 * constructor finds each id in the row view and stores the view in the holder's package-visible
 * field. The binder keeps the holder in target until unbind nulls those fields.
 */
package com.symevex.yzcj.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symevex.yzcj.R;

public class MovieListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MovieListAdapter.ViewHolder target;

    @UiThread
    public MovieListAdapter$ViewHolder_ViewBinding(MovieListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the row layout or the view is not of the
        // given class. The quoted field text is used only in that error message.
        target.imgMovieCover = Utils.findRequiredViewAsType(source, R.id.img_movie_bg, "field 'imgMovieCover'", ImageView.class);
        target.tvMovieTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvMovieTitle'", TextView.class);
        target.imgMoviePlay = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'imgMoviePlay'", ImageView.class);
        target.tvMovieCounter = Utils.findRequiredViewAsType(source, R.id.tv_play_counter, "field 'tvMovieCounter'", TextView.class);
        target.tvMovieDuration = Utils.findRequiredViewAsType(source, R.id.tv_movie_duration, "field 'tvMovieDuration'", TextView.class);
        target.tvMovieLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvMovieLabel'", TextView.class);
        target.tvMoviePublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tvMoviePublishTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MovieListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a second unbind fail at the check above instead
        // of running twice.
        this.target = null;

        target.imgMovieCover = null;
        target.tvMovieTitle = null;
        target.imgMoviePlay = null;
        target.tvMovieCounter = null;
        target.tvMovieDuration = null;
        target.tvMovieLabel = null;
        target.tvMoviePublishTime = null;
    }
}
