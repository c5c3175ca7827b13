/*
 * Listener contract for scroll position changes reported by an ObservableScrollView.
 */
package com.symevex.yzcj.interf;

import com.symevex.yzcj.view.ObservableScrollView;

public interface ScrollViewListener {

	/**
	 * 滑动
	 */
	void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);

}
