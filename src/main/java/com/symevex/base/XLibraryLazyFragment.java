package com.symevex.base;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * 懒加载：ViewPager 里的页面在对用户可见时才调用 lazyLoad()。
 * 子类在 onCreateView 里建好 mMainView 后自己再调一次 lazyLoad()，因为首页的可见通知早于视图创建。
 */
public abstract class XLibraryLazyFragment extends Fragment {

	/**
	 * Kept by subclasses so the view is built once and reused when the pager recreates the page.
	 */
	protected View mMainView = null;
	/**
	 * The last visibility the pager reported.
	 */
	protected boolean isVisible = false;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		isVisible = isVisibleToUser;
		if (isVisibleToUser) {
			lazyLoad();
		}
	}

	/**
	 * 加载数据；子类自行检查视图是否已建好、是否可见
	 */
	protected abstract void lazyLoad();
}
