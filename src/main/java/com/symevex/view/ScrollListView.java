/*
 * ScrollView that sets the shared NoScrollViewPager.noScroll flag from the touch height on each
 * press and drag, then scrolls as usual.
 */
package com.symevex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ScrollListView extends ScrollView {

	private float mDownX;
	private float mDownY;

	public ScrollListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollListView(Context context) {
		super(context);
	}

	// 重写onTouchEvent
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		float x = ev.getX();
		float y = ev.getY();
		Log.i("scrolltrace", "x=" + x);
		Log.i("scrolltrace", "y=" + y);
		// Coordinates are relative to this view. A y of 200 sets noScroll true and a y of 400 sets
		// it false, while exactly 350 counts as the upper zone. Release and other actions leave
		// the flag as it was last set.
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 触点在上方区域时禁止外层ViewPager滑动
			if(y > 350){
				NoScrollViewPager.noScroll = false;
				Log.i("scrolltrace", "ACTION_DOWN  false");
			}else{
				Log.i("scrolltrace", "ACTION_DOWN  true");
				NoScrollViewPager.noScroll = true;
			}
			break;
		case MotionEvent.ACTION_MOVE:

			if(y > 350){
				Log.i("scrolltrace", "ACTION_MOVE  false");
				NoScrollViewPager.noScroll = false;
			}else{
				Log.i("scrolltrace", "ACTION_MOVE  true");
				NoScrollViewPager.noScroll = true;
			}
			
			break;
		case MotionEvent.ACTION_UP:
			break;

		default:
			break;
		}
		// The flag is only a side effect, and this view's own scrolling is unchanged.
		return super.onTouchEvent(ev);
	}

}
