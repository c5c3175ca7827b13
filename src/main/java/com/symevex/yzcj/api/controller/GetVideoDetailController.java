/*
 * Loads the detail of one video, or of the live channel, into a VideoDetailEntity for the
 * listener. requestServer stores categoryId and chooses the endpoint: the live channel takes no
 * parameters, while any other category sends videoId and categoryId. The callback checks the
 * stored categoryId again to pick a parser. Live replies are mapped with Gson onto
 * LiveContentResult; normal replies are read field by field with fastjson. Both paths fill the
 * same entity fields, recommended videos and comments, and any exception or network error reaches
 * the listener as null.
 */
package com.symevex.yzcj.api.controller;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.symevex.yzcj.api.bean.entity.CommentEntity;
import com.symevex.yzcj.api.bean.entity.MovieCategoryItem;
import com.symevex.yzcj.api.bean.entity.ReplyCommentEntity;
import com.symevex.yzcj.api.bean.entity.VideoDetailEntity;
import com.symevex.yzcj.entity.LiveContentResult;
import com.bradetro.volley.wrapper.VolleyEncapsulation;

import java.util.HashMap;

public class GetVideoDetailController extends AbstractVolleyController implements VolleyEncapsulation.IVolleyEncapsulationListener {

    private VideoDetailEntity entity;
/**
 * Set by requestServer and read in the callback to choose the parser, so it must hold the category
 * of the request whose reply arrives; a second request sent before the first reply changes the
 * parser used for it. Starts as "" so the callback's equals check never hits null.
 */
String categoryId="";
                 private IVolleyControllListener<VideoDetailEntity> listener;

    public GetVideoDetailController(Context context, IVolleyControllListener<VideoDetailEntity> listener) {
        this.mContext = context;
        this.listener = listener;
    }

    public void requestServer(String videoId,String categoryId) {
        // categoryId must not be null, since equals is called on it at once.
        this.categoryId=categoryId;
        // category "1059" is the live channel
        if (categoryId.equals("1059")){
            // The live request sends no parameters, so videoId is ignored for this channel.
            this.postVolleyRequestForGet("http://app.yz.api.example/video/get-live-content", this);
        }else {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("videoId", videoId);
            params.put("categoryId", categoryId);
            Log.v("devlog2", "videoId = " + videoId);
            // The reply comes back to onVolleyResponseSuccess below, which parses it according to
            // the stored categoryId.
            this.postVolleyRequestForGet("http://app.yz.api.example/video/get-content", params, this);
        }

    }

