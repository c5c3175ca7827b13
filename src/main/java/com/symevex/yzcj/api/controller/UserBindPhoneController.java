/*
 * Binds a mobile number to the user's account by posting the number, its SMS code and, when
 * present, a bindPhoneTicket. The reply reaches a listener as a BaseEntity. On success GsonUtil
 * parses the reply, and on failure it is wrapped into a BaseEntity carrying the error text as its
 * result message.
 */
package com.symevex.yzcj.api.controller;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.symevex.yzcj.api.bean.entity.BaseEntity;
import com.symevex.yzcj.utils.GsonUtil;
import com.bradetro.volley.wrapper.VolleyEncapsulation;

import java.util.HashMap;

public class UserBindPhoneController extends AbstractVolleyController implements VolleyEncapsulation.IVolleyEncapsulationListener {

    private Context context;
    private IVolleyControllListener<BaseEntity> listener;
    private BaseEntity entity;


    /**
     * Keeps the context in its own field and also passes it to the base class through setContext.
     */
    public UserBindPhoneController(Context context, IVolleyControllListener<BaseEntity> listener) {
        super();
        this.context = context;
        this.listener = listener;
        super.setContext(context);
    }

    public void requestServer(String mobile,String code,String bindPhoneTicket) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("mobile", mobile);
        params.put("code", code);
        // TextUtils.isEmpty is true for both null and an empty string. A call with either omits
        // the key from the form entirely rather than sending it blank.
        if (!TextUtils.isEmpty(bindPhoneTicket)){
            params.put("bindPhoneTicket",bindPhoneTicket);
        }
        postVolleyRequestForPost("https://service.example/user/bind/bind-phone", params, this);
    }



    @Override
    public void onVolleyResponseSuccess(final JSONObject jsonObject, final int id) {
        entity = (BaseEntity) GsonUtil.Json2Bean(jsonObject.toJSONString(), BaseEntity.class);
        if (listener != null) {
            listener.notifyVolleyResponse(entity);
        }
    }


    @Override
    public void onVolleyResponseError(final VolleyEncapsulation.VolleyErrorType error, final String errorStr, final int id) {
        entity = new BaseEntity();
        BaseEntity.ResultEntity resultEntity = new BaseEntity.ResultEntity();
        resultEntity.setMsg(errorStr);
        entity.setResult(resultEntity);
        if (listener != null) {
            listener.notifyVolleyResponse(entity);
        }
    }
}
