/*
 * Feeds a RecyclerView with news rows, optionally preceded by header views in mHeaders and
 * followed by footer views in mFooters. getItemViewType encodes headers and footers as negative
 * view types counted from two separate bases, and onCreateViewHolder decodes those types back into
 * list indexes; every other position gets its own type and a freshly inflated ViewHolder.
 * onBindViewHolder fills a row from listData, marks it read and opens NewsDetailActivity on tap,
 * and on collection screens shows a DeleteDialog on long press. notifyDataSet swaps in a new list,
 * appends a trailing null entry and refreshes.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.symevex.yzcj.R;
import com.symevex.yzcj.api.bean.entity.NormalNewsCategoryItem;
import com.symevex.yzcj.dialogs.DeleteDialog;
import com.symevex.yzcj.ui.news.NewsDetailActivity;
import com.symevex.yzcj.ui.usercenter.CollectionActivity;
import com.symevex.yzcj.utils.SysUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NormalNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header view types start here; they have to be negative
     */
    protected static final int HEADER_VIEW_TYPE = -1000;
    /**
     * Footer view types start here; they have to be negative
     */
    protected static final int FOOTER_VIEW_TYPE = -2000;
    /**
     * A header's index here plus HEADER_VIEW_TYPE is its view type. The View itself becomes the
     * itemView of that header's holder.
     */
    protected final List<View> mHeaders = new ArrayList<>();
    protected final List<View> mFooters = new ArrayList<>();
    /**
     * Stores the caller's list reference rather than a copy, so changes the caller makes show up
     * after the next refresh. It stays null after the no-argument constructor until setListData is
     * called.
     */
    List<NormalNewsCategoryItem> listData = null;
    LayoutInflater layoutInflater;
    Context mContext;

    /**
     * Leaves layoutInflater, mContext and listData null. setListData supplies only the list, while
     * onCreateViewHolder and onBindViewHolder also use the other two.
     */
    public NormalNewsAdapter() {
    }

    public NormalNewsAdapter(Context context, List<NormalNewsCategoryItem> listData) {
        this.layoutInflater = LayoutInflater.from(context);
        this.listData = listData;
        this.mContext = context;
    }

    public NormalNewsAdapter(Context context, List<NormalNewsCategoryItem> listData, boolean isAddHeader) {
        this.layoutInflater = LayoutInflater.from(context);
        this.listData = listData;
        this.mContext = context;
        if (isAddHeader) {
            // Inflated without a parent, so the header root's layout attributes are not resolved
            // against the RecyclerView.
            mHeaders.add(layoutInflater.inflate(R.layout.header_breaking_news_list, null));
        }
    }

    public View getHeaderViewPager() {
        // 返回第一个 header，没有 header 时返回 null
        return mHeaders != null && mHeaders.size() > 0 ? mHeaders.get(0) : null;
    }

    /**
     * Replaces the reference only. Nothing is redrawn until a notify call such as
     * notifyDataSetChanged.
     */
    public void setListData(List<NormalNewsCategoryItem> listData) {
        this.listData = listData;
    }

    @Override
    public int getItemViewType(int position) {
        // Example with one header and ten items: position 0 gives -1000, positions 1 to 10 return
        // 1 to 10, and a footer at position 11 would give -2000 + 11 - 1 - 10 = -2000. Header
        // types fill [-1000, -1000 + headers) and footer types fill [-2000, -2000 + footers), so
        // the two ranges stay apart while each count is below 1000.
        int realPosition = position;
        if (realPosition < mHeaders.size()) {
            position = HEADER_VIEW_TYPE + position;

        } else if (realPosition >= mHeaders.size() + getCount()) {
            //the view type of a footer is its index among the footers, offset by FOOTER_VIEW_TYPE
            position = FOOTER_VIEW_TYPE + position - mHeaders.size() - getCount();
        }
        // Normal items use their adapter position as view type
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (isHeader(viewType)) {
            // Undoes the offset. Type -1000 maps back to index 0, and type -999 maps to index 1.
            int whichHeader = Math.abs(viewType - HEADER_VIEW_TYPE);

            final View headerView = mHeaders.get(whichHeader);

            holder = new RecyclerView.ViewHolder(headerView) {
            };
            return holder;
        } else if (isFooter(viewType)) {
            int whichFooter = Math.abs(viewType - FOOTER_VIEW_TYPE);

            final View footerView = mFooters.get(whichFooter);

            holder = new RecyclerView.ViewHolder(footerView) {
            };
            return holder;
        } else {
            // Inflated against parent with attachToRoot false, so the row gets RecyclerView layout
            // params while the RecyclerView does the attaching itself.
            View view = layoutInflater.inflate(R.layout.item_normal_news_list, parent, false);
            holder = new ViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        // Header and footer holders are plain RecyclerView.ViewHolders and get no binding here.
        if (holder1 instanceof ViewHolder) {

            final ViewHolder holder=(ViewHolder)holder1;
            // Subtracts exactly 1 whenever any header or footer exists, whatever their count. With
            // one header, adapter position 1 reads listData index 0.
            final NormalNewsCategoryItem item = listData.get(position - (mHeaders.size() + mFooters.size() > 0 ? 1 : 0));
            // Keeps the characters from index 5 onward when time is longer than five characters.
            // For example, a ten-character value shows only its last five.
            holder.tvEditTime.setText(item.time.length() > 5 ? item.time.substring(5) : item.time);
            holder.tvEditor.setText(item.editor.name);
            holder.tvNewsContent.setText(item.title);
            holder.tvNewsType.setText(item.category.name);
            // Color.parseColor throws IllegalArgumentException unless category.color is a
            // recognised colour string such as #RRGGBB.
            holder.tvNewsType.setTextColor(Color.parseColor(item.category.color));

            if (!TextUtils.isEmpty(item.thumbUrl)) {
                Glide.with(mContext).load(item.thumbUrl).placeholder(R.drawable.bg_default).into(holder.imgNewsAvatar);
                holder.imgNewsAvatar.setVisibility(View.VISIBLE);

                //  以下代码 只是为了，在有图片的情况下，显示编辑者 Editor 一段够距离，以美化显示
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.tvEditor.getLayoutParams();
                RelativeLayout.LayoutParams params_content = (RelativeLayout.LayoutParams) holder.tvNewsContent.getLayoutParams();
                // Both branches set all four margins of both views in place. This keeps a recycled
                // holder from carrying margins over from its previous row. With an image, the
                // editor and the title each get a 15dp left inset.
                params.setMargins(SysUtils.getDpToPx(mContext, 15), SysUtils.getDpToPx(mContext, 15), 0, 0);
                params_content.setMargins(SysUtils.getDpToPx(mContext, 15), SysUtils.getDpToPx(mContext, 0), 0, 0);
            } else {
                holder.imgNewsAvatar.setVisibility(View.GONE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.tvEditor.getLayoutParams();
                RelativeLayout.LayoutParams params_content = (RelativeLayout.LayoutParams) holder.tvNewsContent.getLayoutParams();

                params.setMargins(SysUtils.getDpToPx(mContext, 0), SysUtils.getDpToPx(mContext, 15), 0, 0);
                params_content.setMargins(SysUtils.getDpToPx(mContext, 0), SysUtils.getDpToPx(mContext, 0), 0, 0);
            }

            // 设置整个item的点击事件
            holder.rvNormalParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 标记为已读，刷新后 item字体颜色为灰色
                    item.isSelected = true;
                    // Rebinds every visible row, so this one turns grey through the isSelected
                    // check below.
                    notifyDataSetChanged();
                    // 跳转至新闻详情页
                    Intent gotoNewsDetailIntent = new Intent(mContext, NewsDetailActivity.class);
                    gotoNewsDetailIntent.putExtra("categoryId", item.category.id);
                    gotoNewsDetailIntent.putExtra("newsId", item.newsId);
                    // 1-based index of the item in listData, as NewsDetailActivity reads it.
                    gotoNewsDetailIntent.putExtra("newsCur", position - (mHeaders.size() + mFooters.size() > 0 ? 1 : 0) + 1);
                    // The cast needs listData's runtime class to implement Serializable, as
                    // ArrayList does; otherwise it throws when the row is tapped. position is the
                    // value captured when the row was last bound.
                    gotoNewsDetailIntent.putExtra("listD", (Serializable) listData);
                    mContext.startActivity(gotoNewsDetailIntent);
                }
            });

            // Both colours are set on every bind, because one holder is reused for read and unread
            // rows alike.
            if (item.isSelected) {
                // 已读的条目显示为灰色
                holder.tvNewsContent.setTextColor(Color.parseColor("#999999"));
            } else {
                holder.tvNewsContent.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            }
            // 如果当前是收藏列表 则添加整个item的长按事件
            if (mContext instanceof CollectionActivity) {
                // Set only on collection screens. Returning true consumes the long press, so
                // releasing it does not also open the article.
                holder.rvNormalParent.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        DeleteDialog deleteDlialog = new DeleteDialog(mContext, item);
                        deleteDlialog.show();
                        return true;
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts the headers, every listData entry (including a trailing null added by
        // notifyDataSet) and the footers.
        return mHeaders.size() + getCount() + mFooters.size();
    }


    public int getCount() {
        // Throws NullPointerException while listData is null.
        return listData.size();
    }

    /**
     * 替换数据并在末尾追加一个 null 条目，然后刷新列表
     *
     * @param datas 新数据
     */
    public void notifyDataSet(List<NormalNewsCategoryItem> datas) {
        // remove(Object) drops only the first null, so a list holding two nulls keeps one. The
        // list passed in is itself changed and then stored as listData.
        if (datas.contains(null)) {
            datas.remove(null);
        }
        setListData(datas);
        // Adds one extra position, because getCount and getItemCount include this entry.
        listData.add(null);
        notifyDataSetChanged();
    }

    protected boolean isHeader(int viewType) {
        // True only for header types that getItemViewType hands out: from -1000 up to, but not
        // including, -1000 plus the header count.
        return viewType >= HEADER_VIEW_TYPE && viewType < mHeaders.size() + HEADER_VIEW_TYPE;
    }

    protected boolean isFooter(int viewType) {
        // Same test for footers, counted from -2000 with the footer count as the upper bound.
        return viewType >= FOOTER_VIEW_TYPE && viewType < mFooters.size() + FOOTER_VIEW_TYPE;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_news)
        ImageView imgNewsAvatar;
        @BindView(R.id.tv_news_content)
        TextView tvNewsContent;
        @BindView(R.id.tv_publisher)
        TextView tvEditor;
        @BindView(R.id.tv_publish_time)
        TextView tvEditTime;
        @BindView(R.id.tv_news_type)
        TextView tvNewsType;
        @BindView(R.id.rv_normal_parent)
        RelativeLayout rvNormalParent;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
