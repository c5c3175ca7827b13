/*
 * Activity that shows numbers in a GridView and grows the list by twelve at a time. init fills the
 * list with 0 to 11 and creates the static handler. widgetConfigure hands the adapter that same
 * list, so each load-more message appends to what the grid shows and then scrolls toward the end.
 */
package com.symevex.view.refreshloadgridview;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.symevex.adapter.MyBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class impl extends Activity implements PullToRefreshLayout.OnGridViewRefreshListener {
	public final static int UPDATE_GRIDVIEW_LOAD_MORE = 0;

	public String tag = "MainActivity";
	/**
	 * Application context set in init and used to build item views.
	 */
	public static Context ctxt = null;

	public GridView gridview = null;
	public static Handler handler = null;
	public MyBaseAdapter adapter = null;

	public List<Integer> listGridview = null;

	/**
	 * Counts pages loaded beyond the first; it is static, so all instances share it.
	 */
	public static int index = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		init();
		widgetConfigure();
	}

	public void init() {
		ctxt = this.getApplicationContext();
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch(msg.what){
					case UPDATE_GRIDVIEW_LOAD_MORE:
						// Example: the first message makes index 1 and appends 12 to 23, and the
						// second appends 24 to 35.
						index++;
						for(int k=0; k< 12; k++){
							int t = (index) * 12 + k;
							listGridview.add(t);
							adapter.notifyDataSetChanged();
						}
						// 滚动到最新一行
						gridview.smoothScrollToPosition(adapter.getCount());
						break;
				}
			}
		};

		listGridview = new ArrayList<>();
		// 初始化 GridView 数据
		for(int k =0; k < 12; k++) {
			listGridview.add(k);
		}

	}

	public void widgetConfigure(){
		gridview = new GridView(this);
		setContentView(gridview);
		adapter = new MyBaseAdapter<Integer>() {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A recycled view is cast back to TextView, so only TextViews may be returned
				// here.
				TextView item = convertView != null ? (TextView) convertView : new TextView(ctxt);
				item.setText(String.valueOf(getItem(position)));
				return item;
			}
		};
		adapter.data = listGridview;
		gridview.setAdapter(adapter);
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

	}




}
