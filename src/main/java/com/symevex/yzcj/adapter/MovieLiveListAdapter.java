/*
 * Shows a mixed RecyclerView list whose first row is a live stream entry and whose other rows are
 * videos, all read from MovieListItem wrappers. getItemViewType chooses the row type by position
 * alone, and onCreateViewHolder inflates the matching layout. onBindViewHolder pulls either the
 * LiveResult or the video bean out of the wrapper at that position. The list is kept in a static
 * field, so every instance reads and replaces the same list. Binding and click code catch any
 * exception and print it, leaving the row only partly filled.
 */
package com.symevex.yzcj.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.symevex.yzcj.R;
import com.symevex.yzcj.entity.LiveListResult;
import com.symevex.yzcj.entity.LiveResult;
import com.symevex.yzcj.entity.MovieListItem;
import com.symevex.yzcj.ui.movie.VideoDetailActivity;
import com.symevex.yzcj.ui.movie.VideoLiveDetailActivity;

import java.util.ArrayList;

public class MovieLiveListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    LayoutInflater layoutInflater;
    Context mContext;
    /**
     * Static, so the constructor or notifyDataSet of any instance replaces the list that every
     * instance shows.
     */
    static ArrayList<MovieListItem> listData;

    public MovieLiveListAdapter(Context context, ArrayList<MovieListItem> listData) {
        layoutInflater = LayoutInflater.from(context);
        this.listData = listData;
        mContext = context;
    }

    @Override
    public int getItemViewType(int position) {
        // The first row is the live item, the rest are video list items
        return position == 0 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        RecyclerView.ViewHolder vh = null;
        if (type == 0) {
            View view = layoutInflater.inflate(R.layout.item_live_movie, parent, false);
            vh = new LiveViewHolder(view);
        } else {
            View view = layoutInflater.inflate(R.layout.item_live_movie_list, parent, false);
            vh = new ListViewHolder(view);
        }


        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LiveViewHolder) {
            try {
                // The live row reads the wrapper's LiveResult. This branch runs only at position
                // 0, so get(position) on the live list below reads its first entry.
                final LiveResult data = listData.get(position).getLiveResult();
                ((LiveViewHolder) holder).layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The live row always opens VideoLiveDetailActivity with these fixed
                            // extras, not with values taken from data.
                            Intent gotoNewsDetailIntent = new Intent(mContext, VideoLiveDetailActivity.class);
                            gotoNewsDetailIntent.putExtra("videoId", "0");
                            gotoNewsDetailIntent.putExtra("categoryId", "1059");
                            mContext.startActivity(gotoNewsDetailIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                Glide.with(mContext).load(data.getData().getLive().get(position).getThumbUrl()).placeholder(R.mipmap.ico_no_live).into(((LiveViewHolder) holder).thumbl);
                ((LiveViewHolder) holder).title.setText(data.getData().getLive().get(position).getTitle());
                // State 0 hides the live icon and shows the text view. Any other state shows the
                // icon and hides the text.
                if (data.getData().getState() == 0) {
                    ((LiveViewHolder) holder).liveable.setVisibility(View.GONE);
                    ((LiveViewHolder) holder).livetxt.setVisibility(View.VISIBLE);
                } else {
                    ((LiveViewHolder) holder).liveable.setVisibility(View.VISIBLE);
                    ((LiveViewHolder) holder).livetxt.setVisibility(View.GONE);
                }
                ((LiveViewHolder) holder).playtime.setText(data.getData().getLive().get(position).getTime());
            } catch (Exception e) {
                // Any null or missing entry in the chain above throws here and is printed. The
                // views after the failing step keep whatever they showed before this bind.
                e.printStackTrace();
            }
        } else if (holder instanceof ListViewHolder) {
            try {
                // Video rows read the wrapper's list bean. A null bean, or a null time when the
                // length is checked, throws and is caught at the bottom of this branch.
                final LiveListResult.DataBean.VideoListBean videoBean = listData.get(position).getListResult();
                Glide.with(mContext).load(videoBean.getThumbUrl()).placeholder(R.drawable.bg_video).into(((ListViewHolder) holder).imgMovieCover);
                ((ListViewHolder) holder).tvMovieTitle.setText(videoBean.getTitle());
                ((ListViewHolder) holder).imgMoviePlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            Intent gotoNewsDetailIntent = new Intent(mContext, VideoDetailActivity.class);
                            // Extras are sent as strings. The category id comes from the bean's
                            // nested category, so a missing category throws inside this try and
                            // the tap only prints a trace.
                            gotoNewsDetailIntent.putExtra("videoId", "" + videoBean.getVideoId());
                            gotoNewsDetailIntent.putExtra("categoryId", "" + videoBean.getCategory().getId());
                            mContext.startActivity(gotoNewsDetailIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // A count of "0", empty or null leaves the counter blank. Otherwise a space and a
                // suffix follow the count.
                if ("0".equals(videoBean.getPlayTimes()) || TextUtils.isEmpty(videoBean.getPlayTimes())) {
                    ((ListViewHolder) holder).tvMovieCounter.setText("");
                } else {
                    ((ListViewHolder) holder).tvMovieCounter.setText(videoBean.getPlayTimes() + " 播放");
                }
                ((ListViewHolder) holder).tvMovieDuration.setText(videoBean.getDuration());
                ((ListViewHolder) holder).tvMoviePublishTime.setText(videoBean.getTime().length() > 5 ? videoBean.getTime().substring(5) : videoBean.getTime());
                ((ListViewHolder) holder).imgMovieCover.setOnClickListener(new View.OnClickListener() {
                    // Same as the play icon's listener, so tapping either view opens the same
                    // video detail screen.
                    @Override
                    public void onClick(View view) {
                        try {
                            Intent gotoNewsDetailIntent = new Intent(mContext, VideoDetailActivity.class);
                            gotoNewsDetailIntent.putExtra("videoId", "" + videoBean.getVideoId());
                            gotoNewsDetailIntent.putExtra("categoryId", "" + videoBean.getCategory().getId());
                            mContext.startActivity(gotoNewsDetailIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts one row per wrapper, including the live entry at position 0. An empty list shows
        // no rows at all.
        return listData.size();
    }

    /**
     * Holds the live row's views. It is an inner class, so each holder also refers to its adapter;
     * its fields are filled by its ViewBinding class through ButterKnife.bind.
     */
    public class LiveViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_movie_bg)
        ImageView thumbl;
        @BindView(R.id.tv_video_title)
        TextView title;
        @BindView(R.id.tv_play)
        ImageView liveable;
        @BindView(R.id.tv_no_play)
        TextView livetxt;
        @BindView(R.id.tv_movie_duration)
        TextView playtime;
        @BindView(R.id.rv_video)
        RelativeLayout layout;

        public LiveViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Holds a video row's views, filled through ButterKnife.bind from the item_live_movie_list
     * layout.
     */
    public class ListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_movie_bg)
        ImageView imgMovieCover;
        @BindView(R.id.tv_video_title)
        TextView tvMovieTitle;
        @BindView(R.id.img_play)
        ImageView imgMoviePlay;
        @BindView(R.id.tv_play_counter)
        TextView tvMovieCounter;
        @BindView(R.id.tv_movie_duration)
        TextView tvMovieDuration;
        @BindView(R.id.tv_label)
        TextView tvMovieLabel;
        @BindView(R.id.tv_publish_time)
        TextView tvMoviePublishTime;
        @BindView(R.id.linear_no_zb)
        RelativeLayout zbLayout;

        public ListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    public void notifyDataSet(ArrayList<MovieListItem> list) {
        // Assigning through this still writes the static field, so every instance switches to
        // list. The full refresh then rebinds all visible rows.
        this.listData = list;
        notifyDataSetChanged();
    }
}
