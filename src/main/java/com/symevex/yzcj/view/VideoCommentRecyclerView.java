/*
 * Builds a list of comment rows inside this layout, inflating one item per entry rather than
 * recycling views. initializeData rebuilds the list from scratch on each call. Each row shows the
 * avatar, name, time and text, and opens the comment editor when tapped.
 */
package com.symevex.yzcj.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.symevex.yzcj.R;
import com.symevex.yzcj.api.bean.entity.CommentEntity;
import com.symevex.yzcj.ui.news.EditCommentActivity;
import com.symevex.yzcj.utils.transformations.CropCircleTransformation;

import java.util.ArrayList;

public class VideoCommentRecyclerView extends LinearLayout {


	public VideoCommentRecyclerView(Context context) {
		super(context);
	}

	public VideoCommentRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VideoCommentRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void initializeData(ArrayList<CommentEntity> commentList){
		// Clearing first means a repeat call replaces the rows rather than appending to them.
		removeAllViews();
		LayoutInflater flater = LayoutInflater.from(getContext());
		// A null or empty list hides the whole view instead of showing zero rows.
		if(commentList != null && commentList.size() != 0){
			for(final CommentEntity item : commentList){
				View layout = flater.inflate(R.layout.item_comment_list,null);
				ImageView imgCommentAvatar = (ImageView)ButterKnife.findById(layout,R.id.img_comment_avatar);
				TextView tvCommentName = (TextView)ButterKnife.findById(layout,R.id.tv_comment_name);
				TextView tvCommentTime = (TextView)ButterKnife.findById(layout,R.id.tv_comment_time);
				TextView tvCommentContent = (TextView)ButterKnife.findById(layout,R.id.tv_comment_content);
				RelativeLayout layout1 = (RelativeLayout)ButterKnife.findById(layout,R.id.rv_comment);

				// Glide loads the avatar asynchronously, showing the placeholder until it arrives
				// and cropping the result to a circle.
				Glide.with(getContext()).load(item.avatar)
						.placeholder(R.drawable.pho_nologin)
						.bitmapTransform(new CropCircleTransformation(getContext()))
						.into(imgCommentAvatar);
				tvCommentName.setText(item.name);
				tvCommentTime.setText(item.time);
				// Replies get the replied-to name as a prefix; for example, reply name X and text
				// hi give "@X: hi".
				if(item.replyTo != null){
					tvCommentContent.setText("@"+item.replyTo.name +": "+item.comment);
				}else{
					tvCommentContent.setText(item.comment);
				}

				// Tapping a row opens EditCommentActivity with the tapped comment's ids as extras,
				// passing its commentId as replyToCommentId so the new comment targets it. Because
				// item is final, each listener captures its own row's entry.
				layout.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent gotoCommentIntent = new Intent(getContext(), EditCommentActivity.class);
						gotoCommentIntent.putExtra("categoryId", item.categoryId);
						gotoCommentIntent.putExtra("newsId", item.newsId);
						gotoCommentIntent.putExtra("videoId", item.videoId);
						gotoCommentIntent.putExtra("commentType", item.commentType);
						gotoCommentIntent.putExtra("replyToCommentId", item.commentId);
						getContext().startActivity(gotoCommentIntent);
					}
				});

				addView(layout);
			}
		}else{
			setVisibility(GONE);
		}
	}
}
