/*
 * Asks the server to send an SMS code to a mobile number and passes the outcome to a listener as a
 * BaseResultResponse. Unlike the sibling controllers it does not use GsonUtil. On success it
 * copies code and msg by hand out of the reply's result object, and on failure it fills only msg
 * with the error text.
 */
package com.symevex.yzcj.api.controller;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.symevex.yzcj.api.bean.response.BaseResultResponse;
import com.bradetro.volley.wrapper.VolleyEncapsulation;

import java.util.HashMap;

public class SendSmsCodeController extends AbstractVolleyController implements VolleyEncapsulation.IVolleyEncapsulationListener {

	private Context context;
	private IVolleyControllListener<BaseResultResponse> listener;
	private BaseResultResponse baseResultResponse;

	public SendSmsCodeController(Context context, IVolleyControllListener<BaseResultResponse> listener) {
		super();
		this.context = context;
		this.listener = listener;
		super.setContext(context);
	}

	public void requestServer(String mobile, String type) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("mobile", mobile);
		params.put("type", type);
		postVolleyRequestForPost("http://service.example/common/send-sms-code", params, this);
	}

	@Override
	public void onVolleyResponseSuccess(JSONObject jsonObject, int id) {
		baseResultResponse = new BaseResultResponse();
		// The reply must contain a result object. Its code and msg strings are copied, and every
		// other field is ignored.
		JSONObject resultObj = jsonObject.getJSONObject("result");
		baseResultResponse.code = resultObj.getString("code");
		baseResultResponse.msg = resultObj.getString("msg");
		if (listener != null) {
			listener.notifyVolleyResponse(baseResultResponse);
		}
	}

	@Override
	public void onVolleyResponseError(VolleyEncapsulation.VolleyErrorType error, String errorStr, int id) {
		// Only msg is set here, so code keeps whatever value a new BaseResultResponse starts with.
		baseResultResponse = new BaseResultResponse();
		baseResultResponse.msg = errorStr;
		if (listener != null) {
			listener.notifyVolleyResponse(baseResultResponse);
		}
	}

}
