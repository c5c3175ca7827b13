/*
 * Sends a new profile text to the update-profile endpoint as a POST and reports the outcome to one
 * listener as a BaseEntity. requestServer starts the request with this object as the callback. A
 * reply is parsed into the entity, and a failure builds one whose result holds only the error
 * message, so the listener gets the same type either way.
 */
package com.symevex.yzcj.api.controller;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.symevex.yzcj.api.bean.entity.BaseEntity;
import com.symevex.yzcj.constants.Global;
import com.symevex.yzcj.utils.GsonUtil;
import com.bradetro.volley.wrapper.VolleyEncapsulation;

import java.util.HashMap;

/**
 * 描述:修改个性签名
 * 包名:com.symevex.yzcj.api.controller
 */
public class UserUpdateProfileController extends AbstractVolleyController implements VolleyEncapsulation.IVolleyEncapsulationListener {

    /**
     * Latest outcome, replaced on each callback.
     */
    private BaseEntity entity;

    private Context context;

    private IVolleyControllListener<BaseEntity> listener;

    /**
     * listener may be null; the callbacks then drop the result.
     */
    public UserUpdateProfileController(Context context,IVolleyControllListener<BaseEntity> listener){
        this.mContext = context;
        this.listener = listener;
        this.setContext(context);
    }

    public void requestServer(String profile){
        HashMap<String, String> params = new HashMap<>();
        params.put("profile", profile);
        this.postVolleyRequestForPost(Global.API_USER_UPDATE_PROFILE, params, this);
    }


    @Override
    public void onVolleyResponseSuccess(JSONObject jsonObject, int requestCode) {
        // The fastjson object is serialized back to text so GsonUtil can map it onto BaseEntity.
        entity = GsonUtil.Json2Bean(jsonObject.toJSONString(), BaseEntity.class);
        if(listener != null){
            listener.notifyVolleyResponse(entity);
        }
    }

    @Override
    public void onVolleyResponseError(VolleyEncapsulation.VolleyErrorType volleyErrorType, String errorMessage, int requestCode) {
        // No reply body exists on failure, so the entity is built by hand with just the message in
        // its result.
        entity = new BaseEntity();
        BaseEntity.ResultEntity resultEntity = new BaseEntity.ResultEntity();
        resultEntity.setMsg(errorMessage);
        entity.setResult(resultEntity);
        if(listener != null){
            listener.notifyVolleyResponse(entity);
        }
    }


}
