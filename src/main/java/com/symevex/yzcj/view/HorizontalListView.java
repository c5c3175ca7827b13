/*
 * Adapter view that keeps one child per adapter item, lays the children side by side and scrolls
 * them by moving the children rather than the view's own scroll offset. setAdapter and the data
 * observer rebuild the children in fillViews. onMeasure sizes each child to its natural width, and
 * onLayout places the children at minus mScrollX and derives mMaxScrollX. Drags go through the
 * gesture detector and flings through computeScroll, and both reach scrollToX, which keeps
 * mScrollX between 0 and mMaxScrollX.
 */
package com.symevex.yzcj.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * 横向列表：适配器的条目从左到右排成一行，左右拖动或快速滑动浏览，点击条目回调 OnItemClickListener。
 * 手势在 dispatchTouchEvent 里处理，外部设置的 OnTouchListener 不影响滚动。
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    /**
     * How far the content is shifted left, in pixels; it stays between 0 and mMaxScrollX.
     */
    private int mScrollX = 0;
    /**
     * Total child width minus the view's width, or 0 when all items fit; set in onLayout.
     */
    private int mMaxScrollX = 0;
    private Scroller mScroller;
    private GestureDetector mGesture;
    private int mTouchSlop;
    /**
     * X of the last ACTION_DOWN, used to decide when a horizontal drag begins.
     */
    private float mDownX;

    private DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Changes and invalidations both rebuild the children from the adapter.
            fillViews();
        }

        @Override
        public void onInvalidated() {
            fillViews();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops a running fling; returning true lets dispatchTouchEvent report
                // the down as handled, so the rest of the gesture arrives here.
                mScroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is the previous x minus the current one, so dragging the finger left
                // (positive) moves further into the content.
                scrollToX(mScrollX + (int) distanceX);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Velocity is negated because a leftward fling (negative velocity) must increase
                // mScrollX; the scroller keeps the end point within 0 to mMaxScrollX.
                mScroller.fling(mScrollX, 0, (int) -velocityX, 0, 0, mMaxScrollX, 0, 0);
                // Schedules a frame so computeScroll starts stepping the fling.
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Child index equals adapter position because fillViews keeps child i for item i;
                // children are already shifted, so the tap x is compared directly, and a tap past
                // the last child clicks nothing.
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                        performItemClick(child, i, mAdapter.getItemId(i));
                        break;
                    }
                }
                return true;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            // The old adapter must stop notifying this view before the new one is attached.
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        // A new adapter always starts at the left edge.
        mScrollX = 0;
        fillViews();
    }

    /** 每个条目一个子视图，重用已有的子视图 */
    private void fillViews() {
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            View old = i < getChildCount() ? getChildAt(i) : null;
            // The existing child at the same index is offered for reuse; if the adapter returns
            // it, it stays where it is.
            View child = mAdapter.getView(i, old, this);
            if (child != old) {
                if (old != null) {
                    removeViewInLayout(old);
                }
                // Views without layout params get their natural width and the full height.
                LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                }
                // addViewInLayout avoids a layout request per child; a single requestLayout
                // follows the loop.
                addViewInLayout(child, i, params, true);
            }
        }
        // Removes children left over when the item count shrank.
        while (getChildCount() > count) {
            removeViewInLayout(getChildAt(count));
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children may be as tall as this view allows, or any height when the parent sets no
        // limit; their width is always unconstrained, so each item takes its natural width.
        int childHeightSpec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST);
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), childHeightSpec);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        // Unless the height is fixed, the view becomes as tall as its tallest child, while the
        // width from super is kept.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            setMeasuredDimension(getMeasuredWidth(), maxHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = 0;
        int height = bottom - top;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child fills the full height and starts right after the previous one, shifted by
            // the current scroll.
            child.layout(x - mScrollX, 0, x - mScrollX + child.getMeasuredWidth(), height);
            x += child.getMeasuredWidth();
        }
        // E.g. three 300 px children in a 500 px view give x = 900 and mMaxScrollX = 400.
        mMaxScrollX = Math.max(0, x - (right - left));
        // After items are removed the old offset may exceed the new maximum, so it is pulled back.
        if (mScrollX > mMaxScrollX) {
            scrollToX(mMaxScrollX);
        }
    }

    private void scrollToX(int x) {
        x = Math.max(0, Math.min(x, mMaxScrollX));
        // dx is the old offset minus the new one; e.g. going from 100 to 150 gives -50, which
        // moves every child 50 px left without a new layout.
        int dx = mScrollX - x;
        if (dx != 0) {
            mScrollX = x;
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).offsetLeftAndRight(dx);
            }
            invalidate();
        }
    }

    @Override
    public void computeScroll() {
        // Called while drawing; it keeps posting frames until the fling finishes.
        if (mScroller.computeScrollOffset()) {
            scrollToX(mScroller.getCurrX());
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 横向拖动超过阈值后由本视图接管，条目收到 CANCEL
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
            // Asking the parent not to intercept keeps an enclosing scrolling parent from taking
            // over the rest of this drag.
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Children get the event first so their own clicks work; the gesture detector then sees
        // every event, even ones a child consumed, so scrolling still works over clickable items.
        boolean handled = super.dispatchTouchEvent(ev);
        handled |= mGesture.onTouchEvent(ev);
        return handled;
    }

    @Override
    public View getSelectedView() {
        // Selection is not supported: there is no selected view, and setSelection does nothing.
        return null;
    }

    @Override
    public void setSelection(int position) {
    }
}
