/*
 * Searches news by an optional keyword and tag and returns one page of results with a total count.
 * requestServer builds the GET parameters, leaving out empty filters, and the reply is parsed in
 * onVolleyResponseSuccess into the NewsListResponse created in the constructor. Each item has the
 * text-and-picture layout: title, time, thumbnail, id, editor, category and redirect URL. Network
 * errors reach the listener as null.
 */
package com.symevex.yzcj.api.controller;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.symevex.yzcj.api.bean.entity.NormalNewsCategoryItem;
import com.symevex.yzcj.api.bean.response.NewsListResponse;
import com.bradetro.volley.wrapper.VolleyEncapsulation;

import java.util.ArrayList;
import java.util.HashMap;

public class GetNewsSearchListController extends AbstractVolleyController implements VolleyEncapsulation.IVolleyEncapsulationListener {

    /**
     * Reused across searches; each successful reply swaps in a fresh item list and count.
     */
    private NewsListResponse entity;

    private IVolleyControllListener<NewsListResponse> listener;

    public GetNewsSearchListController(Context context, IVolleyControllListener<NewsListResponse> listener) {
        this.mContext = context;
        this.entity = new NewsListResponse();
        this.listener = listener;
    }

    /**
     * keyword and tagId are sent only when non-empty, so a call with both empty asks for an
     * unfiltered page.
     */
    public void requestServer(String keyword, String tagId,int page,int pageSize) {

        HashMap<String, String> params = new HashMap<String, String>();
        if (!TextUtils.isEmpty(keyword))
            params.put("keyword", keyword);
        if (!TextUtils.isEmpty(tagId))
            params.put("tagId", tagId);
        params.put("page", page+"");
        // This controller sends the page size under the key "pagesize", not the "pageSize" key
        // used by the category list request.
        params.put("pagesize", pageSize+"");
        this.postVolleyRequestForGet("http://app.yz.api.example/news/search/get-list", params, this);
    }

    @Override
    public void onVolleyResponseSuccess(JSONObject jsonobject, int id) {
        Log.i("cc", "dfdfd:" + jsonobject.toJSONString());
        // Parsing here has no try block, so a missing data, newsList, editor or category object
        // throws out of this callback.
        JSONObject dataJson = jsonobject.getJSONObject("data");
        JSONArray txtPicNewsArray = dataJson.getJSONArray("newsList");
        entity.normalNewsCategoryItems = new ArrayList<NormalNewsCategoryItem>();
        // count is the server's total for the search, separate from the number of items on this
        // page.
        entity.counter = dataJson.getInteger("count");
        for (int i = 0; i < txtPicNewsArray.size(); i++) {
            JSONObject txtPicNewsObject = txtPicNewsArray.getJSONObject(i);
            NormalNewsCategoryItem normalNewsCategoryItem = new NormalNewsCategoryItem();
            normalNewsCategoryItem.title = txtPicNewsObject.getString("title");
            normalNewsCategoryItem.time = txtPicNewsObject.getString("time");
            normalNewsCategoryItem.thumbUrl = txtPicNewsObject.getString("thumbUrl");
            normalNewsCategoryItem.newsId = txtPicNewsObject.getString("newsId");
            JSONObject editorJson = txtPicNewsObject.getJSONObject("editor");
            normalNewsCategoryItem.editor = new com.symevex.yzcj.api.bean.entity.Editor();
            normalNewsCategoryItem.editor.name = editorJson.getString("name");
            normalNewsCategoryItem.editor.id = editorJson.getString("id");

            JSONObject categoryJson = txtPicNewsObject.getJSONObject("category");
            normalNewsCategoryItem.category = new com.symevex.yzcj.api.bean.entity.Category();
            normalNewsCategoryItem.category.name = categoryJson.getString("name");
            normalNewsCategoryItem.category.color = categoryJson.getString("color");
            normalNewsCategoryItem.category.id = categoryJson.getString("id");

            normalNewsCategoryItem.redirectUrl = txtPicNewsObject.getString("redirectUrl");
            entity.normalNewsCategoryItems.add(normalNewsCategoryItem);
        }

        if (listener != null) {
            listener.notifyVolleyResponse(entity);
        }

    }

    @Override
    public void onVolleyResponseError(VolleyEncapsulation.VolleyErrorType error, String errorStr, int id) {
        // The listener gets null on any network error; the error details are not passed on.
        if (listener != null) {
            listener.notifyVolleyResponse(null);
        }
    }
}
