/*
 * Fetches the news category list with a GET and maps each element of data.categoryList to a
 * CategoryItem with its name, id and order, kept in the order the server sent them. The listener
 * gets a new response object on each success, empty when data or categoryList is missing, and null
 * on error.
 */
package com.symevex.yzcj.api.controller;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.symevex.yzcj.api.bean.entity.CategoryItem;
import com.symevex.yzcj.api.bean.response.NewsCategoryItemResponse;
import com.bradetro.volley.wrapper.VolleyEncapsulation;

/**
 * 获取新闻分类
 */
public class GetNewsCategoryListController extends AbstractVolleyController implements VolleyEncapsulation.IVolleyEncapsulationListener{
	
	/**
	 * Replaced on each success, so categories from an earlier request are not carried into a later
	 * response.
	 */
	private NewsCategoryItemResponse entity;
	private IVolleyControllListener<NewsCategoryItemResponse> listener;

	public GetNewsCategoryListController(Context context, IVolleyControllListener<NewsCategoryItemResponse> listener) {
		this.mContext = context;
		this.listener = listener;
	}

	public void requestServer() {
		postVolleyRequestForGet("http://app.yz.api.example/news/channel/get-list", null, this);
	}

	@Override
	public void onVolleyResponseSuccess(JSONObject jsonObject, int id) {
		JSONObject dataJson = jsonObject.getJSONObject("data");
		entity = new NewsCategoryItemResponse();
		// Checking data and categoryList here lets a response without them reach the listener as
		// an empty list instead of throwing.
		if (dataJson != null && dataJson.containsKey("categoryList")) {
			JSONArray categoryJsonArray = dataJson.getJSONArray("categoryList");
			if (categoryJsonArray != null) {
				for (int i = 0; i < categoryJsonArray.size(); i++) {
					JSONObject categoryJson = categoryJsonArray.getJSONObject(i);
					CategoryItem categoryItem = new CategoryItem();
					categoryItem.setCategoryName(categoryJson.getString("categoryName"));
					categoryItem.setCategoryId(categoryJson.getString("categoryId"));
					// The order value is stored as received; the list is not sorted by it here.
					categoryItem.setOrder(categoryJson.getInteger("order"));
					entity.categoryList.add(categoryItem);
				}
			}
		}
		if (listener != null) {
			listener.notifyVolleyResponse(entity);
		}
	}

	@Override
	public void onVolleyResponseError(VolleyEncapsulation.VolleyErrorType error, String errorStr, int id) {
		if (listener != null) {
			listener.notifyVolleyResponse(null);
		}
	}

}
