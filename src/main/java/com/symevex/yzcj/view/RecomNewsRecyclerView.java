/*
 * List of video rows built by hand instead of with an adapter. initializeData clears any previous
 * rows, then inflates one item layout per entry, fills in its text and thumbnail, and makes each
 * row open the video detail screen. An empty or null list hides the whole view; visibility is set
 * nowhere else, so showing it again is up to the caller.
 */
package com.symevex.yzcj.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.symevex.yzcj.R;
import com.symevex.yzcj.api.bean.entity.MovieCategoryItem;
import com.symevex.yzcj.ui.movie.VideoDetailActivity;

import java.util.List;

public class RecomNewsRecyclerView extends LinearLayout {
	public RecomNewsRecyclerView(Context context) {
		super(context);
	}

	public RecomNewsRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RecomNewsRecyclerView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void initializeData(List<MovieCategoryItem> recommendNewsList) {

		removeAllViews();
		LayoutInflater flater = LayoutInflater.from(getContext());
		if (recommendNewsList == null || recommendNewsList.size() == 0) {
			setVisibility(GONE);
			return;
		}
		for (final MovieCategoryItem item : recommendNewsList) {
			// With a null parent, the layout params on the item root in XML are ignored and this
			// LinearLayout's defaults apply.
			View layout = flater.inflate(R.layout.item_movie_category_list,
					null);
			ImageView imgNewsAvatar = ButterKnife.findById(layout,
					R.id.img_news);
			TextView tvNewsContent = ButterKnife.findById(layout,
					R.id.tv_news_content);
			TextView tvEditTime = ButterKnife
					.findById(layout, R.id.tv_publish_time);

			LinearLayout layout1 = ButterKnife.findById(layout,
					R.id.rv_normal_parent);
			TextView tvPlayDuration = ButterKnife.findById(layout,
					R.id.tv_play_duration);
			TextView tvPlayCounter = ButterKnife.findById(layout,
					R.id.tv_play_counter);

			ButterKnife.findById(layout, R.id.line).setVisibility(View.VISIBLE);
			tvEditTime.setText(item.time);
			tvNewsContent.setText(item.title);
			// bg_default fills the image while the thumbnail at item.thumbUrl loads.
			Glide.with(getContext())
					.load(item.thumbUrl).placeholder(R.drawable.bg_default)
					.into(imgNewsAvatar);

			tvPlayDuration.setText(item.duration);
			tvPlayCounter.setText(item.playTimes + "播放");
			// item is final, so each listener captures its own row's entry and sends item.videoId
			// as "videoId" and item.id as "categoryId".
			layout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent gotoNewsDetailIntent = new Intent(getContext(),
							VideoDetailActivity.class);
					gotoNewsDetailIntent.putExtra("videoId", item.videoId);
					gotoNewsDetailIntent.putExtra("categoryId", item.id);
					getContext().startActivity(gotoNewsDetailIntent);
				}
			});
			addView(layout);
		}
	}
}
