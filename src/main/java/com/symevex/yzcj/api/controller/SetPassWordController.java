/*
 * Posts the registerTicket with the chosen password and its confirmation to the registration
 * endpoint, and passes the parsed reply to a listener as a RegisterEntity.
 */
package com.symevex.yzcj.api.controller;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.symevex.yzcj.api.bean.entity.RegisterEntity;
import com.symevex.yzcj.utils.GsonUtil;
import com.bradetro.volley.wrapper.VolleyEncapsulation;

import java.util.HashMap;

/**
 * 设置密码接口
 * 
 */
public class SetPassWordController extends AbstractVolleyController implements VolleyEncapsulation.IVolleyEncapsulationListener {

	private Context context;
	private IVolleyControllListener<RegisterEntity> listener;
	/**
	 * Holds the last parsed reply. It stays null until a success arrives, and it is also what the
	 * error path hands on.
	 */
	private RegisterEntity entity;

	public SetPassWordController(Context context, IVolleyControllListener<RegisterEntity> listener) {
		this.mContext = context;
		this.listener = listener;
	}

	public void requestServer(String registerTicket, String password, String passwordConfirm) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("registerTicket", registerTicket);
		params.put("password", password);
		params.put("passwordConfirm", passwordConfirm);
		postVolleyRequestForPost("https://service.example/auth/register/run", params, this);
	}

	@Override
	public void onVolleyResponseSuccess(JSONObject jsonObject, int id) {
		// Logs a fixed tag and message only; the reply body is not written out.
		Log.v("SetPassWord", "注册返回的信息");
		entity = (RegisterEntity) GsonUtil.Json2Bean(jsonObject.toJSONString(), RegisterEntity.class);
		if (listener != null) {
			listener.notifyVolleyResponse(entity);
		}
	}

	@Override
	public void onVolleyResponseError(VolleyEncapsulation.VolleyErrorType error, String errorStr, int id) {
		// No new entity is built on failure. The listener gets null if no reply has been parsed
		// yet, or otherwise the last parsed RegisterEntity, and errorStr is not passed on.
		if (listener != null) {
			listener.notifyVolleyResponse(entity);
		}
	}

}
