/*
 * Checks an SMS code for the forgotten-password flow by posting the mobile number and the code,
 * then reports back through one listener. Success maps the reply onto a CheckSmsCodeEntity.
 * Failure builds an empty entity whose result holds only the error message, so on error the
 * listener still gets a non-null object and must inspect its result to tell the outcomes apart.
 */
package com.symevex.yzcj.api.controller;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.symevex.yzcj.api.bean.entity.BaseEntity;
import com.symevex.yzcj.api.bean.entity.CheckSmsCodeEntity;
import com.symevex.yzcj.utils.GsonUtil;
import com.bradetro.volley.wrapper.VolleyEncapsulation;

import java.util.HashMap;

/**
 * 验证短信码控制器
 */

public class ChecksmsCodeController extends AbstractVolleyController implements VolleyEncapsulation.IVolleyEncapsulationListener {

    private AbstractVolleyController.IVolleyControllListener<CheckSmsCodeEntity> listener;
    private CheckSmsCodeEntity mCheckSmsCodeEntity ;
    private Context                                            context;


    public ChecksmsCodeController(Context context, IVolleyControllListener<CheckSmsCodeEntity> listener){
        this.mContext = context;
        this.listener = listener;
        this.setContext(context);
    }

    /**
     * phoneNum is sent as mobile and sms as code, and neither is checked for empty before sending.
     */
    public void requestServer(String phoneNum,String sms){
        HashMap<String, String> params = new HashMap<>();
        params.put("code",sms);
        params.put("mobile",phoneNum);
        String url = "https://api.app.example/auth/forget-password/check-sms-code";
        postVolleyRequestForPost(url,params,this);
    }

    @Override
    public void onVolleyResponseSuccess(JSONObject jsonObject, int i) {
        mCheckSmsCodeEntity = GsonUtil.Json2Bean(jsonObject.toJSONString(), CheckSmsCodeEntity.class);
        if (listener != null){
            listener.notifyVolleyResponse(mCheckSmsCodeEntity);
        }
    }

    @Override
    public void onVolleyResponseError(VolleyEncapsulation.VolleyErrorType volleyErrorType, String s, int i) {
        // A fresh entity replaces any earlier success result, so fields from an older reply do not
        // reach the error callback; only the message of the result is set.
        mCheckSmsCodeEntity = new CheckSmsCodeEntity();
        BaseEntity.ResultEntity resultEntity = new BaseEntity.ResultEntity();
        resultEntity.setMsg(s);
        mCheckSmsCodeEntity.setResult(resultEntity);
        if (listener != null){
            listener.notifyVolleyResponse(mCheckSmsCodeEntity);
        }
    }
}
