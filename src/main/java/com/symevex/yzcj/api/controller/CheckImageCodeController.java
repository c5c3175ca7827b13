/*
 * Verifies an image verification code by POSTing it as the code field and reports the server's
 * answer as a BaseEntity. On success the whole JSON body is converted with GsonUtil. On a network
 * error the listener instead gets a new BaseEntity whose result message is the error text, so
 * callers handle both outcomes through one callback.
 */
package com.symevex.yzcj.api.controller;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.symevex.yzcj.api.bean.entity.BaseEntity;
import com.symevex.yzcj.utils.GsonUtil;
import com.bradetro.volley.wrapper.VolleyEncapsulation;

import java.util.HashMap;

/**
 * 验证图形验证码
 */

public class CheckImageCodeController extends AbstractVolleyController implements VolleyEncapsulation.IVolleyEncapsulationListener {
    private IVolleyControllListener<BaseEntity> listener;
    private Context context;
    private BaseEntity entity;

    public CheckImageCodeController(Context context, IVolleyControllListener<BaseEntity> listener) {
        this.context = context;
        this.listener = listener;
        setContext(context);
    }

    public void requestServer(String code) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("code", code);
        // This one-entry map replaces any parameters left from an earlier call on this controller.
        postVolleyRequestForPost("http://service.example/common/check-image-code", params, this);
    }

    @Override
    public void onVolleyResponseSuccess(JSONObject jsonObject, int volleyRequestId) {
        entity = GsonUtil.Json2Bean(jsonObject.toJSONString(), BaseEntity.class);
        if (listener != null) {
            listener.notifyVolleyResponse(entity);
        }
    }

    @Override
    public void onVolleyResponseError(VolleyEncapsulation.VolleyErrorType errorType, String errorMsg, int volleyRequestId) {
        entity = new BaseEntity();
        // Only the message is set on the result; the other result fields keep whatever values
        // ResultEntity is constructed with.
        BaseEntity.ResultEntity resultEntity = new BaseEntity.ResultEntity();
        resultEntity.setMsg(errorMsg);
        entity.setResult(resultEntity);
        if (listener != null) {
            listener.notifyVolleyResponse(entity);
        }
    }
}
