package com.symevex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter base: subclasses set context (and usually data) in their constructor and write
 * getView.
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {
	public Context context = null;
	public List<T> data = new ArrayList<T>();
	public LayoutInflater mInflater = null;

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public T getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 用新列表替换当前数据并刷新；null 保留原数据。param 不使用（调用方传 1）
	 */
	public void refersh(List<T> dataList, Object... param) {
		if (dataList != null) {
			data.clear();
			data.addAll(dataList);
		}
		notifyDataSetChanged();
	}
}
