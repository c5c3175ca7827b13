/*
 * Posts a password reset to the server and reports the reply to one listener as a BaseEntity.
 * requestServer sends the form with this object as the callback, so the Volley wrapper later calls
 * back one of the two response methods here, and each of them hands the listener a BaseEntity.
 */
package com.symevex.yzcj.api.controller;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.symevex.yzcj.api.bean.entity.BaseEntity;
import com.symevex.yzcj.utils.GsonUtil;
import com.bradetro.volley.wrapper.VolleyEncapsulation;

import java.util.HashMap;

public class ResetPasswordController extends AbstractVolleyController implements VolleyEncapsulation.IVolleyEncapsulationListener {

	private Context context;
	private IVolleyControllListener<BaseEntity> listener;
	private BaseEntity entity;

	public ResetPasswordController(Context context, IVolleyControllListener<BaseEntity> listener) {
		this.mContext = context;
		this.listener = listener;
	}

	/**
	 * All three values are sent as given, and nothing here checks that password and
	 * passwordConfirm match.
	 */
	public void requestServer(String resetPasswordTicket, String password, String passwordConfirm) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("resetPasswordTicket", resetPasswordTicket);
		params.put("password", password);
		params.put("passwordConfirm", passwordConfirm);
		postVolleyRequestForPost("https://service.example/auth/forget-password/reset-password", params, this);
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
		// A failure is reshaped into the same BaseEntity form, with only the result message set to
		// errorStr, so the listener reads errors the same way it reads server replies.
		entity = new BaseEntity();
		BaseEntity.ResultEntity resultEntity = new BaseEntity.ResultEntity();
		resultEntity.setMsg(errorStr);
		entity.setResult(resultEntity);
		if (listener != null) {
			listener.notifyVolleyResponse(entity);
		}
	}

}
