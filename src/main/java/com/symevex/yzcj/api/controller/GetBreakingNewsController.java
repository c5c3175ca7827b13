/*
 * Loads a page of round-the-clock breaking news and parses the JSON reply by hand into a
 * BreakingNewsResponse. requestServer always asks for ten items and adds the timestamp and news id
 * only when they are non-empty, so a first load can leave both out. The success callback builds a
 * fresh response each time. It walks data.newsList, copies each entry's fields plus its nested
 * category, then notifies the listener. Errors notify with null.
 */
package com.symevex.yzcj.api.controller;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.symevex.yzcj.api.bean.entity.BreakingNewsCategoryItem;
import com.symevex.yzcj.api.bean.response.BreakingNewsResponse;
import com.bradetro.volley.wrapper.VolleyEncapsulation;

import java.util.HashMap;

/**
 * 获取 7 * 24 小时新闻的联网控制器
 * 限制条件包括： 1.根据最后一条新闻的时间戳（包括这条） 进行限制的。
 *                2.可以限制新闻的条数。
 */

public class GetBreakingNewsController extends AbstractVolleyController implements VolleyEncapsulation.IVolleyEncapsulationListener {

    private IVolleyControllListener<BreakingNewsResponse> listener ;

    /**
     * Query parameter names used by requestServer.
     */
    private static final String TAG_TYPE = "type";
    private static final String TAG_PAGE_SIZE = "pageSize";
    private static final String TAG_NEWSID = "newsId";
    private static final String TAG_TIMESTAMP = "timestamp";

    public GetBreakingNewsController(Context context, IVolleyControllListener<BreakingNewsResponse> listener){
        this.mContext = context;
        this.listener = listener;
    }

    /**
     * 以下请求参数 ：
     *          type：下拉刷新，上拉加载更多的类型
     *          timestamp：时间戳
     *          newsId: 当前焦点的新闻ID
     * @param type
     * @param timestamp
     * @param newsId
     * */

    private BreakingNewsResponse breakingNewsResponse = null;
    /**
     * Arguments come in the order timestamp, newsId, type. TextUtils.isEmpty treats null and empty
     * alike, e.g. timestamp "" and newsId "42" sends only type, pageSize=10 and newsId=42.
     */
    public void requestServer(String timestamp,String newsId,String type){
        HashMap<String, String> params = new HashMap<>();
        params.put(TAG_TYPE,type);
        params.put(TAG_PAGE_SIZE,"10");
        if (! TextUtils.isEmpty(timestamp)){
            params.put(TAG_TIMESTAMP,timestamp);
        }
        if (! TextUtils.isEmpty(newsId)){
            params.put(TAG_NEWSID,newsId);
        }

        String url = "http://api.app.example/news/get-breaking-news-list";
        postVolleyRequestForGet(url,params,this);
    }

    @Override
    public void onVolleyResponseSuccess(JSONObject jsonObject, int i) {
        Log.v("NetLog" , "7 * 24 小时的数据  = " + jsonObject.toJSONString());
        // A new response per call means items from earlier pages are not carried over.
        breakingNewsResponse = new BreakingNewsResponse();
        JSONObject object = jsonObject.getJSONObject("data");
        BreakingNewsCategoryItem breakingNewsCategoryItem = null;

        // A missing data object or newsList leaves the response empty, but it is still delivered
        // to the listener.
        if (object != null && object.containsKey("newsList")){
            JSONArray array = object.getJSONArray("newsList");
            if (array != null){
                for (int j = 0; j < array.size();j ++){
                    // object is reused for each array entry, so after the loop it no longer refers
                    // to data.
                    object = array.getJSONObject(j);

                    breakingNewsCategoryItem = new BreakingNewsCategoryItem();
                    breakingNewsCategoryItem.content = object.getString("content");
                    // Each entry is read with a category object whose id and name fill the item's
                    // id and name; the news id comes separately from newsId.
                    JSONObject obj = object.getJSONObject("category");
                    breakingNewsCategoryItem.id = obj.getString("id");
                    breakingNewsCategoryItem.name = obj.getString("name");
                    breakingNewsCategoryItem.newsId = object.getString("newsId");
                    breakingNewsCategoryItem.time = object.getString("time");
                    breakingNewsCategoryItem.timestamp = object.getString("timestamp");

                    breakingNewsResponse.breakingNewsCategoryItems.add(breakingNewsCategoryItem);
                }
            }
        }

        if (listener != null){
            listener.notifyVolleyResponse(breakingNewsResponse);
        }
    }

    @Override
    public void onVolleyResponseError(VolleyEncapsulation.VolleyErrorType volleyErrorType, String s, int i) {
        // The log line and the null notification happen only when a listener is set.
        if (listener != null){
            Log.v("NetLog" , "当前网络异常");
            listener.notifyVolleyResponse(null);
        }
    }
}
