/*
 * Backs a RecyclerView news list, with optional header and footer views around the item rows.
 * getItemViewType maps each position to a type: headers start at -1000, footers at -2000, and item
 * rows use their own position. onCreateViewHolder turns a type back into the stored header or
 * footer view through isHeader and isFooter, or inflates a new item row. onBindViewHolder fills a
 * row from listData, greys the titles marked as selected, and opens NewsDetailActivity with the
 * whole list on click. notifyDataSet replaces the list, appends a null entry and refreshes.
 */
package com.symevex.yzcj.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.symevex.yzcj.R;
import com.symevex.yzcj.api.bean.entity.NormalNewsCategoryItem;
import com.symevex.yzcj.dialogs.DeleteDialog;
import com.symevex.yzcj.ui.news.NewsDetailActivity;
import com.symevex.yzcj.ui.usercenter.CollectionActivity;
import com.symevex.yzcj.utils.SysUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 新闻列表，点击哪个新闻，先进行标记
 */

public class NormalNewsMJBKAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;
    /**
     * Items shown between headers and footers; getCount, getItemCount and onBindViewHolder read it
     * directly, so it has to be set before the list asks for counts.
     */
    List<NormalNewsCategoryItem> listData = null;

    LayoutInflater layoutInflater;

    /**
     * Thumbnail load settings: stretched to fit, cached in memory, GIFs drawn static, faded in and
     * cropped to a circle, with one drawable shown both while loading and on failure.
     */
    ImageOptions imageOptions = new ImageOptions.Builder()
            .setPlaceholderScaleType(ImageView.ScaleType.FIT_XY)
            .setImageScaleType(ImageView.ScaleType.FIT_XY).setUseMemCache(true)
            .setIgnoreGif(true).setFadeIn(true).setForceLoadingDrawable(true)
            .setCircular(true).setLoadingDrawableId(R.drawable.ico_bk_mj_img).setFailureDrawableId(R.drawable.ico_bk_mj_img).build();

    /**
     * Leaves mContext, layoutInflater and listData null; setListData must supply a list before
     * use.
     */
    public NormalNewsMJBKAdapter(){

    }

    /**
     * @param context
     * @param listData 需要传一个非空的listData进来
     */
    public NormalNewsMJBKAdapter(Context context,List<NormalNewsCategoryItem> listData){
        layoutInflater = LayoutInflater.from(context);
        this.listData = listData;
        mContext = context;
    }

    /**
     * With isAddHeader, the header layout is inflated once without a parent and stored as header
     * 0, which getHeaderViewPager returns.
     */
    public NormalNewsMJBKAdapter(Context context,List<NormalNewsCategoryItem> listData,boolean isAddHeader){
        layoutInflater = LayoutInflater.from(context);
        this.listData = listData;
        mContext = context;
        if(isAddHeader) {
            mHeaders.add(layoutInflater.inflate(R.layout.header_breaking_news_list, null));
        }
    }

    public View getHeaderViewPager(){
        // First header view, or null when no header was added.
        return mHeaders!=null && mHeaders.size()>0?mHeaders.get(0):null;
    }

    /**
     * Only swaps the reference; the caller still has to notify the adapter, as notifyDataSet does.
     */
    public void setListData(List<NormalNewsCategoryItem> listData) {
        this.listData = listData;
    }

    protected static final int HEADER_VIEW_TYPE = -1000;
    protected static final int FOOTER_VIEW_TYPE = -2000;

    /**
     * Views placed before and after the item rows; getItemViewType, isHeader and isFooter all
     * index into these.
     */
    protected final List<View> mHeaders = new ArrayList<>();
    protected final List<View> mFooters = new ArrayList<>();


    // 头部和尾部的类型偏移到负数区间，普通条目直接用位置作为类型
    @Override
    public int getItemViewType(int position) {
        // Example with 1 header and 10 items: position 0 gives -1000, positions 1 to 10 keep their
        // value, and position 11 gives 11 - 2000 - 1 - 10 = -2000.
        int type = position;
        if(position < mHeaders.size()) {
            type = position + HEADER_VIEW_TYPE;
        } else if (position >= mHeaders.size() + getCount() ) {
            type = position + FOOTER_VIEW_TYPE - mHeaders.size() - getCount();
        }
        return type;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder = null;

        if (isHeader(viewType)) {
            // Undoes the offset from getItemViewType: type -1000 gives index 0 and -999 gives 1;
            // isHeader already guarantees the difference is not negative.
            final int whichHeader = Math.abs(viewType - HEADER_VIEW_TYPE);
            final View headerView = mHeaders.get(whichHeader);
            holder = new RecyclerView.ViewHolder(headerView){};
        } else if (isFooter(viewType)) {
            final int whichFooter = Math.abs(viewType - FOOTER_VIEW_TYPE);
            final View footerView = mFooters.get(whichFooter);
            holder = new RecyclerView.ViewHolder(footerView){};
        } else {

            // Inflated against the parent without attaching, so the row gets layout params suited
            // to the RecyclerView.
            View view = layoutInflater.inflate(R.layout.item_mjbk_normal_news_list, viewGroup, false);
            holder = new ViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        if(viewHolder instanceof ViewHolder) {
            // Subtracts one whenever any header or footer exists; with one header, position 1
            // reads listData index 0.
            final NormalNewsCategoryItem item = listData.get(position - (mHeaders.size() + mFooters.size() > 0?1:0));

            ((ViewHolder) viewHolder).tvEditTime.setText(item.time.length()>5?item.time.substring(5):item.time);
            ((ViewHolder) viewHolder).tvEditor.setText(item.editor.name);
            ((ViewHolder) viewHolder).tvNewsContent.setText(item.title);
            ((ViewHolder) viewHolder).tvNewsType.setText(item.category.name);
            ((ViewHolder) viewHolder).tvNewsType.setTextColor(Color.parseColor(item.category.color));

            // Both branches set visibility and margins because recycled rows keep the state of the
            // item they last showed: with a thumbnail the editor and title move 15dp from the
            // image, without one their left margin is zero.
            if(!TextUtils.isEmpty(item.thumbUrl)) {
                x.image().bind(((ViewHolder) viewHolder).imgNewsAvatar, item.thumbUrl, imageOptions);
                ((ViewHolder) viewHolder).imgNewsAvatar.setVisibility(View.VISIBLE);
                ((RelativeLayout.LayoutParams)((ViewHolder) viewHolder).tvEditor.getLayoutParams()).setMargins(SysUtils.getDpToPx(mContext, 15), SysUtils.getDpToPx(mContext, 15), 0, 0);
                ((RelativeLayout.LayoutParams)((ViewHolder) viewHolder).tvNewsContent.getLayoutParams()).setMargins(SysUtils.getDpToPx(mContext, 15), SysUtils.getDpToPx(mContext, 0), 0, 0);
            }else {
                ((ViewHolder) viewHolder).imgNewsAvatar.setVisibility(View.GONE);
                ((RelativeLayout.LayoutParams)((ViewHolder) viewHolder).tvEditor.getLayoutParams()).setMargins(SysUtils.getDpToPx(mContext, 0), SysUtils.getDpToPx(mContext, 15), 0, 0);
                ((RelativeLayout.LayoutParams)((ViewHolder) viewHolder).tvNewsContent.getLayoutParams()).setMargins(SysUtils.getDpToPx(mContext, 0), SysUtils.getDpToPx(mContext, 0), 0, 0);
            }

            ((ViewHolder) viewHolder).imgNewsAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shows the thumbnail URL as a short toast when the image is tapped.
                    Toast.makeText(mContext,item.thumbUrl,Toast.LENGTH_SHORT).show();
                }
            });

            ((ViewHolder) viewHolder).rvNormalParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marking the item and refreshing rebinds the rows, so this title turns grey
                    // through the isSelected check below.
                    item.isSelected = true;
                    notifyDataSetChanged();
                    Intent gotoNewsDetailIntent = new Intent(mContext, NewsDetailActivity.class);
                    // Both ids are turned into strings by concatenation with an empty string.
                    gotoNewsDetailIntent.putExtra("categoryId", "" + item.category.id);
                    gotoNewsDetailIntent.putExtra("newsId", "" + item.newsId);
                    // 1-based index of the item in listData, as NewsDetailActivity reads it.
                    gotoNewsDetailIntent.putExtra("newsCur", position - (mHeaders.size() + mFooters.size() > 0 ? 1 : 0) + 1);
                    // The cast needs the list's runtime class to be Serializable; otherwise a
                    // ClassCastException is thrown at this click.
                    gotoNewsDetailIntent.putExtra("listD", (Serializable) listData);
                    mContext.startActivity(gotoNewsDetailIntent);
                }
            });

            // Both colours are set because a recycled row may still show another item's state.
            if(item.isSelected){
                ((ViewHolder) viewHolder).tvNewsContent.setTextColor(Color.parseColor("#999999"));
            }else {
                ((ViewHolder) viewHolder).tvNewsContent.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            }

            // Long-press delete is wired only when the adapter lives in a CollectionActivity; rows
            // bound elsewhere get no long-click listener here.
            if(mContext instanceof CollectionActivity){
                ((ViewHolder) viewHolder).rvNormalParent.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        new DeleteDialog(mContext,item).show();
                        // Returning false reports the long click as not consumed.
                        return false;
                    }
                });
            }

        }
    }

    @Override
    public int getItemCount() {
        // Headers, then items, then footers; an appended null entry is counted as an item too.
        return mHeaders.size() + getCount() + mFooters.size();
    }

    public int getCount() {
        return listData.size();
    }

    /**
     * 赋值给列表，并在末尾追加一个空条目
     * @param list
     */
    public void notifyDataSet(List<NormalNewsCategoryItem> list) {
        // List.remove(Object) drops only the first null, such as one added by an earlier call,
        // before a fresh null is appended.
        if(list.contains(null))
            list.remove(null);
        setListData(list);
        listData.add(null);
        notifyDataSetChanged();
    }

    protected boolean isHeader(int viewType) {
        // True for types from -1000 up to, but not including, -1000 plus the header count; with
        // one header only -1000 matches.
        return viewType >= HEADER_VIEW_TYPE && viewType < mHeaders.size() + HEADER_VIEW_TYPE;
    }

    protected boolean isFooter(int viewType) {
        // Same range test from -2000 for footers; with no footers it is never true.
        return viewType >= FOOTER_VIEW_TYPE && viewType < mFooters.size() + FOOTER_VIEW_TYPE;
    }



    /**
     * Row holder for item rows; onBindViewHolder tells it apart from header and footer holders by
     * an instanceof check.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_publisher)
        TextView tvEditor;

        @BindView(R.id.tv_news_type)
        TextView tvNewsType;

        @BindView(R.id.tv_publish_time)
        TextView tvEditTime;

        @BindView(R.id.img_news)
        ImageView imgNewsAvatar;

        @BindView(R.id.tv_news_content)
        TextView tvNewsContent;

        @BindView(R.id.rv_normal_parent)
        RelativeLayout rvNormalParent;

        public ViewHolder(View view) {
            super(view);
            // Binding in the constructor makes the fields ready before onBindViewHolder first
            // runs.
            ButterKnife.bind(this,view);
        }
    }
}
