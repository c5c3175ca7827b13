/*
 * Logs a user in with a username and password and passes the outcome to a listener as a
 * RegisterEntity. A successful reply is converted whole by GsonUtil. A failure becomes an entity
 * whose result message is the error text, so the listener is always given an object rather than
 * null.
 */
package com.symevex.yzcj.api.controller;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.symevex.yzcj.api.bean.entity.BaseEntity;
import com.symevex.yzcj.api.bean.entity.RegisterEntity;
import com.symevex.yzcj.utils.GsonUtil;
import com.bradetro.volley.wrapper.VolleyEncapsulation;

import java.util.HashMap;

public class LoginController extends AbstractVolleyController implements VolleyEncapsulation.IVolleyEncapsulationListener {

    private IVolleyControllListener<RegisterEntity> listener;
    private Context context;

    public LoginController(Context context, IVolleyControllListener<RegisterEntity> listener) {
        mContext = context;
        this.listener = listener;
    }

    /**
     * The password goes under the key password. This is the only request in these controllers sent
     * to an https address.
     */
    public void requestServer(String username,String userpwd) {
        HashMap<String, String> paramse = new HashMap<>();
        paramse.put("username",username);
        paramse.put("password",userpwd);
        postVolleyRequestForPost("https://api.videonews.example/auth/login/default", paramse, this);
    }

    /**
     * Overwritten by each callback with the latest outcome.
     */
    private RegisterEntity mRegisterEntity;

    @Override
    public void onVolleyResponseSuccess(JSONObject jsonobject, int id) {
        mRegisterEntity = GsonUtil.Json2Bean(jsonobject.toJSONString(), RegisterEntity.class);
        if (listener != null) {
            listener.notifyVolleyResponse(mRegisterEntity);
        }
    }


    @Override
    public void onVolleyResponseError(VolleyEncapsulation.VolleyErrorType error, String errorStr, int id) {
        // Only the result message is set, so fields that a parsed login reply would fill stay at
        // their defaults.
        mRegisterEntity = new RegisterEntity();
        BaseEntity.ResultEntity entity = new BaseEntity.ResultEntity();
        entity.setMsg(errorStr);
        mRegisterEntity.setResult(entity);
        if (listener != null) {
            listener.notifyVolleyResponse(mRegisterEntity);
        }
    }
}
