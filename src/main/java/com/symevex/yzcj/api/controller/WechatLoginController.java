/*
 * Logs a user in through WeChat: the caller's code string is POSTed to the WeChat login endpoint
 * and the reply mapped onto a RegisterEntity for one listener. On failure a RegisterEntity is
 * built whose result holds only the error message, so the listener handles a single type for both
 * outcomes.
 */
package com.symevex.yzcj.api.controller;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.symevex.yzcj.api.bean.entity.BaseEntity;
import com.symevex.yzcj.api.bean.entity.RegisterEntity;
import com.symevex.yzcj.constants.Global;
import com.symevex.yzcj.utils.GsonUtil;
import com.bradetro.volley.wrapper.VolleyEncapsulation;

import java.util.HashMap;

/**
 * 描述:微信登录
 * 包名:com.symevex.yzcj.api.controller
 */
public class WechatLoginController extends AbstractVolleyController implements VolleyEncapsulation.IVolleyEncapsulationListener {

    private Context context;
    private IVolleyControllListener<RegisterEntity> listener;
    /**
     * Latest outcome, replaced by each callback.
     */
    private RegisterEntity mRegisterEntity;

    public WechatLoginController(Context context, IVolleyControllListener<RegisterEntity> listener){
        this.context = context;
        this.listener = listener;
        this.setContext(context);
    }

    /**
     * code is sent unchanged as the only parameter, under the key code.
     */
    public void requestServer(String code){
        HashMap<String, String> params = new HashMap<>();
        params.put("code", code);
        postVolleyRequestForPost(Global.API_LOGIN_WECHAT, params, this);
    }

    @Override
    public void onVolleyResponseSuccess(JSONObject jsonObject, int requestCode) {
        // Serialized back to JSON text so GsonUtil can map it; fields the reply lacks keep their
        // defaults.
        mRegisterEntity = GsonUtil.Json2Bean(jsonObject.toJSONString(), RegisterEntity.class);
        if(listener != null){
            listener.notifyVolleyResponse(mRegisterEntity);
        }
    }

    @Override
    public void onVolleyResponseError(VolleyEncapsulation.VolleyErrorType volleyErrorType, String errorMessage, int requestCode) {
        mRegisterEntity = new RegisterEntity();
        // The result is BaseEntity's nested ResultEntity, the same type
        // UserUpdateProfileController fills with its error message.
        BaseEntity.ResultEntity resultEntity = new BaseEntity.ResultEntity();
        resultEntity.setMsg(errorMessage);
        mRegisterEntity.setResult(resultEntity);
        if(listener != null){
            listener.notifyVolleyResponse(mRegisterEntity);
        }
    }
}
