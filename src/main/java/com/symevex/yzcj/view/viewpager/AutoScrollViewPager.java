/*
 * Pages forward on a repeating main-thread timer: startAutoScroll posts scrollTask, and each run
 * moves one page and then reposts itself. Every place that schedules the task first removes any
 * pending copy, so at most one copy waits in the queue. Touches pause the timer and restart it,
 * and detaching from the window drops it while the flag stays set for reattach.
 */
package com.symevex.yzcj.view.viewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 轮播图翻页：startAutoScroll 后每隔 INTERVAL 毫秒翻到下一页，最后一页之后回到第一页。
 * 手指按住时暂停，松开后重新计时；离开窗口时停止。
 */
public class AutoScrollViewPager extends ViewPager {

    public static final long INTERVAL = 4000;

    private boolean isAutoScroll = false;

    /**
     * Wraps without animation. With 3 pages and item 2 shown, next is 3, which is not below 3, so
     * item 0 is set with smooth scroll off; from item 0 it smooth-scrolls to 1. It reposts even
     * with no adapter or only one page, so scrolling begins once pages arrive.
     */
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                int next = getCurrentItem() + 1;
                setCurrentItem(next < adapter.getCount() ? next : 0, next < adapter.getCount());
            }
            postDelayed(this, INTERVAL);
        }
    };

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        isAutoScroll = true;
        removeCallbacks(scrollTask);
        postDelayed(scrollTask, INTERVAL);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isAutoScroll) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                removeCallbacks(scrollTask);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                removeCallbacks(scrollTask);
                postDelayed(scrollTask, INTERVAL);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isAutoScroll) {
            removeCallbacks(scrollTask);
            postDelayed(scrollTask, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
