/*
 * Shows video entries (MovieCategoryItem) in a RecyclerView, with optional header and footer views
 * around the data rows. getItemViewType gives headers and footers negative types that
 * onCreateViewHolder maps back to an index in mHeaders or mFooters, while each data row uses its
 * own position as its type. onBindViewHolder fills title, time, thumbnail, duration and play
 * count. A tap marks the item selected, refreshes the list and opens VideoDetailActivity with the
 * video and category ids.
 */
package com.symevex.yzcj.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.symevex.yzcj.R;
import com.symevex.yzcj.api.bean.entity.MovieCategoryItem;
import com.symevex.yzcj.ui.movie.VideoDetailActivity;
import com.symevex.yzcj.ui.news.SearchNewsActivity;
import com.symevex.yzcj.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频列表
 */
public class NormalMovieListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header i gets type -1000 + i and footer i gets -2000 + i, so the two ranges stay apart while
     * there are fewer than 1000 footers.
     */
    private static final int HEADER_VIEW_TYPE = -1000;
    private static final int FOOTER_VIEW_TYPE = -2000;

    /**
     * Views placed above and below the data rows, each wrapped as-is in a plain holder.
     */
    private final List<View> mHeaders = new ArrayList<>();
    private final List<View> mFooters = new ArrayList<>();

    /**
     * Rows to display; any null element in it is still counted as a row by getCount.
     */
    List<MovieCategoryItem> listData;
    LayoutInflater layoutInflater;
    Context mContext;

    public NormalMovieListAdapter(Context context, List<MovieCategoryItem> listData) {
        layoutInflater = LayoutInflater.from(context);
        this.listData = listData;
        mContext = context;
    }

    /**
     * With isAddHeader true, a header from header_breaking_news_list becomes position 0 and is
     * what getHeaderViewPager returns.
     */
    public NormalMovieListAdapter(Context context, List<MovieCategoryItem> listData, boolean isAddHeader) {
        layoutInflater = LayoutInflater.from(context);
        this.listData = listData;
        mContext = context;
        if (isAddHeader)
            mHeaders.add(layoutInflater.inflate(R.layout.header_breaking_news_list, null));
    }

    /**
     * First header view, or null when none was added.
     */
    public View getHeaderViewPager() {
        return mHeaders != null && mHeaders.size() > 0 ? mHeaders.get(0) : null;
    }

    /**
     * Only swaps the reference; the caller must notify the adapter, as notifyDataSet does.
     */
    public void setListData(List<MovieCategoryItem> listData) {
        this.listData = listData;
    }

    /**
     * With one header and three items: position 0 gives -1000, positions 1 to 3 give 1 to 3, and a
     * footer at position 4 would give 4 - 2000 - 1 - 3 = -2000. Row types are never negative, so
     * they fall in neither the header nor the footer range.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < mHeaders.size()) {
            return position + HEADER_VIEW_TYPE;
        } else if (position >= mHeaders.size() + getCount()) {
            return position + FOOTER_VIEW_TYPE - mHeaders.size() - getCount();
        }
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (isHeader(viewType)) {
            // Turns the type back into a list index, e.g. -1000 gives header 0.
            int whichHeader = Math.abs(viewType - HEADER_VIEW_TYPE);
            View headerView = mHeaders.get(whichHeader);
            holder = new RecyclerView.ViewHolder(headerView) {
            };
        } else if (isFooter(viewType)) {
            int whichFooter = Math.abs(viewType - FOOTER_VIEW_TYPE);
            View footerView = mFooters.get(whichFooter);
            holder = new RecyclerView.ViewHolder(footerView) {
            };
        } else {
            View view = layoutInflater.inflate(R.layout.item_movie_category_list, parent, false);

            // Search results get 15 dp of extra top and bottom padding.
            if (mContext instanceof SearchNewsActivity)
                view.setPadding(0, SysUtils.getDpToPx(mContext, 15), 0, SysUtils.getDpToPx(mContext, 15));
            holder = new ViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Only data rows are bound; header and footer holders keep their views untouched.
        if (holder instanceof ViewHolder) {
            // The index is the position minus one when any header or footer exists, else the
            // position itself: with one header, position 1 reads index 0. The time then shows from
            // its sixth character on when longer than five characters, else whole.
            final MovieCategoryItem item = (MovieCategoryItem) listData.get(position -
                    ((mHeaders.size() + mFooters.size() > 0) ? 1 : 0));
            ((ViewHolder) holder).tvEditTime.setText(item.time.length() > 5 ? item.time.substring(5) : item.time);
            ((ViewHolder) holder).tvNewsContent.setText(item.title);
            // Glide shows bg_default until the thumbnail is loaded.
            Glide.with(mContext).load(item.thumbUrl).placeholder(R.drawable.bg_default)
                    .into(((ViewHolder) holder).imgNewsAvatar);
            ((ViewHolder) holder).rvNormalParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Selection is stored on the item, so the full refresh rebinds it and its
                    // title stays grey afterwards.
                    item.isSelected = true;
                    notifyDataSetChanged();
                    Log.v("dev_user", "视频的详情  = " + new Gson().toJson(item));
                    // The detail screen receives videoId and the item's id as categoryId.
                    Intent gotoNewsDetailIntent = new Intent(mContext, VideoDetailActivity.class);
                    gotoNewsDetailIntent.putExtra("videoId", item.videoId);
                    gotoNewsDetailIntent.putExtra("categoryId", item.id);
                    mContext.startActivity(gotoNewsDetailIntent);
                }
            });

            ((ViewHolder) holder).tvPlayDuration.setText(item.duration);

            // A play count of "0", null or empty leaves the counter blank; otherwise the number is
            // shown followed by the 播放 suffix.
            if ("0".equals(item.playTimes) || TextUtils.isEmpty(item.playTimes)) {
                ((ViewHolder) holder).tvPlayCounter.setText("");
            } else {
                ((ViewHolder) holder).tvPlayCounter.setText(item.playTimes + "播放");
            }

            // Selected items show #999999, others color_333333.
            if (item.isSelected) {
                ((ViewHolder) holder).tvNewsContent.setTextColor(Color.parseColor("#999999"));
            } else {
                ((ViewHolder) holder).tvNewsContent.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            }
        }
    }

    /**
     * Headers, data rows (including the trailing null that notifyDataSet appends) and footers
     * together.
     */
    @Override
    public int getItemCount() {
        return mHeaders.size() + getCount() + mFooters.size();
    }

    public int getCount() {
        return listData.size();
    }

    /**
     * Removes the first null from list, adopts it and appends one null, so a list passed back in
     * after an earlier call keeps one trailing null rather than gaining another; the caller's list
     * is changed in place and must accept add.
     */
    public void notifyDataSet(List<MovieCategoryItem> list) {
        if (list.contains(null)) {
            list.remove(null);
        }
        setListData(list);
        listData.add(null);
        this.notifyDataSetChanged();

    }

    /**
     * True for types from -1000 up to, but not including, -1000 plus the header count.
     */
    private boolean isHeader(int viewType) {
        return viewType >= HEADER_VIEW_TYPE
                && viewType < mHeaders.size() + HEADER_VIEW_TYPE;
    }

    /**
     * Same test over the footer range starting at -2000.
     */
    private boolean isFooter(int viewType) {
        return viewType >= FOOTER_VIEW_TYPE
                && viewType < mFooters.size() + FOOTER_VIEW_TYPE;
    }

    /**
     * Fields are filled by the generated ViewBinding when ButterKnife.bind runs in the
     * constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_news)
        ImageView imgNewsAvatar;
        @BindView(R.id.tv_news_content)
        TextView tvNewsContent;
        @BindView(R.id.tv_publish_time)
        TextView tvEditTime;
        @BindView(R.id.rv_normal_parent)
        LinearLayout rvNormalParent;
        @BindView(R.id.tv_play_duration)
        TextView tvPlayDuration;
        @BindView(R.id.tv_play_counter)
        TextView tvPlayCounter;

        public ViewHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }


}
