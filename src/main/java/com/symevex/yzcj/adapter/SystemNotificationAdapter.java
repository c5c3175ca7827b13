/*
 * Shows system notifications in a RecyclerView, one item_reply_list row each. onCreateViewHolder
 * inflates a row, and ViewHolder binds its views through ButterKnife. onBindViewHolder fills in
 * the content and time, adds an inline icon to unread messages, and opens the redirect target when
 * the row is tapped. The list is kept by reference, so setListData only swaps it and the caller
 * must notify the adapter afterwards.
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
import com.symevex.yzcj.api.bean.entity.SystemNotificationEntity;
import com.symevex.yzcj.utils.SysUtils;

import java.util.List;

public class SystemNotificationAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    LayoutInflater layoutInflater;
    /**
     * Kept by reference, not copied; getCount reads its size, so it must not be null.
     */
    List<SystemNotificationEntity> listData;

    Context mContext;

    public SystemNotificationAdapter(Context context, List<SystemNotificationEntity> listData) {
        this.layoutInflater = LayoutInflater.from(context);
        this.listData = listData;
        this.mContext = context;
    }

    /**
     * Builds the same state as the two-argument constructor.
     */
    public SystemNotificationAdapter(Context context, List<SystemNotificationEntity> listData, boolean isAddHeader){
        this.layoutInflater = LayoutInflater.from(context);
        this.listData = listData;
        this.mContext = context;
    }

    public void setListData(List<SystemNotificationEntity> listData) {
        this.listData = listData;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the row takes its layout params
        // from the RecyclerView while the RecyclerView does the attaching itself.
        View view = layoutInflater.inflate(R.layout.item_reply_list, parent, false);
        RecyclerView.ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // check type
        if(holder instanceof ViewHolder){
            final SystemNotificationEntity replyCommentEntity = listData.get(position);
            // Only messageIsNew equal to "1" counts as unread; any other value, including the
            // default "", shows plain text.
            if("1".equals(replyCommentEntity.messageIsNew)){
                // The icon's resource id is written as the img src so that the ImageGetter below
                // can turn it back into a drawable. The full stop sits inside the grey font tag.
                String unReadHtml = "<font color='#333333'>"+replyCommentEntity.messageContent+"。</font>"
                        +"<img src='"+R.drawable.message_unread_icon2+"'/>";
                ((ViewHolder) holder).tvCommentContent.setText(Html.fromHtml(unReadHtml, new Html.ImageGetter() {
                    @Override
                    public Drawable getDrawable(String source) {
                        // source is the resource id text from the img tag. Bounds are set to the
                        // intrinsic size because a drawable without bounds takes up no space in
                        // the text.
                        int id = Integer.parseInt(source);
                        //根据id从资源文件中获取图片对象
                        Drawable d = mContext.getResources().getDrawable(id);
                        d.setBounds(0,0,d.getIntrinsicWidth(),d.getIntrinsicHeight());//设置大小
                        return d;
                    }
                }, null));
            }else{
                ((ViewHolder) holder).tvCommentContent.setText(replyCommentEntity.messageContent);
            }
            ((ViewHolder) holder).tvCommentTime.setText(replyCommentEntity.messageTime);
            ((ViewHolder) holder).lvCollectionMsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap does nothing when redirectUrl is null or empty.
                    if(!TextUtils.isEmpty(replyCommentEntity.redirectUrl)){
                        SysUtils.gotoNewsOrVideoDetail(replyCommentEntity.redirectUrl,
                                mContext);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Same value as getCount, the current size of listData.
        return getCount();
    }

    public int getCount() {
        return listData.size();
    }

    /**
     * The three fields are filled by ButterKnife.bind in the constructor, and are null until that
     * call.
     */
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
