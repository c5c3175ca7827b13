/*
 * Loads the list of video channels, each a name and an id. requestServer sends a GET with no
 * parameters. Each reply builds a new NewsCategoryItemResponse, adds one CategoryItem per entry in
 * data.categoryList, and hands it to the listener. A reply without data or categoryList still
 * reaches the listener as a response with no added items, while a network error reaches it as
 * null.
 */
package com.symevex.yzcj.api.controller;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.symevex.yzcj.api.bean.entity.CategoryItem;
import com.symevex.yzcj.api.bean.response.NewsCategoryItemResponse;
import com.bradetro.volley.wrapper.VolleyEncapsulation;

public class GetVideoCategoryListController extends AbstractVolleyController implements VolleyEncapsulation.IVolleyEncapsulationListener {

    private NewsCategoryItemResponse entity;

    private IVolleyControllListener<NewsCategoryItemResponse> listener;

    public GetVideoCategoryListController(Context context, IVolleyControllListener<NewsCategoryItemResponse> listener) {
        this.mContext = context;
        this.listener = listener;
    }

    public void requestServer() {
        // No query parameters are needed, so null is passed for the map.
        this.postVolleyRequestForGet("http://app.yz.api.example/video/channel/get-list", null, this);
    }

    @Override
    public void onVolleyResponseSuccess(JSONObject jsonobject, int id) {
        JSONObject dataJson = jsonobject.getJSONObject("data");
        // A new response per reply keeps channels from an earlier reply from piling up in the
        // list.
        entity = new NewsCategoryItemResponse();

        // Both checks let a reply lacking data or categoryList fall through to an empty result
        // instead of throwing.
        if (dataJson != null && dataJson.containsKey("categoryList")) {
            JSONArray categoryJsonArray = dataJson.getJSONArray("categoryList");
            if (categoryJsonArray != null) {

                for (int i = 0; i < categoryJsonArray.size(); i++) {
                    JSONObject categoryJson = categoryJsonArray.getJSONObject(i);
                    CategoryItem categoryItem = new CategoryItem();
                    categoryItem.setCategoryName(categoryJson.getString("categoryName"));
                    categoryItem.setCategoryId(categoryJson.getString("categoryId"));
                    entity.categoryList.add(categoryItem);
                }
            }
        }
        // Always sends the entity after a parsed reply, even when it holds no channels.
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
