/*
 * Collects request header pairs in one map; addHeaderInfo fills it, a repeated key replaces the
 * earlier value, and getHeads hands back the same map.
 */
package com.bradetro.volley.wrapper;

import java.util.HashMap;
import java.util.Map;

/********************************************************************
 * @File VolleyHeader.java
 * @Description: 请求头集合
 *
 *********************************************************************/
public class VolleyHeader {

	private Map<String, String> mHeads = new HashMap<String, String>();

	public void addHeaderInfo(String key, String value) {
		mHeads.put(key, value);
	}

	public Map<String, String> getHeads() {
		return mHeads;
	}
}
