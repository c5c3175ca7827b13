/*
 * Inflates the footer layout and gives XListView its button and progress bar. The button's click
 * starts loading, setLoading swaps the button for the spinner, and show hides the whole footer.
 */
package com.symevex.view.refreshLoadListView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.symevex.R;

/**
 * XListView 的底部“加载更多”：点击按钮开始加载，加载时显示进度圈。
 */
public class XListViewFooter extends LinearLayout {

	private View mContainer;
	private Button mMore;
	private ProgressBar mProgress;

	public XListViewFooter(Context context) {
		super(context);
		mContainer = LayoutInflater.from(context).inflate(R.layout.listview_foot_more, this, false);
		addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		mMore = (Button) mContainer.findViewById(R.id.listview_more);
		mProgress = (ProgressBar) mContainer.findViewById(R.id.list_more_progress);
	}

	public void setOnMoreClickListener(View.OnClickListener listener) {
		mMore.setOnClickListener(listener);
	}

	public void setLoading(boolean loading) {
		// INVISIBLE rather than GONE keeps each view's space, so the footer's height stays steady
		// while button and spinner swap.
		mMore.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
		mProgress.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
	}

	/** 显示或隐藏整个底部 */
	public void show(boolean show) {
		// GONE gives up the container's space, so a hidden footer adds no height to the list.
		mContainer.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	public void setbottomTitle(int color) {
		mMore.setTextColor(color);
	}
}
