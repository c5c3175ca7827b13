/*
 * Requests the new-message status from the server with a GET and turns each element of
 * data.newMessageStatus into a MessageStatusEntity holding its isNew flag, type and summary. On
 * success the listener receives the response object; on a network or server error it receives
 * null, so callers must check for null before reading the list.
 */
package com.symevex.yzcj.api.controller;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.symevex.yzcj.api.bean.entity.MessageStatusEntity;
import com.symevex.yzcj.api.bean.response.MessageStatusReponse;
import com.bradetro.volley.wrapper.VolleyEncapsulation;

/**
 * 检查查看新消息
 */
public class GetMessageStatusController extends AbstractVolleyController implements VolleyEncapsulation.IVolleyEncapsulationListener{

	/**
	 * Built once with the controller and never replaced or cleared, so each successful response
	 * appends its entries after those of earlier requests.
	 */
	private MessageStatusReponse entity = new MessageStatusReponse();
	private IVolleyControllListener<MessageStatusReponse> listener;
	
	public GetMessageStatusController(Context context, IVolleyControllListener<MessageStatusReponse> listener) {
		this.mContext = context;
		this.listener = listener;
	}
	
	public void requestServer() {
		// Sends no parameters and passes this controller as the callback, so the result arrives in
		// one of the two methods below.
		postVolleyRequestForGet("http://app.yz.api.example/user/message/check-new-message-status", null, this);
	}

	@Override
	public void onVolleyResponseSuccess(JSONObject jsonObject, int id) {
		try {
			// If data is absent, fastjson's getJSONObject returns null and the chained call
			// throws; the catch then still delivers the entity with whatever elements were added
			// before the failure.
			JSONArray commentJsonArray = jsonObject.getJSONObject("data").getJSONArray("newMessageStatus");
			if (commentJsonArray != null) {
				for( int i = 0; i < commentJsonArray.size(); i++){
					JSONObject commentJson = commentJsonArray.getJSONObject(i);
					MessageStatusEntity messageStatusEntity = new MessageStatusEntity();
					messageStatusEntity.isNew = commentJson.getInteger("isNew");
					messageStatusEntity.type = commentJson.getInteger("type");
					messageStatusEntity.summary = commentJson.getString("summary");
					entity.messageStatusEntities.add(messageStatusEntity);
				}
			}	
		} catch (Exception e) {
			// malformed response: deliver whatever was parsed so far
		}
		if (listener != null) {
			listener.notifyVolleyResponse(entity);
		}
	}

	@Override
	public void onVolleyResponseError(VolleyEncapsulation.VolleyErrorType error, String errorStr, int id) {
		// Null lets callers tell a failed request from a successful one with an empty list.
		if (listener != null) {
			listener.notifyVolleyResponse(null);
		}
	}

}
