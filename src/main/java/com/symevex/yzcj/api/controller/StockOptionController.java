/*
 * Manages the user's saved stocks through one requestServer entry point, where type picks the
 * call: 1 adds a stock, 2 removes one and 3 fetches a page of the list. Replies are parsed into
 * StockOptionResult after empty strings are replaced with null, and failures reach the listener as
 * null.
 */
package com.symevex.yzcj.api.controller;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.symevex.yzcj.entity.StockOptionResult;
import com.symevex.yzcj.utils.GsonUtil;
import com.bradetro.volley.wrapper.VolleyEncapsulation;

import java.util.HashMap;

public class StockOptionController extends AbstractVolleyController implements VolleyEncapsulation.IVolleyEncapsulationListener {

	private IVolleyControllListener<StockOptionResult> listener;
	private StockOptionResult userInfo;

	public StockOptionController(Context context, IVolleyControllListener<StockOptionResult> listener) {
		this.mContext = context;
		this.listener = listener;
	}

	public void requestServer(String StockCode, String StockName, int type) {
		HashMap<String, String> params = new HashMap<String, String>();
		// Types 1 and 2 both send the code and name as a POST form, each to its own path.
		if (type == 1) {
			params.put("StockCode", StockCode);
			params.put("StockName", StockName);
			postVolleyRequestForPost("http://service.example/user/stock/add", params, this);
		} else if (type == 2) {
			params.put("StockCode", StockCode);
			params.put("StockName", StockName);
			postVolleyRequestForPost("http://service.example/user/stock/remove", params, this);
		} else if (type == 3) {
			// For type 3 the same two arguments are reused as page and pageSize and sent as a GET,
			// so requestServer("1", "20", 3) asks for page 1 with 20 per page. Any other type
			// sends nothing, so no callback follows.
			params.put("page", StockCode);
			params.put("pageSize", StockName);
			postVolleyRequestForGet("http://service.example/user/stock/list", params, this);
		}
	}

	@Override
	public void onVolleyResponseSuccess(JSONObject jsonObject, int id) {
		Log.i("cc", "dfdfe:" + jsonObject.toJSONString());
		// empty strings are turned into null before parsing
		userInfo = (StockOptionResult) GsonUtil.Json2Bean(jsonObject.toJSONString().replaceAll("\"\"", "null"),
				StockOptionResult.class);
		if (listener != null) {
			listener.notifyVolleyResponse(userInfo);
		}
	}

	@Override
	public void onVolleyResponseError(VolleyEncapsulation.VolleyErrorType error, String errorStr, int id) {
		if (listener != null) {
			// Listeners get null on any failure and must check for it before reading the result.
			listener.notifyVolleyResponse(null);
		}
	}

}
