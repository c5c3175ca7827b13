/*
 * Activity that builds an XListView in code with pull-to-refresh on and load-more off, registers
 * itself as the listener, and colours the header time white and the footer bottom title black.
 */
package com.symevex.view.refreshLoadListView;

import android.app.Activity;
import android.os.Bundle;

import com.symevex.R;

public class Impl extends Activity implements XListView.IXListViewListener {
	XListView listview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		listview = new XListView(this, null);
		setContentView(listview);
		listview.setPullRefreshEnable(true);
		listview.setPullLoadEnable(false);
		listview.setXListViewListener(this);
		listview.getmHeaderView().settimeColor(getResources().getColor(R.color.white));
		listview.getmFooterView().setbottomTitle(getResources().getColor(R.color.black));
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
	}
}
