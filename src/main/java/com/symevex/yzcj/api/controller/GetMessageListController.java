/*
 * Fetches a page of user messages and sorts them into one of three lists on a MessageListResponse.
 * The list is chosen by the type field of the reply, not by the type that was sent. requestServer
 * sends type, page and pagesize as strings via GET. The success callback reads data.type and
 * data.messageList, then parses each entry with the layout for that kind: reply messages carry a
 * user and a comment, favorite messages a title, and system notices a title stored as content. The
 * response object is created once and its lists are only appended to. Errors notify with null.
 */
package com.symevex.yzcj.api.controller;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.symevex.yzcj.api.bean.entity.CollectionMessageEntity;
import com.symevex.yzcj.api.bean.entity.ReplyMessageEntity;
import com.symevex.yzcj.api.bean.entity.SystemNotificationEntity;
import com.symevex.yzcj.api.bean.response.MessageListResponse;
import com.bradetro.volley.wrapper.VolleyEncapsulation;

import java.util.HashMap;

/**
 * 获取信息列表数据的请求参数
 */

public class GetMessageListController extends AbstractVolleyController implements VolleyEncapsulation.IVolleyEncapsulationListener {

    /**
     * One instance for the life of the controller. Its three lists grow with each successful reply
     * and nothing here clears them, e.g. two pages of ten replies leave twenty entries.
     */
    private MessageListResponse entity = new MessageListResponse();
    private IVolleyControllListener<MessageListResponse> listener;

    public GetMessageListController(Context context, IVolleyControllListener<MessageListResponse> listener){
        this.mContext = context;
        this.listener = listener;
    }

    /**
     * Integers become strings by concatenation, e.g. page 2, pageSize 20, type 1 sends type=1,
     * page=2, pagesize=20.
     */
    public void requestServer(int page, int pageSize,int type){
        HashMap<String, String> params = new HashMap<>();
        params.put("type", ""+type);
        params.put("page", ""+page);
        params.put("pagesize", ""+pageSize);
        String url = "http://api.app.example/user/message/get-list";
        postVolleyRequestForGet(url,params,this);
    }

    @Override
    public void onVolleyResponseSuccess(JSONObject jsonObject, int i) {
        JSONObject object = jsonObject.getJSONObject("data");
        // With no data object, type falls back to 0 and messageList to null, so nothing is parsed
        // and the unchanged entity is still delivered.
        int type = object == null ? 0 : object.getIntValue("type");
        JSONArray messageList = object == null ? null : object.getJSONArray("messageList");
        JSONObject messageContent1, user, comment, messageContent2, messageContent;
        if (messageList != null) {
            // A type other than 1, 2 or 3 matches no case and adds nothing.
            switch (type) {
                // Type 1 entries nest user and comment objects inside messageContent, and
                // redirectUrl also comes from messageContent. The id, time, new flag and message
                // type come from the entry itself.
                case 1:
                    for (int j = 0; j < messageList.size(); j++) {
                        JSONObject jsonObject1 = messageList.getJSONObject(j);
                        ReplyMessageEntity replyMessageEntity = new ReplyMessageEntity();
                        replyMessageEntity.messageId = jsonObject1.getString("messageId");
                        messageContent1 = jsonObject1.getJSONObject("messageContent");
                        /** user */
                        user = messageContent1.getJSONObject("user");
                        replyMessageEntity.userId = user.getString("userId");
                        replyMessageEntity.name = user.getString("name");
                        /** comment */
                        comment = messageContent1.getJSONObject("comment");
                        replyMessageEntity.content = comment.getString("content");
                        replyMessageEntity.redirectUrl = messageContent1.getString("redirectUrl");
                        replyMessageEntity.messageTime = jsonObject1.getString("messageTime");
                        replyMessageEntity.messageIsNew = jsonObject1.getString("messageIsNew");
                        replyMessageEntity.messageType = jsonObject1.getString("messageType");

                        entity.replyMessageEntityArrayList.add(replyMessageEntity);
                    }
                    break;
                // Type 2 entries take title and redirectUrl from messageContent and the rest from
                // the entry; no messageType is read.
                case 2:
                    for (int j = 0; j < messageList.size(); j++) {
                        JSONObject jsonObject2 = messageList.getJSONObject(j);
                        CollectionMessageEntity collectionMessageEntity = new CollectionMessageEntity();
                        collectionMessageEntity.messageId = jsonObject2.getString("messageId");
                        messageContent2 = jsonObject2.getJSONObject("messageContent");
                        collectionMessageEntity.title = messageContent2.getString("title");
                        collectionMessageEntity.redirectUrl = messageContent2.getString("redirectUrl");
                        collectionMessageEntity.messageIsNew = jsonObject2.getString("messageIsNew");
                        collectionMessageEntity.messageTime = jsonObject2.getString("messageTime");
                        entity.collectionMessageEntityArrayList.add(collectionMessageEntity);
                    }
                    break;
                // Type 3 stores the content's title in the messageContent field, so that field
                // holds the title text rather than the nested object.
                case 3:
                    for (int j = 0; j < messageList.size(); j++) {
                        JSONObject systemNotificationMessage = messageList.getJSONObject(j);
                        messageContent = systemNotificationMessage.getJSONObject("messageContent");
                        SystemNotificationEntity systemNotificationEntity = new SystemNotificationEntity();
                        systemNotificationEntity.messageContent = messageContent.getString("title");
                        systemNotificationEntity.redirectUrl = messageContent.getString("redirectUrl");
                        systemNotificationEntity.messageId = systemNotificationMessage.getString("messageId");
                        systemNotificationEntity.messageTime = systemNotificationMessage.getString("messageTime");
                        systemNotificationEntity.messageIsNew = systemNotificationMessage.getString("messageIsNew");
                        entity.systemNotificationEntityArrayList.add(systemNotificationEntity);
                    }
                    break;
            }
        }
        // The listener receives the same entity on every call, including when the reply held no
        // list.
        if(listener != null){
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
