/*
 * Contract for fragments that can be asked to load or refresh their data.
 */
package com.symevex.yzcj.interf;

public interface IFragmentGetData {
	/**
	 * fragment中获取数据
	 */
	public void onRefresh();
}
