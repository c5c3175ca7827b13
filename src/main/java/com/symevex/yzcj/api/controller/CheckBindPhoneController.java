/*
 * Sends a type and a password as GET query parameters to a password-check endpoint. The response
 * is converted by GsonUtil into a CheckBindPhoneEntity and delivered to the listener.
 */
package com.symevex.yzcj.api.controller;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.symevex.yzcj.api.bean.entity.CheckBindPhoneEntity;
import com.symevex.yzcj.utils.GsonUtil;
import com.bradetro.volley.wrapper.VolleyEncapsulation;

import java.util.HashMap;

public class CheckBindPhoneController extends AbstractVolleyController implements VolleyEncapsulation.IVolleyEncapsulationListener {
    private IVolleyControllListener<CheckBindPhoneEntity> listener;
    private Context context;
    private CheckBindPhoneEntity checkBindPhoneEntity;

    public CheckBindPhoneController(Context context, IVolleyControllListener<CheckBindPhoneEntity> listener) {
        this.mContext = context;
        this.listener = listener;
        setContext(context);
    }

    public void requestServer(String type, String passWord) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", type);
        params.put("password", passWord);
        // The base GET path URL-encodes both values and appends them in HashMap order.
        postVolleyRequestForGet("https://service.example/user/info/check-password", params, this);
    }

    @Override
    public void onVolleyResponseSuccess(JSONObject jsonObject, int volleyRequestId) {
        checkBindPhoneEntity = GsonUtil.Json2Bean(jsonObject.toJSONString(), CheckBindPhoneEntity.class);
        if (listener != null) {
            listener.notifyVolleyResponse(checkBindPhoneEntity);
        }
    }

    @Override
    public void onVolleyResponseError(VolleyEncapsulation.VolleyErrorType errorType, String errorMsg, int volleyRequestId) {
        // Unlike the sibling controllers, this one reports failure as null, so listeners must
        // null-check before reading the entity. The error message is not passed on.
        if (listener != null) {
            listener.notifyVolleyResponse(null);
        }
    }
}
