/*
 * Fetches one page of news for a category and turns the reply into a NewsListResponse for the
 * listener. requestServer sends categoryId, page and pageSize as a GET request, and the wrapper
 * calls back into onVolleyResponseSuccess or onVolleyResponseError. The success path reads
 * data.listType and, for types "1" and "2", rebuilds the item list from data.newsList. Any
 * exception while parsing, and any network error, reaches the listener as null. One response
 * object is created in the constructor and reused by every request made through this controller.
 */
package com.symevex.yzcj.api.controller;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.symevex.yzcj.api.bean.entity.NormalNewsCategoryItem;
import com.symevex.yzcj.api.bean.response.NewsListResponse;
import com.bradetro.volley.wrapper.VolleyEncapsulation;

import java.util.ArrayList;
import java.util.HashMap;

public class GetNewsListController extends AbstractVolleyController implements VolleyEncapsulation.IVolleyEncapsulationListener {

    /**
     * Created once and shared by all replies; a reply whose listType is not "1" or "2" leaves it
     * as the previous reply left it.
     */
    private NewsListResponse entity;

    /**
     * May be null; every callback checks it before notifying.
     */
    private IVolleyControllListener<NewsListResponse> listener;

    public GetNewsListController(Context context, IVolleyControllListener<NewsListResponse> listener) {
        this.mContext = context;
        this.entity = new NewsListResponse();
        this.listener = listener;
    }

    /**
     * All three values are passed through as strings exactly as given, so the caller formats the
     * page numbers.
     */
    public void requestServer(String categoryId, String page,String pageSize) {
        HashMap<String, String> params = new HashMap<String, String>();

        params.put("categoryId", categoryId);
        params.put("page", page);
        params.put("pageSize", pageSize);
        // Passing this as the listener routes the reply back to the two callbacks below.
        this.postVolleyRequestForGet("http://app.yz.api.example/news/get-list", params, this);
    }

    @Override
    public void onVolleyResponseSuccess(JSONObject jsonobject, int id) {
        try {
            Log.v("devlog1", "子栏目返回的数据 = " + jsonobject.toJSONString());
            // If "data" is absent this is null, and the next getString throws; the catch below
            // then reports null.
            JSONObject dataJson = jsonobject.getJSONObject("data");
            String listType = dataJson.getString("listType");
            // Type "1" items carry time, editor and a category colour; type "2" items use a
            // different set of fields, so each type has its own loop.
            if ("1".equals(listType)) {
                JSONArray txtPicNewsArray = dataJson.getJSONArray("newsList");
                entity.normalNewsCategoryItems = new ArrayList<NormalNewsCategoryItem>();
                entity.listType = listType;
                // A missing editor or category object on any item makes a getString call on null
                // throw, so the whole page is reported as null rather than skipped item by item.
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
            } else if ("2".equals(listType)) {
                JSONArray picNewsArray = dataJson.getJSONArray("newsList");
                entity.normalNewsCategoryItems = new ArrayList<NormalNewsCategoryItem>();
                entity.listType = listType;
                for (int i = 0; i < picNewsArray.size(); i++) {
                    JSONObject picNewsObject = picNewsArray.getJSONObject(i);
                    NormalNewsCategoryItem normalNewsCategoryItem = new NormalNewsCategoryItem();
                    normalNewsCategoryItem.title = picNewsObject.getString("title");
                    normalNewsCategoryItem.thumbUrl = picNewsObject.getString("thumbUrl");
                    normalNewsCategoryItem.newsId = picNewsObject.getString("newsId");
                    JSONObject categoryJson = picNewsObject.getJSONObject("category");
                    normalNewsCategoryItem.category = new com.symevex.yzcj.api.bean.entity.Category();
                    normalNewsCategoryItem.category.name = categoryJson.getString("name");
                    normalNewsCategoryItem.category.id = categoryJson.getString("id");
                    normalNewsCategoryItem.redirectUrl = picNewsObject.getString("redirectUrl");
                    normalNewsCategoryItem.shareUrl = picNewsObject.getString("shareUrl");
                    normalNewsCategoryItem.imageNumber = picNewsObject.getString("imageNumber");
                    entity.normalNewsCategoryItems.add(normalNewsCategoryItem);
                }

            } else if ("3".equals(listType)) {

            } else if ("4".equals(listType)) {

            }
            // Types "3", "4" and unknown types fall through to here without touching the entity,
            // so the listener receives it with its earlier list and listType.
            if (listener != null) {
                listener.notifyVolleyResponse(entity);
            }
        } catch (Exception e) {
            // Parse failures and network errors look the same to the listener: both deliver null.
            if (listener != null) {
                listener.notifyVolleyResponse(null);
            }
            e.printStackTrace();
        }



    }

    @Override
    public void onVolleyResponseError(VolleyEncapsulation.VolleyErrorType error, String errorStr, int id) {
        // The error type and message are dropped; the listener only sees null.
        if (listener != null) {
            listener.notifyVolleyResponse(null);
        }
    }
}
