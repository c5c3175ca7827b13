/*
 * Shows MovieCategoryItem rows in a RecyclerView, optionally with header views before them and
 * footer views after them. Adapter positions hold headers first, then listData, then footers.
 * getItemViewType encodes headers and footers as negative types, and onCreateViewHolder decodes
 * them back into list indexes; item rows use their own position as their type. Binding fills an
 * item row from its entry and makes the cover and play icon open VideoDetailActivity.
 * notifyDataSet swaps in a new list and appends a null entry before refreshing.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.symevex.yzcj.R;
import com.symevex.yzcj.api.bean.entity.MovieCategoryItem;
import com.symevex.yzcj.ui.movie.VideoDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class MovieListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    LayoutInflater layoutInflater;
    Context mContext;
    List<MovieCategoryItem> listData;

    /**
     * Item types are non-negative positions, so they never fall in these negative ranges. Headers
     * and footers keep apart as long as each list holds fewer than 1000 views.
     */
    private static final int HEADER_VIEW_TYPE = -1000;
    private static final int FOOTER_VIEW_TYPE = -2000;

    private final List<View> mHeaders = new ArrayList<View>();
    private final List<View> mFooters = new ArrayList<View>();

    public MovieListAdapter(Context context, List<MovieCategoryItem> listData) {
        layoutInflater = LayoutInflater.from(context);
        this.listData = listData;
        mContext = context;
    }

    public MovieListAdapter(Context context, List<MovieCategoryItem> listData, boolean isAddHeader) {
        layoutInflater = LayoutInflater.from(context);
        this.listData = listData;
        mContext = context;
        if (isAddHeader){
            // The header is inflated with no parent and stored as a single View.
            // onCreateViewHolder hands this same instance to its holder rather than inflating a
            // new one.
            mHeaders.add(layoutInflater.inflate(R.layout.header_movie_list,null));
        }
    }

    /**
     * Returns the first header, or null when the adapter was built without a header.
     */
    public View getHeaderViewPager(){
        if (mHeaders != null && mHeaders.size() > 0){
            return mHeaders.get(0);
        }
        else return null;
    }

    public void setListData(List<MovieCategoryItem> listData) {
        this.listData = listData;
    }

    @Override
    public int getItemViewType(int position) {
        // Headers map to types from -1000 upward, footers from -2000 upward, items keep their position
        if (position < mHeaders.size()) {
            // With one header and ten items, position 0 gives type -1000 and position 5 keeps type
            // 5.
            position = HEADER_VIEW_TYPE + position;
        }
        else if (position >= mHeaders.size() + getCount()){
            // A footer's type is FOOTER_VIEW_TYPE plus its index among the footers. With one
            // header, ten items and one footer, position 11 gives -2000 + 11 - 1 - 10 = -2000.
            position = (FOOTER_VIEW_TYPE + position - mHeaders.size() - getCount());
        }
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        if (isHeader(viewType)) {
            // Subtracting the base recovers the header index, so type -1000 gives 0. isHeader has
            // already limited the type to the header range, so the difference is never negative.
            int whichHeader = Math.abs(viewType - HEADER_VIEW_TYPE);
            view = mHeaders.get(whichHeader);
            holder = new RecyclerView.ViewHolder(view){};
        }
        else if (isFooter(viewType)) {
            int whichFooter = Math.abs(viewType - FOOTER_VIEW_TYPE);
            view = mFooters.get(whichFooter);
            holder = new RecyclerView.ViewHolder(view){};
        }
        else {
            view = layoutInflater.inflate(R.layout.item_movie_list, parent, false);
            holder = new ViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            // Positions are shifted by the header count to index listData. Header and footer
            // holders are plain ViewHolders, fail the instanceof check and are never bound here.
            final MovieCategoryItem item = listData.get(position - mHeaders.size());
            Glide.with(mContext).load(item.thumbUrl).placeholder(R.drawable.bg_video).into(((ViewHolder) holder).imgMovieCover);
            ((ViewHolder) holder).tvMovieTitle.setText(item.title);
            ((ViewHolder) holder).imgMoviePlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both ids are prefixed with an empty string so they are sent as String
                    // extras.
                    Intent gotoNewsDetailIntent = new Intent(mContext, VideoDetailActivity.class);
                    gotoNewsDetailIntent.putExtra("videoId", "" + item.videoId);
                    gotoNewsDetailIntent.putExtra("categoryId", "" + item.id);
                    mContext.startActivity(gotoNewsDetailIntent);
                }
            });
            // A play count of "0", empty or null shows nothing. Otherwise the count is followed by
            // a suffix with no space.
            if ("0".equals(item.playTimes) || TextUtils.isEmpty(item.playTimes)){
                ((ViewHolder) holder).tvMovieCounter.setText("");
            }else {
                ((ViewHolder) holder).tvMovieCounter.setText(item.playTimes + "播放");
            }
            ((ViewHolder) holder).tvMovieDuration.setText(item.duration);
            ((ViewHolder) holder).tvMovieLabel.setText(item.name);
            ((ViewHolder) holder).tvMoviePublishTime.setText(item.time.length()>5?item.time.substring(5):item.time);
            ((ViewHolder) holder).imgMovieCover.setOnClickListener(new View.OnClickListener() {
                // Same as the play icon's listener, so tapping either view opens the same detail
                // screen for this item.
                @Override
                public void onClick(View view) {
                    Intent gotoNewsDetailIntent = new Intent(mContext, VideoDetailActivity.class);
                    gotoNewsDetailIntent.putExtra("videoId", "" + item.videoId);
                    gotoNewsDetailIntent.putExtra("categoryId", "" + item.id);
                    mContext.startActivity(gotoNewsDetailIntent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Row count spans all three groups, so adapter positions run from 0 to this total minus
        // one.
        return mHeaders.size() + getCount() + mFooters.size();
    }

    public int getCount() {
        return listData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_movie_bg) ImageView imgMovieCover;
        @BindView(R.id.tv_video_title) TextView tvMovieTitle;
        @BindView(R.id.img_play) ImageView imgMoviePlay;
        @BindView(R.id.tv_play_counter) TextView tvMovieCounter;
        @BindView(R.id.tv_movie_duration) TextView tvMovieDuration;
        @BindView(R.id.tv_label) TextView tvMovieLabel;
        @BindView(R.id.tv_publish_time) TextView tvMoviePublishTime;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    public void notifyDataSet(List<MovieCategoryItem> list) {
        // List.remove(Object) drops only the first null. The caller's own list is then kept as
        // listData, so the append below also changes the caller's list.
        if (list.contains(null)){
            list.remove(null);
        }
        setListData(list);
        // The appended null is counted by getCount, so the refreshed list has one more row at its
        // end.
        listData.add(null);
        notifyDataSetChanged();
    }

    private boolean isHeader(int viewType) {
        // A type is a header only inside [-1000, -1000 + header count); with no headers that range
        // is empty.
        return viewType >= HEADER_VIEW_TYPE && viewType < mHeaders.size() + HEADER_VIEW_TYPE;
    }

    private boolean isFooter(int viewType) {
        // Same test for footers, starting at -2000; with no footers nothing matches.
        return viewType >= FOOTER_VIEW_TYPE && viewType < mFooters.size() + FOOTER_VIEW_TYPE;
    }
}
