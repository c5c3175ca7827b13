/*
 * Keeps a head text view at child 0, a foot text view at child 1 and the content at child 2, and
 * onLayout shifts all three by pullDownY + pullUpY. dispatchTouchEvent turns vertical drags into
 * these offsets before the content sees them. The state moves from INIT to a release state, then
 * to refreshing or loading, then to DONE after a finish call. It returns to INIT a second later.
 * At most one of the two offsets is nonzero at a time.
 */
package com.symevex.view.refreshloadgridview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.symevex.view.refreshloadgridview.pullableview.Pullable;

/**
 * Holds one content view (a Pullable, or any view that reports whether it can scroll) with a
 * refresh head above it and a load-more foot below it. Pulling the content down past the head, or
 * up past the foot, and releasing keeps the head or foot showing "refreshing" / "loading" until
 * refreshFinish / loadmoreFinish (0 = success), which show the result briefly and then hide it.
 */
public class PullToRefreshLayout extends ViewGroup {

	public interface OnGridViewRefreshListener {
		void onRefresh(PullToRefreshLayout pullToRefreshLayout);

		void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
	}

	public static final int SUCCEED = 0;
	public static final int FAIL = 1;

	private static final int INIT = 0;
	private static final int RELEASE_TO_REFRESH = 1;
	private static final int REFRESHING = 2;
	private static final int RELEASE_TO_LOAD = 3;
	private static final int LOADING = 4;
	private static final int DONE = 5;

	// 手指移动距离与拉出距离之比
	private static final float RADIO = 2f;
	// 结果提示停留时间
	private static final long RESULT_SHOW_TIME = 1000;

	private int state = INIT;
	private TextView headView;
	private TextView loadmoreView;
	private float pullDownY = 0;
	private float pullUpY = 0;
	private float lastY;
	private boolean pulling = false;
	private Handler handler = new Handler();

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 16 dp in pixels, e.g. 32 px at density 2.
		int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
		headView = new TextView(context);
		headView.setGravity(Gravity.CENTER);
		headView.setPadding(0, padding, 0, padding);
		loadmoreView = new TextView(context);
		loadmoreView.setGravity(Gravity.CENTER);
		loadmoreView.setPadding(0, padding, 0, padding);
		// Fixed indexes 0 and 1 let getPullableView take child 2 as the content; XML children are
		// added after the constructor runs, so they land from index 2 on.
		addView(headView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(loadmoreView, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		changeState(INIT);
	}

	/** 内容视图：头和尾之后的第一个子视图 */
	private View getPullableView() {
		// With no content child both pull checks return false, so no drag starts.
		return getChildCount() > 2 ? getChildAt(2) : null;
	}

	private boolean canPullDown() {
		View v = getPullableView();
		if (v == null) {
			return false;
		}
		// Without Pullable, a view that can't scroll any further up is taken to be at its top.
		return v instanceof Pullable ? ((Pullable) v).canPullDown() : !v.canScrollVertically(-1);
	}

	private boolean canPullUp() {
		View v = getPullableView();
		if (v == null) {
			return false;
		}
		return v instanceof Pullable ? ((Pullable) v).canPullUp() : !v.canScrollVertically(1);
	}

	private void changeState(int to) {
		state = to;
		switch (state) {
		case INIT:
			headView.setText("下拉刷新");
			loadmoreView.setText("上拉加载更多");
			break;
		case RELEASE_TO_REFRESH:
			headView.setText("释放立即刷新");
			break;
		case REFRESHING:
			headView.setText("正在刷新...");
			break;
		case RELEASE_TO_LOAD:
			loadmoreView.setText("释放立即加载");
			break;
		case LOADING:
			loadmoreView.setText("正在加载...");
			break;
		default:
			break;
		}
	}

	/**
	 * 刷新结束
	 *
	 * @param refreshResult SUCCEED 或 FAIL
	 */
	public void refreshFinish(int refreshResult) {
		headView.setText(refreshResult == SUCCEED ? "刷新成功" : "刷新失败");
		// DONE counts as busy in dispatchTouchEvent, so no new pull starts while the result is
		// showing.
		state = DONE;
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Clearing the offset and laying out again slides the head back out of view.
				pullDownY = 0;
				changeState(INIT);
				requestLayout();
			}
		}, RESULT_SHOW_TIME);
	}

	/**
	 * 加载更多结束
	 *
	 * @param refreshResult SUCCEED 或 FAIL
	 */
	public void loadmoreFinish(int refreshResult) {
		loadmoreView.setText(refreshResult == SUCCEED ? "加载成功" : "加载失败");
		state = DONE;
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				pullUpY = 0;
				changeState(INIT);
				requestLayout();
			}
		}, RESULT_SHOW_TIME);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getY();
			pulling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - lastY;
			lastY = ev.getY();
			boolean busy = state == REFRESHING || state == LOADING || state == DONE;
			// The pullUpY == 0 test keeps the two directions apart; once the head is out, moves in
			// either direction keep adjusting it until its offset is back to 0.
			if (!busy && pullUpY == 0 && (pullDownY > 0 || (dy > 0 && canPullDown()))) {
				// A 100 px finger move shifts the content 50 px (RADIO 2), and the offset never
				// goes below 0.
				pullDownY = Math.max(0, pullDownY + dy / RADIO);
				changeState(pullDownY > headView.getMeasuredHeight() ? RELEASE_TO_REFRESH : INIT);
			} else if (!busy && pullDownY == 0 && (pullUpY < 0 || (dy < 0 && canPullUp()))) {
				pullUpY = Math.min(0, pullUpY + dy / RADIO);
				// pullUpY is negative, so its size is compared with the foot height.
				changeState(-pullUpY > loadmoreView.getMeasuredHeight() ? RELEASE_TO_LOAD : INIT);
			} else {
				break;
			}
			if (!pulling) {
				// 开始拉动：取消内容视图上的这次触摸
				pulling = true;
				// The content already got the DOWN; a CANCEL copy ends that gesture there, so it
				// stops scrolling or pressing, and the rest of the drag is consumed here.
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.dispatchTouchEvent(cancel);
				cancel.recycle();
			}
			requestLayout();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (state == RELEASE_TO_REFRESH) {
				changeState(REFRESHING);
				// Holds the head fully in view while refreshing.
				pullDownY = headView.getMeasuredHeight();
			} else if (state == RELEASE_TO_LOAD) {
				changeState(LOADING);
				pullUpY = -loadmoreView.getMeasuredHeight();
			} else if (state == INIT) {
				pullDownY = 0;
				pullUpY = 0;
			}
			requestLayout();
			// The UP of a drag is consumed, since the content has already had its CANCEL.
			if (pulling) {
				pulling = false;
				return true;
			}
			break;
		default:
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		// Head and foot take their natural heights; the content gets exactly this layout's size,
		// so at offset 0 it fills the view.
		measureChild(headView, widthMeasureSpec, heightMeasureSpec);
		measureChild(loadmoreView, widthMeasureSpec, heightMeasureSpec);
		View content = getPullableView();
		if (content != null) {
			content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// With pullDownY 60 and a head 48 px tall, the head spans 12..60, the content starts at 60
		// and the foot sits right below it.
		int offset = (int) (pullDownY + pullUpY);
		int width = r - l;
		int height = b - t;
		headView.layout(0, offset - headView.getMeasuredHeight(), width, offset);
		View content = getPullableView();
		if (content != null) {
			content.layout(0, offset, width, offset + height);
		}
		loadmoreView.layout(0, offset + height, width, offset + height + loadmoreView.getMeasuredHeight());
	}
}
