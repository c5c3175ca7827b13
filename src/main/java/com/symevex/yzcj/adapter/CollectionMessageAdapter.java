/*
 * Shows one row per CollectionMessageEntity, each telling the user that a collected item has new
 * comments. Rows whose messageIsNew equals "1" get HTML text ending in an unread icon; all other
 * rows get the same text without the icon. Tapping a row opens the entry's redirectUrl through
 * SysUtils when that URL is non-empty. The two constructors do the same work; the three-argument
 * one never reads isAddHeader.
 */
package com.symevex.yzcj.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.symevex.yzcj.R;
import com.symevex.yzcj.api.bean.entity.CollectionMessageEntity;
import com.symevex.yzcj.utils.SysUtils;

import java.util.List;

public class CollectionMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<CollectionMessageEntity> listData;
    LayoutInflater layoutInflater;
    Context mContext;

    public CollectionMessageAdapter(Context context, List<CollectionMessageEntity> listData) {
        layoutInflater = LayoutInflater.from(context);
        this.listData = listData;
        mContext = context;

    }

    /**
     * isAddHeader has no effect; this adapter has no header support.
     */
    public CollectionMessageAdapter(Context context, List<CollectionMessageEntity> listData, boolean isAddHeader) {
        layoutInflater = LayoutInflater.from(context);
        this.listData = listData;
        mContext = context;
    }

    /**
     * Does not notify the RecyclerView; the caller must trigger a refresh.
     */
    public void setListData(List<CollectionMessageEntity> mListData) {
        this.listData = mListData;
    }


    /**
     * Every position gets its own view type, so a holder is only reused for the same position and
     * each row inflates its own holder the first time it is shown.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_reply_list, parent, false);
        RecyclerView.ViewHolder vh = new CollectionMessageAdapter.ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CollectionMessageAdapter.ViewHolder) {
            // Declared final so the click listener below can capture it; each bind sets a new
            // listener, replacing the one from the previous bind.
            final CollectionMessageEntity replyCommentEntity = listData.get(position);
            // Comparing from the literal side treats a null messageIsNew as read instead of
            // throwing.
            if ("1".equals(replyCommentEntity.messageIsNew)) {
                // The drawable's resource id is written into the img src as a decimal number, and
                // the ImageGetter below turns it back into a Drawable.
                String unReadHtml = "<font color='#999999'>您收藏的 </font><font color='#333333'>" + replyCommentEntity.title
                        + "</font><font color='#999999'>有新的评论。</font><img src='" + R.drawable.message_unread_icon2 + "'/>";
                ((ViewHolder) holder).tvCommentContent.setText(Html.fromHtml(unReadHtml,new Html.ImageGetter(){
                    @Override
                    public Drawable getDrawable(String source) {
                        // Reverses the src encoding; the value is the same R.drawable id placed in
                        // the string above.
                        int id = Integer.parseInt(source);
                        Drawable d = mContext.getResources().getDrawable(id);
                        // Html sizes the image span from these bounds, and a Drawable with empty
                        // bounds would not show; this uses the icon's own pixel size.
                        d.setBounds(0, 0,d.getIntrinsicWidth() , d.getIntrinsicHeight());
                        return d;
                    }},null));
            } else {
                ((ViewHolder) holder).tvCommentContent.setText(Html.fromHtml("<font color='#999999'>您收藏的 </font><font color='#333333'>" +
                        replyCommentEntity.title + "</font><font color='#999999'>有新的评论。</font>"));
            }

            ((ViewHolder) holder).tvCommentTime.setText(replyCommentEntity.messageTime);
            ((ViewHolder) holder).tvCollectionMsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null or empty redirectUrl leaves the tap without effect.
                    if (!TextUtils.isEmpty(replyCommentEntity.redirectUrl)) {
                        SysUtils.gotoNewsOrVideoDetail(replyCommentEntity.redirectUrl, mContext);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    public int getCount() {
        // listData must be non-null before the RecyclerView asks for the item count.
        return listData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_comment_content)
        TextView tvCommentContent;
        @BindView(R.id.tv_reply_time)
        TextView tvCommentTime;
        @BindView(R.id.lv_collection_msg)
        LinearLayout tvCollectionMsg;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
