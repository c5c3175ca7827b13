/*
 * Fetches one page of videos for a category and turns the JSON reply into MovieCategoryItem
 * objects, which are gathered in a single MovieCategoryResponse. requestServer stores the type and
 * uses it to pick the live or the list endpoint. The success callback later reads that same type
 * field to choose how to parse the reply, so the type of the latest request decides the parsing.
 * The listener gets the shared response object on success and null on any error.
 */
package com.symevex.yzcj.api.controller;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.symevex.yzcj.api.bean.entity.MovieCategoryItem;
import com.symevex.yzcj.api.bean.response.MovieCategoryResponse;
import com.symevex.yzcj.entity.LiveResult;
import com.bradetro.volley.wrapper.VolleyEncapsulation;

import java.util.HashMap;

public class GetVideoListController extends AbstractVolleyController implements VolleyEncapsulation.IVolleyEncapsulationListener {
    /**
     * Receives the filled response or null; when it is null, results are simply dropped.
     */
    private IVolleyControllListener<MovieCategoryResponse> listener;
    /**
     * Created once in the constructor and reused, so each successful reply on this instance adds
     * its items to the same videoList, and the listener is handed that same object every time.
     */
    private MovieCategoryResponse entity;
    /**
     * Starts as "0", which leads to list parsing, and is overwritten by every requestServer call.
     */
    private String type = "0";

    public GetVideoListController(Context context, IVolleyControllListener<MovieCategoryResponse> listener) {
        entity = new MovieCategoryResponse();
        mContext = context;
        this.listener = listener;
    }

    /**
     * type must not be null, because equals is called on it. For example, type "5", page "2" and
     * pageSize "10" asks the list endpoint for the second page of ten items.
     */
    public void requestServer(String categoryId, String page, String pageSize, String type) {
        this.type = type;
        String httpurl = "";
        // type "1059" is the live stream category
        if (this.type.equals("1059"))
            httpurl = "http://api.videonews.example/video/get-live";
        else httpurl = "http://api.videonews.example/video/get-list";
        HashMap<String, String> params = new HashMap<>();
        params.put("categoryId", categoryId);
        params.put("page", page);
        params.put("pageSize", pageSize);
        // Passing this as the callback routes the reply into onVolleyResponseSuccess or
        // onVolleyResponseError below.
        postVolleyRequestForGet(httpurl, params, this);
    }


    /**
     * The branch follows the type of the most recent requestServer call, so if two requests are in
     * flight on one instance, both replies are parsed by the second type.
     */
    @Override
    public void onVolleyResponseSuccess(JSONObject jsonobject, int id) {
        if (type.equals("1059")) {
            Gson gson = new Gson();
            Log.i("cc", "直播列表：" + jsonobject.toJSONString());
            // The live reply is mapped onto LiveResult with Gson, and only the first entry of its
            // live list becomes an item, so that list must hold at least one entry.
            LiveResult resul = gson.fromJson(jsonobject.toJSONString(), LiveResult.class);
            MovieCategoryItem entitylive = new MovieCategoryItem();
            entitylive.title = resul.getData().getLive().get(0).getTitle();
            entitylive.time = resul.getData().getLive().get(0).getTime();
            entitylive.setLiveUrl(resul.getData().getLive().get(0).getLiveUrl());
            entitylive.thumbUrl = resul.getData().getLive().get(0).getThumbUrl();
            entitylive.redirectUrl = resul.getData().getLive().get(0).getRedirectUrl();
            entitylive.setLiveId(resul.getData().getLive().get(0).getLiveId());
            // The state is read from the data object, not from the live entry.
            entitylive.setState(resul.getData().getState());
            // Category values go through getCategory(), so this relies on MovieCategoryItem
            // returning a category object rather than null.
            entitylive.getCategory().setId(resul.getData().getLive().get(0).getCategory().getId());
            entitylive.getCategory().setName(resul.getData().getLive().get(0).getCategory().getName());
            entity.videoList.add(entitylive);
        } else {
            Log.v("AppDebug", "视频列表回调的数据  = " + new Gson().toJson(jsonobject));
            // Each element of data.videoList becomes one item, in array order. The code expects
            // both data and videoList to be present.
            JSONArray txtPicNewsArray = jsonobject.getJSONObject("data").getJSONArray("videoList");
            for (int i = 0; i < txtPicNewsArray.size(); i++) {
                JSONObject txtPicNewsObject = txtPicNewsArray.getJSONObject(i);
                MovieCategoryItem normalNewsCategoryItem = new MovieCategoryItem();
                normalNewsCategoryItem.title = txtPicNewsObject.getString("title");
                normalNewsCategoryItem.time = txtPicNewsObject.getString("time");
                normalNewsCategoryItem.thumbUrl = txtPicNewsObject.getString("thumbUrl");
                normalNewsCategoryItem.redirectUrl = txtPicNewsObject.getString("redirectUrl");
                normalNewsCategoryItem.duration = txtPicNewsObject.getString("duration");
                JSONObject categoryJson = txtPicNewsObject.getJSONObject("category");
                // Here the category name and id are copied onto the item itself, whereas the live
                // branch writes them into the item's category object.
                normalNewsCategoryItem.name = categoryJson.getString("name");
                // Concatenating with an empty string turns the Integer id into text, so 12 becomes
                // "12".
                normalNewsCategoryItem.id = categoryJson.getInteger("id") + "";
                // playTimes is optional. If reading it fails, the error is printed and the item is
                // still added without it.
                if (txtPicNewsObject.containsKey("playTimes")) {
                    try {
                        normalNewsCategoryItem.playTimes = txtPicNewsObject.getString("playTimes");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                normalNewsCategoryItem.videoId = txtPicNewsObject.getString("videoId");
                entity.videoList.add(normalNewsCategoryItem);
            }
        }
        // The listener gets the whole accumulated response, not only this reply's items.
        if (listener != null) {
            listener.notifyVolleyResponse(entity);
        }
    }

    /**
     * The error type and text are dropped and the listener gets null, so callers must check for
     * null.
     */
    @Override
    public void onVolleyResponseError(VolleyEncapsulation.VolleyErrorType error, String errorStr, int id) {
        if (listener != null) {
            listener.notifyVolleyResponse(null);

        }
    }

}
