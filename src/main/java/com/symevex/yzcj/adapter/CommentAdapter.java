/*
 * Shows comments in a RecyclerView, one inflated row per comment with a round avatar, name, time
 * and text. Tapping a row opens the comment editor as a reply to that comment when a user id is
 * stored in shared preferences, and the login screen otherwise. The list is held by reference, so
 * after setListData or any change to the list the caller must notify the adapter itself.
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
import com.symevex.yzcj.api.bean.entity.CommentEntity;
import com.symevex.yzcj.ui.news.EditCommentActivity;
import com.symevex.yzcj.ui.usercenter.login.LoginActivity;
import com.symevex.yzcj.utils.sharepreference.SharePreferenceUtil;
import com.symevex.yzcj.utils.transformations.CropCircleTransformation;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    LayoutInflater layoutInflater;
    Context mContext;
    List<CommentEntity> listData;

    public CommentAdapter(Context mContext, List<CommentEntity> listData) {
        this.layoutInflater = LayoutInflater.from(mContext);
        this.listData = listData;
        this.mContext = mContext;
    }

    /**
     * Replaces the backing list without notifying the RecyclerView, so a notify call must follow
     * for rows to refresh.
     */
    public void setListData(List<CommentEntity> listData) {
        this.listData = listData;
    }

    /**
     * Returning the position gives each row its own view type, so a holder built for one position
     * is only rebound for that same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_comment_list, viewGroup, false);
        RecyclerView.ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Only holders of the nested type are filled; any other holder is left as it is.
        if (viewHolder instanceof ViewHolder) {
            final CommentEntity item = listData.get(position);

            // The placeholder shows while the avatar loads, and the circle crop makes the image
            // round.
            Glide.with(mContext).load(item.avatar).placeholder(R.drawable.pho_nologin).bitmapTransform(new CropCircleTransformation(mContext))
                    .into(((ViewHolder) viewHolder).imgCommentAvatar);

            ((ViewHolder) viewHolder).tvCommentName.setText(item.name);
            ((ViewHolder) viewHolder).tvCommentTime.setText(item.time);

            // A reply is prefixed with the name of the comment it answers: replyTo.name "A" and
            // comment "ok" give "@A: ok".
            if (item.replyTo != null)
                ((ViewHolder) viewHolder).tvCommentContent.setText("@" + item.replyTo.name + ": " + item.comment);
            else
                ((ViewHolder) viewHolder).tvCommentContent.setText(item.comment);

            ((ViewHolder) viewHolder).rvComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty or absent stored user id counts as logged out.
                    if (!TextUtils.isEmpty(SharePreferenceUtil.getString("userId", mContext))) {
                        //点击弹出评论界面
                        Intent gotoCommentIntent = new Intent(mContext, EditCommentActivity.class);
                        // Concatenating with "" turns each id into a String extra, and a null id
                        // becomes the text "null".
                        gotoCommentIntent.putExtra("categoryId", "" + item.categoryId);
                        gotoCommentIntent.putExtra("newsId", "" + item.newsId);
                        gotoCommentIntent.putExtra("videoId", "" + item.videoId);
                        // The tapped comment's id becomes the target of the reply, and its author
                        // name is passed to the editor as well.
                        gotoCommentIntent.putExtra("replyToCommentId", "" + item.commentId);
                        gotoCommentIntent.putExtra("commentType", item.commentType);
                        gotoCommentIntent.putExtra("commentName", item.name);
                        mContext.startActivity(gotoCommentIntent);
                    } else {
                        Intent gotoLoginIntent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(gotoLoginIntent);
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    /**
     * Throws NullPointerException if the list given to the constructor or setListData was null.
     */
    public int getCount() {
        return listData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_comment_content)
        TextView tvCommentContent;
        @BindView(R.id.tv_comment_name)
        TextView tvCommentName;
        @BindView(R.id.img_comment_avatar)
        ImageView imgCommentAvatar;
        @BindView(R.id.rv_comment)
        RelativeLayout rvComment;
        @BindView(R.id.tv_comment_time)
        TextView tvCommentTime;

        public ViewHolder(View view) {
            super(view);
            // ButterKnife fills the @BindView fields through the matching binding class, so every
            // id must exist in item_comment_list.
            ButterKnife.bind(this, view);
        }

    }
}
