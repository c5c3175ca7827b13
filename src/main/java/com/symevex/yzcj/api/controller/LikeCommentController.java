/*
 * Sends a like for a comment on behalf of a user and reports the outcome to a listener. The reply
 * body is never read: any success produces a fresh BaseResultResponse, and any error produces
 * null.
 */
package com.symevex.yzcj.api.controller;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.symevex.yzcj.api.bean.response.BaseResultResponse;
import com.bradetro.volley.wrapper.VolleyEncapsulation;

import java.util.HashMap;

public class LikeCommentController extends AbstractVolleyController implements VolleyEncapsulation.IVolleyEncapsulationListener {

    private IVolleyControllListener<BaseResultResponse> listener;
    private BaseResultResponse entity;
    public LikeCommentController(Context context, IVolleyControllListener<BaseResultResponse> listener) {
        mContext = context;
        this.listener = listener;
    }

    /**
     * Both ids are sent as given, under the keys commentId and userId.
     */
    public void requestServer(String commentId,String userId){

        HashMap<String, String> params = new HashMap<>();
        params.put("commentId",commentId);
        params.put("userId",userId);
        postVolleyRequestForGet("http://api.videonews.example/video/comment/like", params, this);
    }

    @Override
    public void onVolleyResponseSuccess(JSONObject jsonobject, int id) {
        // A new empty object is made on each success, so the listener learns only that the call
        // succeeded, not what the server returned.
        entity = new BaseResultResponse();
        if (listener != null) {
            listener.notifyVolleyResponse(entity);
        }

    }

    /**
     * The error type and text are discarded, and the listener only sees null.
     */
    @Override
    public void onVolleyResponseError(VolleyEncapsulation.VolleyErrorType error, String errorStr, int id) {
        if(listener != null) {
            listener.notifyVolleyResponse(null);

        }
    }

}
