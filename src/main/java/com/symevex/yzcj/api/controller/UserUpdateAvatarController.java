/*
 * Sends a new avatar value for the user and reports the reply to a listener as an
 * UpdateAvatarEntity. The avatar is posted as a single string form field, so whatever value the
 * caller supplies goes out as is. On success GsonUtil parses the reply. On failure an
 * UpdateAvatarEntity is built whose result holds a BaseEntity.ResultEntity with the error text.
 */
package com.symevex.yzcj.api.controller;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.symevex.yzcj.api.bean.entity.BaseEntity;
import com.symevex.yzcj.api.bean.entity.UpdateAvatarEntity;
import com.symevex.yzcj.utils.GsonUtil;
import com.bradetro.volley.wrapper.VolleyEncapsulation;

import java.util.HashMap;

public class UserUpdateAvatarController extends AbstractVolleyController implements VolleyEncapsulation.IVolleyEncapsulationListener {

	private Context context;
	private IVolleyControllListener<UpdateAvatarEntity> listener;
	private UpdateAvatarEntity entity;
	/**
     *
     * 更新头像
     *
     */
	public UserUpdateAvatarController(Context context, IVolleyControllListener<UpdateAvatarEntity> listener) {
		super();
		this.context = context;
		this.listener = listener;
		super.setContext(context);
	}

	public void requestServer(String avatar) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("avatar", avatar);
		postVolleyRequestForPost("http://service.example/user/info/update-avatar", params, this);
	}

    @Override
    public void onVolleyResponseSuccess(JSONObject jsonObject, int id) {
        entity = (UpdateAvatarEntity) GsonUtil.Json2Bean(jsonObject.toJSONString(), UpdateAvatarEntity.class);
        if (listener != null) {
            listener.notifyVolleyResponse(entity);
        }

    }

    @Override
    public void onVolleyResponseError(VolleyEncapsulation.VolleyErrorType error, String errorStr, int id) {
        // The error entity uses the shared BaseEntity.ResultEntity type, so listeners read the
        // message the same way they do for the other controllers.
        entity = new UpdateAvatarEntity();
        BaseEntity.ResultEntity resultEntity = new BaseEntity.ResultEntity();
        resultEntity.setMsg(errorStr);
        entity.setResult(resultEntity);
        if (listener != null) {
            listener.notifyVolleyResponse(entity);
        }
    }
}
