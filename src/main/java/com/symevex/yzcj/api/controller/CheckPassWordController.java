/*
 * Sends a password check to the server and passes the result to one listener. requestServer puts
 * the type and password into a form, posts it, and registers this object as the callback. On
 * success the JSON reply is mapped onto a BaseTicketEntity, kept in a field and passed on. On any
 * error the listener receives null, so callers must treat null as the failure case.
 */
package com.symevex.yzcj.api.controller;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.symevex.yzcj.api.bean.entity.BaseTicketEntity;
import com.symevex.yzcj.utils.GsonUtil;
import com.bradetro.volley.wrapper.VolleyEncapsulation;

import java.util.HashMap;

/**
 * 验证密码控制器
 */

public class CheckPassWordController extends AbstractVolleyController implements VolleyEncapsulation.IVolleyEncapsulationListener {

    private Context                                            context;
    private IVolleyControllListener<BaseTicketEntity>          listener;
    private BaseTicketEntity                                   baseTicketEntity;

    public CheckPassWordController(Context context,IVolleyControllListener<BaseTicketEntity> listener){
        this.mContext = context;
        this.listener = listener;
        this.setContext(context);
    }

    public void requestServer(String types,String passWord){
        HashMap<String, String> params = new HashMap<>();
        params.put("type",types);
        params.put("password",passWord);
        String url = "https://api.app.example/user/info/check-password";
        postVolleyRequestForPost(url,params,this);
    }

    @Override
    public void onVolleyResponseSuccess(JSONObject jsonObject, int i) {
        // The fastjson object is turned back into a string so GsonUtil can map it onto the entity
        // class.
        baseTicketEntity = GsonUtil.Json2Bean(jsonObject.toJSONString(), BaseTicketEntity.class);
        if (listener != null){
            listener.notifyVolleyResponse(baseTicketEntity);
        }
    }

    @Override
    public void onVolleyResponseError(VolleyEncapsulation.VolleyErrorType volleyErrorType, String s, int i) {
        if (listener != null){
            // No entity is built on error, unlike the SMS check controller, and the error text s
            // is not passed on.
            listener.notifyVolleyResponse(null);
        }
    }
}
