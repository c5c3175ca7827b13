/*
 * Binds WeChat to the user's account by posting the single code value it is given, then reports
 * the reply to a listener as a BaseEntity. The Volley wrapper calls back here. On success GsonUtil
 * parses the reply, and on failure a BaseEntity is built whose result message holds the error
 * text.
 */
package com.symevex.yzcj.api.controller;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.symevex.yzcj.api.bean.entity.BaseEntity;
import com.symevex.yzcj.utils.GsonUtil;
import com.bradetro.volley.wrapper.VolleyEncapsulation;

import java.util.HashMap;

/**
 * 绑定微信
 */

public class UserBindWechatController extends AbstractVolleyController implements VolleyEncapsulation.IVolleyEncapsulationListener {
    private Context context;
    private IVolleyControllListener<BaseEntity> listener;
    private BaseEntity entity;

    /**
     * 绑定微信
     */
    public UserBindWechatController(Context context, IVolleyControllListener<BaseEntity> listener) {
        this.context = context;
        this.listener = listener;
        this.setContext(context);
    }

    /**
     * Only the code goes into the form; no other account data is sent with it.
     */
    public void requestServer(String code) {
        HashMap<String, String> params = new HashMap<>();
        params.put("code", code);
        postVolleyRequestForPost("https://service.example/user/bind/bind-wechat", params, this);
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
        // The error entity has only its result message filled, so any other field a listener reads
        // will be unset.
        entity = new BaseEntity();
        BaseEntity.ResultEntity resultEntity = new BaseEntity.ResultEntity();
        resultEntity.setMsg(errorStr);
        entity.setResult(resultEntity);
        if (listener != null) {
            listener.notifyVolleyResponse(entity);
        }
    }
}
