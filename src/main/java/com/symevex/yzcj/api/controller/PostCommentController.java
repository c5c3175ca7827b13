/*
 * Posts a comment, or a reply to a comment, on a news item or a video, and reports success or
 * failure to a listener. requestServer builds the parameters from its arguments plus the user id
 * saved in shared preferences. commentType decides both the id key and the endpoint. The reply
 * body is only logged: success yields a new empty BaseResultResponse, and failure yields null.
 */
package com.symevex.yzcj.api.controller;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.symevex.yzcj.api.bean.response.BaseResultResponse;
import com.symevex.yzcj.utils.sharepreference.SharePreferenceUtil;
import com.bradetro.volley.wrapper.VolleyEncapsulation;

import java.util.HashMap;

public class PostCommentController extends AbstractVolleyController implements VolleyEncapsulation.IVolleyEncapsulationListener {

    private IVolleyControllListener<BaseResultResponse> listener;
    private BaseResultResponse entity;
    public PostCommentController(Context context, IVolleyControllListener<BaseResultResponse> listener) {
        mContext = context;
        this.listener = listener;
    }

    // commentType 0 comments on a news item, any other value on a video
    public void requestServer(String categotyId,String videoId,String comment,String replyToCommentId, int commentType){

        // categoryId and comment are always sent, and the key that carries videoId depends on
        // commentType. For example, 0 sends newsId, while 1 or 2 send videoId.
        HashMap<String, String> params = new HashMap<>();
        params.put("categoryId",categotyId);
        if(commentType==0)
         params.put("newsId",videoId);
        else params.put("videoId",videoId);
        params.put("comment",comment);
        // userId is added only when a non-empty value is stored, so a request made with no saved
        // user carries no userId key.
        if(!TextUtils.isEmpty(SharePreferenceUtil.getString("userId",mContext))){
            params.put("userId",SharePreferenceUtil.getString("userId",mContext));
        }

        // A null or empty replyToCommentId leaves the key out of the request.
        if(!TextUtils.isEmpty(replyToCommentId)){
            params.put("replyToCommentId",replyToCommentId);
        }
        // This uses the same test as the key choice above, so newsId always goes to the news
        // endpoint and videoId to the video endpoint.
        if(commentType==0)
         postVolleyRequestForPost("http://api.videonews.example/news/comment/post", params, this);
        else postVolleyRequestForPost("http://api.videonews.example/video/comment/post", params, this);
    }

    @Override
    public void onVolleyResponseSuccess(JSONObject jsonobject, int id) {
        Log.v("AppDebug","发表评论返回的数据 = " + jsonobject.toJSONString());
        // The server reply is not parsed into this object.
        entity = new BaseResultResponse();
        if (listener != null) {
            listener.notifyVolleyResponse(entity);
        }

    }

    @Override
    public void onVolleyResponseError(VolleyEncapsulation.VolleyErrorType error, String errorStr, int id) {
        // On error the listener receives null, and the error text is not passed on.
        if(listener != null) {
            listener.notifyVolleyResponse(null);

        }
    }

}
