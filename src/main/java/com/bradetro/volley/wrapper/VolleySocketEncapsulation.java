/*
 * Holds what one request needs: a URL and a loading-dialog flag, both fixed by the constructor,
 * plus a form-parameter map that callers fill one pair at a time.
 */
package com.bradetro.volley.wrapper;

import java.util.HashMap;

/********************************************************************
 * @File VolleySocketEncapsulation.java
 * @Description: 一次请求的地址、参数和是否显示加载框，由 VolleyEncapsulation 读取
 *
 *********************************************************************/
public class VolleySocketEncapsulation {

	private String mUrl;
	private boolean isShowLoading;
	/**
	 * POST 表单参数；GET 的参数已拼在 url 里，此表为空
	 */
	private HashMap<String, String> mDataHashMap = new HashMap<String, String>();

	public VolleySocketEncapsulation(String url, boolean showLoading) {
		this.mUrl = url;
		this.isShowLoading = showLoading;
	}

	/**
	 * A repeated key overwrites the earlier value, because the map is a plain HashMap put.
	 */
	public void putSingleData(String key, String value) {
		mDataHashMap.put(key, value);
	}

	public String getVolleyUrl() {
		return mUrl;
	}

	/**
	 * Returns the field itself, so pairs added later still show through an earlier result.
	 */
	public HashMap<String, String> getDataHashMap() {
		return mDataHashMap;
	}

	public boolean isSupportShowLoadingDlg() {
		return isShowLoading;
	}
}