    @Override
    public void onVolleyResponseSuccess(JSONObject jsonobject, int id) {
        Log.v("devlog2", "视频返回的数据  = " + jsonobject.toJSONString());

        try {
            // Must agree with the check in requestServer, or a reply would go through the wrong
            // parser.
            if (categoryId.equals("1059")){
                // Gson maps the whole reply onto LiveContentResult, not just the data object.
                Gson gson = new Gson();
                // empty arrays become null so Gson can map them onto object fields
                GetNewsDetailController.nullEmptyArrays(jsonobject);
                // The whole reply is serialized after the empty arrays have been nulled, so Gson
                // sees the cleaned tree.
                String data = jsonobject.toJSONString();
                LiveContentResult resul = gson.fromJson(data, LiveContentResult.class);
                // A fresh entity per reply keeps recommended videos and comments from earlier
                // replies out of the lists.
                entity = new VideoDetailEntity();
                // If the live reply has no data, the listener still gets an entity, with none of
                // these fields set.
                if (resul.getData() != null) {
                    // The live reply has no separate ids here, so the channel id fills both; the
                    // comments below copy them as their categoryId and videoId.
                    entity.videoId="1059";
                    entity.id="1059";
                    // A null comment count becomes 0; otherwise Integer.valueOf converts it, and a
                    // value it cannot convert throws into the catch below.
                    entity.commentNumber = resul.getData().getCommentNumber() != null ? Integer.valueOf(resul.getData().getCommentNumber())  : 0;
                    // Only state 1 counts as live.
                    entity.isLive = resul.getData().getState()==1;
                    // The live time fills both playTimes and time, and the live URL fills both
                    // shareUrl and videoUrl.
                    entity.playTimes = resul.getData().getLive().getTime();
                    entity.shareUrl = resul.getData().getLive().getLiveUrl();
                    entity.time = resul.getData().getLive().getTime();
                    entity.videoUrl = resul.getData().getLive().getLiveUrl();
                    // A null live title is replaced by a fixed placeholder string. A null live
                    // object makes these calls throw, and the catch reports null.
                    entity.title = resul.getData().getLive().getTitle()==null?"暂无直播":resul.getData().getLive().getTitle();
                    entity.thumbUrl = resul.getData().getLive().getThumbUrl();
                    if (resul.getData().getRecommandedVideoList() != null) {
                        for (int i = 0; i < resul.getData().getRecommandedVideoList().size(); i++) {
                            LiveContentResult.DataBean.RecommandedVideoListBean bean = resul.getData().getRecommandedVideoList().get(i);
                            MovieCategoryItem movieCategoryItem = new MovieCategoryItem();
                            movieCategoryItem.duration = bean.getDuration();
                            // Numeric ids are turned into strings with + "" to fit the entity
                            // fields; a recommended video without a category throws here.
                            movieCategoryItem.id = bean.getCategory().getId() + "";
                            movieCategoryItem.name = bean.getCategory().getName();
                            movieCategoryItem.playTimes = bean.getPlayTimes();
                            movieCategoryItem.videoId = bean.getVideoId() + "";
                            movieCategoryItem.time = bean.getTime();
                            movieCategoryItem.title = bean.getTitle();
                            movieCategoryItem.thumbUrl = bean.getThumbUrl();
                            entity.recommandedVideoList.add(movieCategoryItem);
                        }
                    }
                    //评论list
                    if (resul.getData().getCommentList() != null) {
                        // Only the outer comment object is null-checked; if its inner list is
                        // null, size() throws and the catch reports null.
                        for (int i = 0; i < resul.getData().getCommentList().getCommentList().size(); i++) {
                            LiveContentResult.DataBean.CommentListBean.SubCommentListBean bean = resul.getData().getCommentList().getCommentList().get(i);
                            CommentEntity commentEntity = new CommentEntity();
                            commentEntity.time = bean.getTime();
                            commentEntity.name = bean.getName();
                            commentEntity.comment = bean.getComment();
                            commentEntity.avatar = bean.getAvatar();
                            commentEntity.categoryId = entity.id + "";
                            commentEntity.videoId = entity.videoId + "";
                            // Every comment parsed here gets commentType 1, the same value the
                            // normal branch sets.
                            commentEntity.commentType = 1;
                            commentEntity.commentId = bean.getCommentId() + "";

                            // replyTo is filled only for comments that answer another user, and
                            // stays null otherwise.
                            if (bean.getReplyTo() != null) {
                                commentEntity.replyTo = new ReplyCommentEntity();
                                commentEntity.replyTo.name = bean.getReplyTo().getName();
                                commentEntity.replyTo.userId = bean.getReplyTo().getUserId() + "";
                            }
                            entity.commentList.add(commentEntity);
                        }

                    }
                }

            }else{
                // If data is missing this is null, and containsKey throws into the catch below.
                JSONObject dataJson = jsonobject.getJSONObject("data");
                entity = new VideoDetailEntity();

                // Without a content object the listener gets an entity with no fields filled.
                if (dataJson.containsKey("content")) {
                    JSONObject contentJson = dataJson.getJSONObject("content");
                    if (contentJson != null) {
                        entity.content = contentJson.getString("content");
                        entity.commentNumber = contentJson.getIntValue("commentNumber");
                        entity.duration = contentJson.getString("duration");
                        // A content object without a category makes the next line throw, failing
                        // the whole reply.
                        JSONObject categoryJson = contentJson.getJSONObject("category");
                        // entity.id holds the category id, not the video id, and the comments
                        // below copy it as their categoryId.
                        entity.id = categoryJson.getString("id");
                        entity.name = categoryJson.getString("name");
                        entity.playTimes = contentJson.getString("playTimes");
                        entity.shareUrl = contentJson.getString("shareUrl");
                        entity.source = contentJson.getString("source");
                        entity.videoId = contentJson.getString("videoId");
                        entity.time = contentJson.getString("time");
                        entity.videoUrl = contentJson.getString("videoUrl");
                        entity.title = contentJson.getString("title");
                        entity.thumbUrl = contentJson.getString("thumbUrl");

                    // The recommended list is optional; when it is absent the list stays as the
                    // entity created it.
                    JSONArray recoVideoArray = contentJson.getJSONArray("recommandedVideoList");
                    if (recoVideoArray != null) {

                        for (int i = 0; i < recoVideoArray.size(); i++) {
                            JSONObject recVideoObject = recoVideoArray.getJSONObject(i);
                            MovieCategoryItem movieCategoryItem = new MovieCategoryItem();
                            movieCategoryItem.duration = recVideoObject.getString("duration");
                            JSONObject recoCategoryJson = recVideoObject.getJSONObject("category");
                            movieCategoryItem.id = recoCategoryJson.getString("id");
                            movieCategoryItem.name = recoCategoryJson.getString("name");
                            movieCategoryItem.playTimes = recVideoObject.getString("playTimes");
                            movieCategoryItem.videoId = recVideoObject.getString("videoId");
                            movieCategoryItem.time = recVideoObject.getString("time");
                            movieCategoryItem.title = recVideoObject.getString("title");
                            movieCategoryItem.thumbUrl = recVideoObject.getString("thumbUrl");
                            entity.recommandedVideoList.add(movieCategoryItem);
                        }

                    }

                    // A missing commentList object is skipped, but if it exists without an inner
                    // commentList array, size() throws.
                    JSONObject commentJsonObject = contentJson.getJSONObject("commentList");
                    if (commentJsonObject != null) {
                        JSONArray commentJsonArray = commentJsonObject.getJSONArray("commentList");
                        for (int i = 0; i < commentJsonArray.size(); i++) {
                            JSONObject commentJson = commentJsonArray.getJSONObject(i);
                            CommentEntity commentEntity = new CommentEntity();
                            commentEntity.time = commentJson.getString("time");
                            commentEntity.name = commentJson.getString("name");
                            commentEntity.comment = commentJson.getString("comment");
                            commentEntity.avatar = commentJson.getString("avatar");
                            commentEntity.categoryId = entity.id + "";
                            commentEntity.videoId = entity.videoId + "";
                            commentEntity.commentType = 1;
                            commentEntity.commentId = commentJson.getString("commentId");

                            // As in the live branch, the reply target is set only when the comment
                            // carries one.
                            JSONObject replyJson = commentJson.getJSONObject("replyTo");
                            if (replyJson != null) {
                                commentEntity.replyTo = new ReplyCommentEntity();
                                commentEntity.replyTo.name = replyJson.getString("name");
                                commentEntity.replyTo.userId = replyJson.getString("userId");
                            }
                            entity.commentList.add(commentEntity);
                        }
                    }
                    }
                }


            }

            // Reached with a filled or partly filled entity whenever no exception was thrown.
            if (listener != null) {
                listener.notifyVolleyResponse(entity);
            }
        } catch(Exception e) {
            // Any exception from either parser ends up here; it is neither logged nor passed on,
            // only signalled as null.
            if (listener != null) {
                listener.notifyVolleyResponse(null);
            }
        }



    }

    @Override
    public void onVolleyResponseError(VolleyEncapsulation.VolleyErrorType error, String errorStr, int id) {
        // Network errors are logged under the same tag as replies before the listener gets null.
        Log.v("devlog2", "视频返回的数据  = " + errorStr);
        if (listener != null) {
            listener.notifyVolleyResponse(null);
        }
    }
}
