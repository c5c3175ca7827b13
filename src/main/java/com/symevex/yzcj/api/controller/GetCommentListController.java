/*
 * Loads one page of comments for a news item or a video and parses them into a CommentResponse.
 * The caller supplies the endpoint URL and a type flag: 0 sends the id as newsId, any other value
 * sends it as videoId. The response object lives as long as the controller, and each successful
 * reply appends to its commentList, so repeated calls on one instance accumulate entries. Errors
 * notify with null.
 */
package com.symevex.yzcj.api.controller;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.symevex.yzcj.api.bean.entity.CommentEntity;
import com.symevex.yzcj.api.bean.entity.ReplyCommentEntity;
import com.symevex.yzcj.api.bean.response.CommentResponse;
import com.bradetro.volley.wrapper.VolleyEncapsulation;

import java.util.HashMap;

/**
 * 获取评论列表的联网控制器
 */

public class GetCommentListController extends AbstractVolleyController implements VolleyEncapsulation.IVolleyEncapsulationListener {

    private CommentResponse entity = new CommentResponse();
    private IVolleyControllListener<CommentResponse> listener;

    public GetCommentListController(Context context, IVolleyControllListener<CommentResponse> listener){
        this.mContext = context;
        this.listener = listener;
    }

    /**
     * categotyId and videoId are joined with an empty string, so a null argument is sent as the
     * text null; page and pagesize go in as passed.
     */
    public void requestServer(String categotyId,String videoId,String page,String pagesize,String url,int type){
        HashMap<String, String> params = new HashMap<>();
        params.put("categoryId", ""+categotyId);
        if(type == 0){
            params.put("newsId",""+videoId);
        }else {
            params.put("videoId",""+videoId);
        }
        params.put("page", page);
        params.put("pagesize", pagesize);
        postVolleyRequestForGet(url,params,this);
    }

    @Override
    public void onVolleyResponseSuccess(JSONObject jsonObject, int i) {
        Log.v("NetLog" , "评论的数据  = " + jsonObject.toJSONString());
        CommentEntity commentEntity = null;
        JSONObject data = jsonObject.getJSONObject("data");
        if (null != data){
            JSONArray commentList = data.getJSONArray("commentList");
            if (null != commentList ){
                for (int j = 0; j <commentList.size() ; j ++){
                    /** 一条条评论   **/
                    JSONObject jsonObject1 = commentList.getJSONObject(j);
                    commentEntity = new CommentEntity();
                    commentEntity.time = jsonObject1.getString("time");
                    commentEntity.name = jsonObject1.getString("name");
                    commentEntity.comment = jsonObject1.getString("comment");
                    commentEntity.avatar = jsonObject1.getString("avatar");
                    commentEntity.commentId = jsonObject1.getString("commentId");
                    // replyTo is optional, and without it the comment's replyTo keeps its default.
                    JSONObject replyTo = jsonObject1.getJSONObject("replyTo");
                    if (null != replyTo){
                        commentEntity.replyTo = new ReplyCommentEntity();
                        commentEntity.replyTo.name = replyTo.getString("name");
                        commentEntity.replyTo.userId = replyTo.getString("userId");
                    }
                    // Items are appended, not replaced, because entity is created only once in the
                    // field initialiser.
                    entity.commentList.add(commentEntity);
                }
                /** 获取评论总个数   */
                entity.totalCount = data.getInteger("count");
            }
        }
        // totalCount is updated only when commentList is present; otherwise the listener gets
        // entity with values left from any earlier call.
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
