/*
 * Marks one user message as read on the server and reports the reply to a listener as a
 * BaseEntity. GsonUtil parses the reply on success, while a failure is wrapped into a BaseEntity
 * whose result message is the error text.
 */
package com.symevex.yzcj.api.controller;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.symevex.yzcj.api.bean.entity.BaseEntity;
import com.symevex.yzcj.utils.GsonUtil;
import com.bradetro.volley.wrapper.VolleyEncapsulation;

import java.util.HashMap;

public class SetMessageStatusController extends AbstractVolleyController implements VolleyEncapsulation.IVolleyEncapsulationListener {

	private Context context;
	private IVolleyControllListener<BaseEntity> listener;
	private BaseEntity entity;

	public SetMessageStatusController(Context context, IVolleyControllListener<BaseEntity> listener) {
		this.mContext = context;
		this.listener = listener;
	}

	public void requestServer(String messageId) {
		HashMap<String, String> params = new HashMap<String, String>();
		// Each request carries a single messageId, so marking several messages takes one call
		// each.
		params.put("messageId", messageId);
		postVolleyRequestForPost("http://service.example/user/message/set-read-status", params, this);
	}

	@Override
	public void onVolleyResponseSuccess(JSONObject jsonObject, int id) {
		entity = (BaseEntity) GsonUtil.Json2Bean(jsonObject.toJSONString(), BaseEntity.class);
		if (listener != null) {
			listener.notifyVolleyResponse(entity);
		}
	}

	@Override
	public void onVolleyResponseError(VolleyEncapsulation.VolleyErrorType error, String errorStr, int id) {
		// Building a full entity keeps the listener's argument type the same on both paths.
		entity = new BaseEntity();
		BaseEntity.ResultEntity resultEntity = new BaseEntity.ResultEntity();
		resultEntity.setMsg(errorStr);
		entity.setResult(resultEntity);
		if (listener != null) {
			listener.notifyVolleyResponse(entity);
		}
	}

}
