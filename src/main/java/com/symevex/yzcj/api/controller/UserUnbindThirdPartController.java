/*
 * Removes a third-party binding from the user's account, with the type string choosing which one,
 * and reports the reply to a listener as a BaseEntity. On success GsonUtil parses the reply, and
 * on failure a BaseEntity is built that holds the error text as its result message.
 */
package com.symevex.yzcj.api.controller;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.symevex.yzcj.api.bean.entity.BaseEntity;
import com.symevex.yzcj.utils.GsonUtil;
import com.bradetro.volley.wrapper.VolleyEncapsulation;

import java.util.HashMap;

public class UserUnbindThirdPartController extends AbstractVolleyController implements VolleyEncapsulation.IVolleyEncapsulationListener {

	private Context context;
	private IVolleyControllListener<BaseEntity> listener;
	private BaseEntity entity;

	/**
     * 解绑第三方
     */
	public UserUnbindThirdPartController(Context context, IVolleyControllListener<BaseEntity> listener) {
		// The context goes into the local field and also, through setContext, to the base class.
		super();
		this.context = context;
		this.listener = listener;
		this.setContext(context);
	}

	/**
	 *
	 * @param type 解绑类型
	 */
	public void requestServer(String type) {
		HashMap<String, String> params = new HashMap<String, String>();
		// type is passed through unchanged, and nothing here checks its value.
		params.put("type", type);
		postVolleyRequestForPost("http://service.example/user/bind/unbind", params, this);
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
		// Wrapping the error this way keeps the listener's argument a BaseEntity on both paths.
		entity = new BaseEntity();
		BaseEntity.ResultEntity resultEntity = new BaseEntity.ResultEntity();
		resultEntity.setMsg(errorStr);
		entity.setResult(resultEntity);
		if (listener != null) {
			listener.notifyVolleyResponse(entity);
		}
	}
}
