/*
 * Ends the current session on the server and reports the outcome as a BaseEntity. A successful
 * reply is converted whole with GsonUtil. A failure builds a BaseEntity whose result message is
 * the error text, so the listener gets an object either way.
 */
package com.symevex.yzcj.api.controller;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.symevex.yzcj.api.bean.entity.BaseEntity;
import com.symevex.yzcj.utils.GsonUtil;
import com.bradetro.volley.wrapper.VolleyEncapsulation;

public class LogoutController extends AbstractVolleyController implements VolleyEncapsulation.IVolleyEncapsulationListener {
    private IVolleyControllListener<BaseEntity> listener;
    /**
     * Replaced by each callback and then handed to the listener.
     */
    private BaseEntity entity;
    private Context context;

    public LogoutController(Context context, IVolleyControllListener<BaseEntity> listener) {
        mContext = context;
        this.listener = listener;
    }

    /**
     * No parameters are sent, and the reply is delivered to this controller's callbacks.
     */
    public void requestServer() {
        postVolleyRequestForPost("http://api.videonews.example/auth/logout", null, this);
    }

    @Override
    public void onVolleyResponseSuccess(JSONObject jsonobject, int id) {
        entity = GsonUtil.Json2Bean(jsonobject.toJSONString(), BaseEntity.class);
        if (listener != null) {
            listener.notifyVolleyResponse(entity);
        }
    }


    @Override
    public void onVolleyResponseError(VolleyEncapsulation.VolleyErrorType error, String errorStr, int id) {
        // A fresh entity is used for each error, so an earlier parsed result is never passed on
        // together with the new error message.
        entity = new BaseEntity();
        BaseEntity.ResultEntity resultEntity = new BaseEntity.ResultEntity();
        resultEntity.setMsg(errorStr);
        entity.setResult(resultEntity);
        if (listener != null) {
            listener.notifyVolleyResponse(entity);
        }
    }
}
