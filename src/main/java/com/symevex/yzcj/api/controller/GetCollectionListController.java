/*
 * Fetches one page of the user's favorites and turns each entry into a NormalNewsCategoryItem with
 * its editor and category. The response object is created once per controller, but its item list
 * is replaced at the start of each successful reply, so a page never carries items from an earlier
 * one. A missing data or favoriteList yields an empty list that is still delivered. Errors deliver
 * null.
 */
package com.symevex.yzcj.api.controller;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.symevex.yzcj.api.bean.entity.Category;
import com.symevex.yzcj.api.bean.entity.Editor;
import com.symevex.yzcj.api.bean.entity.NormalNewsCategoryItem;
import com.symevex.yzcj.api.bean.response.NewsListResponse;
import com.bradetro.volley.wrapper.VolleyEncapsulation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 获取用户收藏列表数据的请求参数
 */

public class GetCollectionListController extends AbstractVolleyController implements VolleyEncapsulation.IVolleyEncapsulationListener {

    /**
     * One instance for the controller's lifetime; the listener receives this same object each
     * time, and its normalNewsCategoryItems field is reassigned on every successful reply.
     */
    private NewsListResponse entity = new NewsListResponse();
    private IVolleyControllListener<NewsListResponse> listener;

    public GetCollectionListController(Context context, IVolleyControllListener<NewsListResponse> listener){
        this.mContext = context;
        this.listener = listener;
    }

    /**
     * page and pageSize are sent as the given strings without checks.
     */
    public void requestServer(String page,String pageSize){
        HashMap<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("pageSize", pageSize);
        String url = "http://api.app.example/user/favorite/get-list";
        postVolleyRequestForGet(url,params,this);
    }

    @Override
    public void onVolleyResponseSuccess(JSONObject jsonObject, int i) {
        NormalNewsCategoryItem normalNewsCategoryItem = null;
        JSONObject data = jsonObject.getJSONObject("data");
        JSONArray favoriteList = data == null ? null : data.getJSONArray("favoriteList");
        entity.normalNewsCategoryItems = new ArrayList<>();
        // The null test sits in the loop condition, so a missing favoriteList runs the loop zero
        // times.
        for (int j = 0; favoriteList != null && j <favoriteList.size() ;j++){
            JSONObject jsonObject1 = favoriteList.getJSONObject(j);
             normalNewsCategoryItem = new NormalNewsCategoryItem();
            normalNewsCategoryItem.title = jsonObject1.getString("title");
            normalNewsCategoryItem.time = jsonObject1.getString("time");
            normalNewsCategoryItem.thumbUrl = jsonObject1.getString("thumbUrl");
            normalNewsCategoryItem.newsId = jsonObject1.getString("newsId");
            // favoriteId is set only when the key is present, leaving the item's default
            // otherwise; getIntValue also converts a numeric string.
            if (jsonObject1.containsKey("favoriteId")){
                normalNewsCategoryItem.favoriteId = jsonObject1.getIntValue("favoriteId");
            }
             // Each entry is read with editor and category objects, whose fields are copied into
             // new Editor and Category instances.
             JSONObject  editor = jsonObject1.getJSONObject("editor");
            normalNewsCategoryItem.editor = new Editor();
            normalNewsCategoryItem.editor.name = editor.getString("name");
            normalNewsCategoryItem.editor.id = editor.getString("id");
             JSONObject  categroy = jsonObject1.getJSONObject("category");
            normalNewsCategoryItem.category = new Category();
            normalNewsCategoryItem.category.name = categroy.getString("name");
            normalNewsCategoryItem.category.color = categroy.getString("color");
            normalNewsCategoryItem.category.id = categroy.getString("id");
             normalNewsCategoryItem.redirectUrl = jsonObject1.getString("redirectUrl");
             entity.normalNewsCategoryItems.add(normalNewsCategoryItem);
        }
        if (listener != null){
            listener.notifyVolleyResponse(entity);
        }
    }

    @Override
    public void onVolleyResponseError(VolleyEncapsulation.VolleyErrorType volleyErrorType, String s, int i) {
        if (listener != null){
            listener.notifyVolleyResponse(null);
        }
    }
}
