/*
 * Lists picture news items in a RecyclerView, with optional header views before the items and
 * footer views after them. getItemViewType encodes each header and footer position as a negative
 * type, and onCreateViewHolder decodes it back to the stored view. Data rows use their own
 * position as their type and get a ViewHolder from item_picture_news_list. onBindViewHolder fills
 * only data rows, finding the item by subtracting the header count, and wires the cover to the
 * picture detail screen and the comment area to the comment list.
 */
package com.symevex.yzcj.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.symevex.yzcj.R;
import com.symevex.yzcj.api.bean.entity.NormalNewsCategoryItem;
import com.symevex.yzcj.events.PictureNewsEvent;
import com.symevex.yzcj.ui.news.CommentListActivity;
import com.symevex.yzcj.ui.news.PictureNewsDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PictureNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header types count up from -1000 and footer types from -2000, so both stay apart from data
     * rows, whose types are their non-negative positions.
     */
    private static final int HEADER_VIEW_TYPE = -1000;
    private static final int FOOTER_VIEW_TYPE = -2000;

    Context mContext;
    LayoutInflater layoutInflater;
    /**
     * Held by reference, not copied; setListData and notifyDataSet replace it with the caller's
     * list.
     */
    List<NormalNewsCategoryItem> listData;

    private final List<View> mHeaders = new ArrayList<>();
    private final List<View> mFooters = new ArrayList<>();

    public PictureNewsAdapter(Context context, List<NormalNewsCategoryItem> listData) {
        layoutInflater = LayoutInflater.from(context);
        this.listData = listData;
        mContext = context;
    }

    public PictureNewsAdapter(Context context, List<NormalNewsCategoryItem> listData,
                              boolean isAddHeader) {
        layoutInflater = LayoutInflater.from(context);
        this.listData = listData;
        mContext = context;
        if (isAddHeader) {
            // Inflated with no parent and kept here, to be handed to a ViewHolder later;
            // getHeaderViewPager returns it.
            mHeaders.add(layoutInflater.inflate(R.layout.header_breaking_news_list, null));
        }
    }

    public View getHeaderViewPager() {
        if (mHeaders != null && mHeaders.size() > 0) {
            return mHeaders.get(0);
        } else
            return null;
    }

    public void setListData(List<NormalNewsCategoryItem> listData) {
        // Does not notify the RecyclerView; callers must call notifyDataSetChanged themselves, as
        // notifyDataSet does.
        this.listData = listData;

    }

    @Override
    public int getItemViewType(int position) {
        if (position < mHeaders.size()) {
            // Example with one header and five items: position 0 gives -1000, positions 1 to 5
            // keep their own value, and position 6 would fall in the footer range and give -2000.
            position = HEADER_VIEW_TYPE + position;
        } else if (position >= mHeaders.size() + getCount()) {
            position = FOOTER_VIEW_TYPE + position - mHeaders.size() - getCount();
        }
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (isHeader(viewType)) {
            // Reverses getItemViewType: type -1000 gives index 0 and -999 gives index 1.
            int whichHeader = Math.abs(viewType - HEADER_VIEW_TYPE);
            final View headerView = mHeaders.get(whichHeader);
            return new RecyclerView.ViewHolder(headerView) {
            };
        } else if (isFooter(viewType)) {
            int whichFooter = Math.abs(viewType - FOOTER_VIEW_TYPE);
            final View footerView = mFooters.get(whichFooter);
            return new RecyclerView.ViewHolder(footerView) {
            };
        } else {
            View view = layoutInflater.inflate(R.layout.item_picture_news_list, parent, false);
            RecyclerView.ViewHolder vh = new ViewHolder(view);
            return vh;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder rawHolder, final int position) {
        if (rawHolder instanceof ViewHolder) {
            // Header and footer holders are plain anonymous ViewHolders, so the instanceof check
            // skips them; the item index is the adapter position minus the header count.
            final NormalNewsCategoryItem item = listData.get(position - mHeaders.size());
            ((ViewHolder) rawHolder).tvNewsTitle.setText(item.title);
            ((ViewHolder) rawHolder).lvNewsComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PictureNewsEvent event = new PictureNewsEvent(item, 1);
                    EventBus.getDefault().post(event);
                }
            });
            ((ViewHolder) rawHolder).tvPicNum.setText(item.imageNumber + "图");
            // thumbnail(0.4f) makes Glide show a copy at 40% of the target size while the full
            // image loads.
            Glide.with(mContext)
                    .load(item.thumbUrl)
                    .thumbnail(0.4f)
                    .into(((ViewHolder) rawHolder).imgNewsCover);
            ((ViewHolder) rawHolder).imgNewsCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent gotoPictureDetailIntent = new Intent(mContext,
                            PictureNewsDetailActivity.class);
                    gotoPictureDetailIntent.putExtra("newsId", item.newsId);
                    gotoPictureDetailIntent.putExtra("categoryId", item.category.id);
                    mContext.startActivity(gotoPictureDetailIntent);
                }
            });
            ((ViewHolder) rawHolder).lvNewsComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent gotoCommentIntent = new Intent(mContext, CommentListActivity.class);
                    // The ids pass through Float.valueOf(...).intValue(), so the comment screen
                    // receives whole numbers as strings; for example, 12.0 becomes "12".
                    gotoCommentIntent.putExtra("categoryId", "" + (Float.valueOf(item.category.id).intValue()));
                    gotoCommentIntent.putExtra("newsId", "" + (Float.valueOf(item.newsId).intValue()));
                    gotoCommentIntent.putExtra("commentType", 0);
                    mContext.startActivity(gotoCommentIntent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count includes headers and footers, so positions in this adapter are adapter
        // positions, not indexes into listData.
        return mHeaders.size() + getCount() + mFooters.size();
    }

    public int getCount() {

        return listData.size();
    }

    public void notifyDataSet(List<NormalNewsCategoryItem> list) {
        // Changes the list passed in: List.remove(null) removes only the first null, and then
        // exactly one null is appended. A list handed back here again and again therefore keeps
        // one trailing null, which getCount counts as an item.
        if (list.contains(null)) {
            list.remove(null);
        }
        setListData(list);
        listData.add(null);
        notifyDataSetChanged();
    }



    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_news_title)
        TextView tvNewsTitle;
        @BindView(R.id.img_news_cover)
        ImageView imgNewsCover;
        @BindView(R.id.tv_pic_num)
        TextView tvPicNum;
        @BindView(R.id.lv_news_comment)
        LinearLayout lvNewsComment;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    private boolean isHeader(int viewType) {
        // A type is a header when it falls in [-1000, -1000 + header count); with two headers that
        // means -1000 and -999.
        return viewType >= HEADER_VIEW_TYPE && viewType < mHeaders.size() + HEADER_VIEW_TYPE;
    }

    private boolean isFooter(int viewType) {
        return viewType >= FOOTER_VIEW_TYPE && viewType < mFooters.size() + FOOTER_VIEW_TYPE;
    }


}
