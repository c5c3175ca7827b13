/*
 * onTouchEvent grows the header by a share of each move while the list sits at its first row.
 * Refresh is armed once the header is taller than its content. On release it either holds the
 * header open and calls onRefresh, or collapses it. Load more starts only from the footer button.
 * mPullRefreshing and mPullLoading stop a second start of the same kind.
 */
package com.symevex.view.refreshLoadListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * ListView with pull-down refresh (header from listview_herder_refresh) and a "more" footer
 * (listview_foot_more). Each part is switched on with setPullRefreshEnable / setPullLoadEnable and
 * tells IXListViewListener when it starts.
 */
public class XListView extends ListView {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	// 手指移动距离与头部拉出高度之比
	private final static float OFFSET_RADIO = 1.8f;

	private XListViewHeader mHeaderView;
	private XListViewFooter mFooterView;
	private IXListViewListener mListViewListener;
	private boolean mEnablePullRefresh = true;
	private boolean mEnablePullLoad = true;
	private boolean mPullRefreshing = false;
	private boolean mPullLoading = false;
	private float mLastY = -1;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mHeaderView = new XListViewHeader(context);
		// Added with no data object and as not selectable, so the header row can't be clicked as
		// an item.
		addHeaderView(mHeaderView, null, false);
		mFooterView = new XListViewFooter(context);
		mFooterView.setOnMoreClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addFooterView(mFooterView, null, false);
	}

	public XListViewHeader getmHeaderView() {
		return mHeaderView;
	}

	public XListViewFooter getmFooterView() {
		return mFooterView;
	}

	public void setXListViewListener(IXListViewListener l) {
		mListViewListener = l;
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		if (!enable) {
			// Collapses any header that is already pulled out, so it doesn't stay on screen once
			// refresh is off.
			mHeaderView.setVisibleHeight(0);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		mFooterView.show(enable);
	}

	private void startLoadMore() {
		// Does nothing while disabled or while a load is running, so repeated taps call onLoadMore
		// once.
		if (!mEnablePullLoad || mPullLoading) {
			return;
		}
		mPullLoading = true;
		mFooterView.setLoading(true);
		if (mListViewListener != null) {
			mListViewListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// mLastY is -1 between gestures; a move that arrives without a DOWN first seeds it here,
		// so its first delta is 0.
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// The visible-height test lets an upward drag shrink a header that is already out,
			// instead of scrolling the list.
			if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
					&& (mHeaderView.getVisibleHeight() > 0 || deltaY > 0)) {
				// 在顶部下拉：拉出刷新头
				mHeaderView.setVisibleHeight((int) (mHeaderView.getVisibleHeight() + deltaY / OFFSET_RADIO));
				// A 90 px finger move adds 50 px of header (90 / 1.8); past the content height the
				// hint switches to release.
				mHeaderView.setState(mHeaderView.getVisibleHeight() > mHeaderView.getContentHeight()
						? XListViewHeader.STATE_READY : XListViewHeader.STATE_NORMAL);
				// Pins the list to its first row and consumes the move, so the list doesn't scroll
				// while the header grows.
				setSelection(0);
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mLastY = -1;
			if (mEnablePullRefresh && !mPullRefreshing && mHeaderView.getVisibleHeight() > 0) {
				if (mHeaderView.getState() == XListViewHeader.STATE_READY) {
					mPullRefreshing = true;
					mHeaderView.setState(XListViewHeader.STATE_REFRESHING);
					// Snaps to the full content height, so the refreshing text stays in view.
					mHeaderView.setVisibleHeight(mHeaderView.getContentHeight());
					if (mListViewListener != null) {
						mListViewListener.onRefresh();
					}
				} else {
					mHeaderView.setVisibleHeight(0);
				}
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}
}
