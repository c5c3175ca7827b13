/*
 * Refresh listener for PullToRefreshLayout: a refresh ends at once, while a load-more ends after a
 * five-second delay and then asks impl to append a page.
 */
package com.symevex.view.refreshloadgridview;

import android.os.Handler;
import android.os.Message;

public class MyListener implements PullToRefreshLayout.OnGridViewRefreshListener {
	@Override
	public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {


			pullToRefreshLayout.refreshFinish(0);

	}

	@Override
	public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {

		new Handler() {
			@Override
			public void handleMessage(Message msg) {

				pullToRefreshLayout.loadmoreFinish(0);
				Message m = new Message();
				m.what = impl.UPDATE_GRIDVIEW_LOAD_MORE;
				// impl.handler is static and set only by impl.init, which must have run before
				// this message is sent.
				impl.handler.sendMessage(m);
			}
		}.sendEmptyMessageDelayed(0, 5000);

	}
}
