/*
 * Feeds a RecyclerView with optional header views, then the news items in listData, then footer
 * views. getItemViewType encodes headers as types counting up from -1000 and footers from -2000,
 * while item rows use their own position. onCreateViewHolder decodes these types back into an
 * index into mHeaders or mFooters, or else inflates an item row. onBindViewHolder fills item rows
 * only, indexing listData by the position minus the header count. notifyDataSet replaces the list
 * and appends a null entry after the items.
 */
package com.symevex.yzcj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.symevex.yzcj.R;
import com.symevex.yzcj.api.bean.entity.BreakingNewsCategoryItem;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import java.util.ArrayList;
import java.util.List;

public class BreakingNewsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header types run upward from -1000 and footer types from -2000, while items use non-negative
     * positions. The three ranges stay apart as long as there are fewer than 1000 headers and
     * fewer than 1000 footers.
     */
    private final static int HEADER_VIEW_TYPE = -1000;
    private final static int FOOTER_VIEW_TYPE = -2000;
    protected final List<View> mHeaders = new ArrayList<>();
    protected final List<View> mFooters = new ArrayList<>();
    LayoutInflater layoutInflater;
    List<BreakingNewsCategoryItem> listData;
    /**
     * Keyed by adapter position, this records each row's expanded or collapsed state for
     * ExpandableTextView, so a recycled row shows the state it had before.
     */
    protected SparseBooleanArray sparseBooleanArray = null;
    Context mContext;

    /**
     * Leaves listData, layoutInflater and sparseBooleanArray null; the subclass uses this
     * constructor and assigns those fields itself.
     */
    public BreakingNewsListAdapter() {

    }

    public BreakingNewsListAdapter(Context context, List<BreakingNewsCategoryItem> listData) {
        layoutInflater = LayoutInflater.from(context);
        this.listData = listData;
        mContext = context;
        sparseBooleanArray = new SparseBooleanArray();
    }

    public BreakingNewsListAdapter(Context context, List<BreakingNewsCategoryItem> listData, boolean isAddHeader) {
        layoutInflater = LayoutInflater.from(context);
        this.listData = listData;
        mContext = context;
        if (isAddHeader) {
            mHeaders.add(layoutInflater.inflate(R.layout.header_specified_breaking_news_list, null));
        }
        sparseBooleanArray = new SparseBooleanArray();
    }

    public View getHeaderViewPager() {
        if (mHeaders != null && mHeaders.size() > 0) {
            return mHeaders.get(0);
        } else {
            return null;
        }
    }

    /**
     * Does not notify the RecyclerView; call notifyDataSetChanged afterwards.
     */
    public void setListData(List<BreakingNewsCategoryItem> mListData) {
        this.listData = mListData;
    }

    /**
     * With one header and five items, position 0 gives -1000, positions 1 to 5 give 1 to 5, and
     * position 6 gives 6 - 2000 - 1 - 5 = -2000, the first footer.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < mHeaders.size()) {
            return position + HEADER_VIEW_TYPE;
        } else if (position >= mHeaders.size() + getCount()) {
            return (position + FOOTER_VIEW_TYPE) - mHeaders.size() - getCount();
        }
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int whichHeader;
        RecyclerView.ViewHolder holder;
        if (isHeader(viewType)) {
            // Undoes the offset, so type -999 becomes index 1 in mHeaders.
            whichHeader = Math.abs(viewType - HEADER_VIEW_TYPE);
            holder = new RecyclerView.ViewHolder(mHeaders.get(whichHeader)) {
            };
        } else if (isFooter(viewType)) {
            whichHeader = Math.abs(viewType - FOOTER_VIEW_TYPE);
            holder = new RecyclerView.ViewHolder(mFooters.get(whichHeader)) {
            };
        } else {
            View view = layoutInflater.inflate(R.layout.item_breaking_news_list, parent, false);
            holder = new BreakingNewsListAdapter.ViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BreakingNewsListAdapter.ViewHolder) {
            // Subtracts the header count because adapter positions include the header rows.
            BreakingNewsCategoryItem item = listData.get(position - mHeaders.size());
            ((ViewHolder) holder).tvPublishTime.setText(item.time);
            ((ViewHolder) holder).tvNewsType.setText(item.name);
            ((ViewHolder) holder).tvNewsContent.setText(item.content, sparseBooleanArray, position);
        }
    }

    @Override
    public int getItemCount() {
        return mHeaders.size() + getCount() + mFooters.size();
    }

    public int getCount() {
        return listData.size();
    }

    /**
     * Changes the caller's list, which becomes listData. It removes the first null, then appends
     * one null after the items, so [a, null, b] ends as [a, b, null].
     */
    public void notifyDataSet(List<BreakingNewsCategoryItem> list) {
        if (list.contains(null)) {
            list.remove(null);
        }
        setListData(list);
        listData.add(null);
        notifyDataSetChanged();
    }

    /**
     * Static, so it holds no reference to the adapter; ButterKnife.bind fills the annotated fields
     * from the row view.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_publish_time)
        TextView tvPublishTime;
        @BindView(R.id.tv_news_type)
        TextView tvNewsType;
        @BindView(R.id.expand_text_view)
        ExpandableTextView tvNewsContent;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * True from -1000 up to -1000 plus the header count minus one. Items' non-negative types and
     * the lower footer types fail this test.
     */
    private boolean isHeader(int viewType) {
        return viewType >= HEADER_VIEW_TYPE && viewType < mHeaders.size() - 1000;
    }

    private boolean isFooter(int viewType) {
        return viewType >= FOOTER_VIEW_TYPE && viewType < mFooters.size() - 2000;
    }
}
