/*
 * Lists reply and like messages in a RecyclerView, one item_reply_list row per entry.
 * onBindViewHolder builds each row's text as HTML from the sender's name and the content. It picks
 * the verb from messageType and appends an unread icon when messageIsNew is "1". Tapping a row
 * opens the linked news or video through SysUtils when the entry has a redirect URL.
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
import com.symevex.yzcj.api.bean.entity.ReplyMessageEntity;
import com.symevex.yzcj.utils.SysUtils;

import java.util.List;

public class ReplyOrCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;
    LayoutInflater layoutInflater;
    /**
     * Held by reference; setListData swaps it without notifying, so callers must call
     * notifyDataSetChanged afterwards.
     */
    List<ReplyMessageEntity> listData;

    public ReplyOrCommentAdapter(Context context, List<ReplyMessageEntity> listData) {
        layoutInflater = LayoutInflater.from(context);
        this.listData = listData;
        mContext = context;
    }

    public ReplyOrCommentAdapter(Context context, List<ReplyMessageEntity> listData,
                                 boolean isAddHeader) {
        layoutInflater = LayoutInflater.from(context);
        this.listData = listData;
        mContext = context;

    }

    public void setListData(List<ReplyMessageEntity> listData) {
        this.listData = listData;

    }

    @Override
    public int getItemViewType(int position) {

        // Each row gets its own view type equal to its position, so RecyclerView reuses a holder
        // only for that same position.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_reply_list, parent, false);
        RecyclerView.ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {
        if (rawHolder instanceof ViewHolder) {
            final ReplyMessageEntity replyCommentEntity = listData.get(position);
            ((ViewHolder) rawHolder).tvCommentTime.setText(replyCommentEntity.messageTime);

            // Type "2" renders as a like ("赞了您") and type "1" as a reply ("回复了您"); any other type
            // leaves the content text as it was.
            if ("2".equals(replyCommentEntity.messageType)) {
                // Unread messages ("1") get an img tag after the text. Name and content go through
                // htmlEncode, so characters such as < or & show as text instead of being read as
                // tags, and String.valueOf turns a null into the word null.
                if ("1".equals(replyCommentEntity.messageIsNew)) {
                    // the img src is a drawable resource id resolved by the ImageGetter below
                    String unReadHtml = "<font color='#c43636'>" + TextUtils.htmlEncode(String.valueOf(replyCommentEntity.name)) + " </font><font color='#999999'>赞了您: </font><font color='#333333'>" + TextUtils.htmlEncode(String.valueOf(replyCommentEntity.content)) + "。</font><img src='" + R.drawable.message_unread_icon2 + "'/>";
                    ((ViewHolder) rawHolder).tvCommentContent.setText(Html.fromHtml(unReadHtml, new Html.ImageGetter() {

                        @Override
                        public Drawable getDrawable(String source) {

                            int id = Integer.parseInt(source);

                            Drawable d = mContext.getResources().getDrawable(id);

                            // Bounds are set from the drawable's intrinsic size because Html draws
                            // an image using the drawable's bounds, which are otherwise empty.
                            d.setBounds(0, 0, d.getIntrinsicWidth(),
                                    d.getIntrinsicHeight());

                            return d;

                        }

                    }, null));
                } else {
                    // Read messages get the same text with no image, so plain fromHtml without an
                    // ImageGetter is enough.
                    String readHtml = "<font color='#c43636'>" + TextUtils.htmlEncode(String.valueOf(replyCommentEntity.name)) + " </font><font color='#999999'>赞了您: </font><font color='#333333'>" + TextUtils.htmlEncode(String.valueOf(replyCommentEntity.content)) + "。</font>";
                    ((ViewHolder) rawHolder).tvCommentContent.setText(Html.fromHtml(readHtml));
                }

            } else if ("1".equals(replyCommentEntity.messageType)) {
                if ("1".equals(replyCommentEntity.messageIsNew)) {
                    String unReadHtml = "<font color='#c43636'>" + TextUtils.htmlEncode(String.valueOf(replyCommentEntity.name)) + " </font><font color='#999999'>回复了您: </font><font color='#333333'>" + TextUtils.htmlEncode(String.valueOf(replyCommentEntity.content)) + "。</font><img src='" + R.drawable.message_unread_icon2 + "'/>";
                    ((ViewHolder) rawHolder).tvCommentContent.setText(Html.fromHtml(unReadHtml, new Html.ImageGetter() {


                        @Override
                        public Drawable getDrawable(String source) {


                            int id = Integer.parseInt(source);

                            Drawable d = mContext.getResources().getDrawable(id);

                            d.setBounds(0, 0, d.getIntrinsicWidth(),
                                    d.getIntrinsicHeight());

                            return d;

                        }

                    }, null));
                } else {
                    ((ViewHolder) rawHolder).tvCommentContent.setText(Html.fromHtml("<font color='#c43636'>" + TextUtils.htmlEncode(String.valueOf(replyCommentEntity.name)) + " </font><font color='#999999'>回复了您: </font><font color='#333333'>" + TextUtils.htmlEncode(String.valueOf(replyCommentEntity.content)) + "。</font>"));
                }

            }
            ((ViewHolder) rawHolder).lvCollectionMsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty or null redirectUrl makes the tap do nothing.
                    if (!TextUtils.isEmpty(replyCommentEntity.redirectUrl)) {
                        SysUtils.gotoNewsOrVideoDetail(replyCommentEntity.redirectUrl, mContext);

                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // This adapter adds no headers or footers, so the item count is just the list size and
        // positions index listData directly.
        return getCount();
    }

    public int getCount() {
        return listData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_comment_content)
        TextView tvCommentContent;
        @BindView(R.id.tv_reply_time)
        TextView tvCommentTime;
        @BindView(R.id.lv_collection_msg)
        LinearLayout lvCollectionMsg;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }

}
