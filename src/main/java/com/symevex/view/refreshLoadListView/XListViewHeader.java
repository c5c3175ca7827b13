/*
 * Keeps the header's shown height in its inflated container's layout params, and keeps a state
 * (normal, ready or refreshing) that picks the hint text. XListView sets the height as the finger
 * moves and compares it with getContentHeight to choose the state.
 */
package com.symevex.view.refreshLoadListView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.symevex.R;

/**
 * XListView 的下拉头：高度随手指拉出，文字提示下拉、松开或正在刷新。
 */
public class XListViewHeader extends LinearLayout {
	public final static int STATE_NORMAL = 0;
	public final static int STATE_READY = 1;
	public final static int STATE_REFRESHING = 2;

	private View mContainer;
	private TextView mHintText;
	private int mState = STATE_NORMAL;

	public XListViewHeader(Context context) {
		super(context);
		setOrientation(VERTICAL);
		mContainer = LayoutInflater.from(context).inflate(R.layout.listview_herder_refresh, this, false);
		// 初始时拉出高度为 0
		addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		mHintText = (TextView) mContainer.findViewById(R.id.listview_head_txt);
	}

	public void setState(int state) {
		// Skips a repeated state, so the text is set only on a change.
		if (state == mState) {
			return;
		}
		switch (state) {
		case STATE_READY:
			mHintText.setText("松开刷新");
			break;
		case STATE_REFRESHING:
			mHintText.setText("正在刷新...");
			break;
		default:
			mHintText.setText("下拉刷新");
			break;
		}
		mState = state;
	}

	public int getState() {
		return mState;
	}

	/** 刷新头完整显示时的高度 */
	public int getContentHeight() {
		// Measured without limits, so the result is the natural height and not the pulled-out
		// height held in the layout params.
		mContainer.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		return mContainer.getMeasuredHeight();
	}

	public void setVisibleHeight(int height) {
		LayoutParams lp = (LayoutParams) mContainer.getLayoutParams();
		// Clamps to 0, so an upward drag that overshoots leaves the header hidden rather than at a
		// negative height.
		lp.height = Math.max(height, 0);
		mContainer.setLayoutParams(lp);
	}

	public int getVisibleHeight() {
		return mContainer.getLayoutParams().height;
	}

	public void settimeColor(int color) {
		mHintText.setTextColor(color);
	}
}
