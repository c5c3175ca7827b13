/*
 * Fetches the user's profile with a GET that carries no parameters, and hands it to a listener as
 * a RegisterEntity. On failure it builds a RegisterEntity holding a BaseEntity.ResultEntity whose
 * message is the error text, so listeners can handle both paths alike.
 */
package com.symevex.yzcj.api.controller;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.symevex.yzcj.api.bean.entity.BaseEntity;
import com.symevex.yzcj.api.bean.entity.RegisterEntity;
import com.symevex.yzcj.utils.GsonUtil;
import com.bradetro.volley.wrapper.VolleyEncapsulation;

public class UserInfoController extends AbstractVolleyController implements VolleyEncapsulation.IVolleyEncapsulationListener {

	private IVolleyControllListener<RegisterEntity> listener;
	private RegisterEntity mRegisterEntity;

	public UserInfoController(Context context, IVolleyControllListener<RegisterEntity> listener) {
		this.mContext = context;
		this.listener = listener;
		super.setContext(context);
	}

	public void requestServer() {
		// The params argument is null because this request takes no arguments.
		postVolleyRequestForGet("http://service.example/user/info/get-info", null, this);
	}

	@Override
	public void onVolleyResponseSuccess(JSONObject jsonObject, int id) {
		mRegisterEntity = (RegisterEntity) GsonUtil.Json2Bean(jsonObject.toJSONString(), RegisterEntity.class);
		if (listener != null) {
			listener.notifyVolleyResponse(mRegisterEntity);
		}
	}

	@Override
	public void onVolleyResponseError(VolleyEncapsulation.VolleyErrorType error, String errorStr, int id) {
		// errorStr is the only filled value, so the profile fields stay unset.
		mRegisterEntity = new RegisterEntity();
		BaseEntity.ResultEntity resultEntity = new BaseEntity.ResultEntity();
		resultEntity.setMsg(errorStr);
		mRegisterEntity.setResult(resultEntity);
		if (listener != null) {
			listener.notifyVolleyResponse(mRegisterEntity);
		}
	}
}
