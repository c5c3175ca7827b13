/*
 * Adds a news item to the user's favorites by posting its news id and category id, then passes a
 * CheckCollectedEntity to the listener. Each success replaces the stored entity with the parsed
 * reply. An error adds its message to that same stored entity.
 */
package com.symevex.yzcj.api.controller;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.symevex.yzcj.api.bean.entity.BaseEntity;
import com.symevex.yzcj.api.bean.entity.CheckCollectedEntity;
import com.symevex.yzcj.utils.GsonUtil;
import com.bradetro.volley.wrapper.VolleyEncapsulation;

import java.util.HashMap;

/**
 * 收藏控制器
 */

public class CollectNewsController extends AbstractVolleyController implements VolleyEncapsulation.IVolleyEncapsulationListener {

    private IVolleyControllListener<CheckCollectedEntity>          listener;
    private Context                                                context;
    private CheckCollectedEntity entity;

    public CollectNewsController(Context mContext, IVolleyControllListener<CheckCollectedEntity> listener){
        this.context = mContext;
        this.listener = listener;
        this.setContext(mContext);
    }

    public void requestServer(String newsId,String categoryId){
        HashMap<String, String> params = new HashMap<>();
        params.put("newsId", newsId);
        params.put("categoryId", categoryId);
        String url = "http://api.app.example/user/favorite/add";
        postVolleyRequestForPost(url,params,this);
    }

    @Override
    public void onVolleyResponseSuccess(JSONObject jsonObject, int i) {
        // The entity held here is what a later error callback builds on.
        entity = GsonUtil.Json2Bean(jsonObject.toJSONString(),CheckCollectedEntity.class);
        if (null != listener){
            listener.notifyVolleyResponse(entity);
        }
    }

    @Override
    public void onVolleyResponseError(VolleyEncapsulation.VolleyErrorType volleyErrorType, String s, int i) {
        // A new entity is created only if no earlier reply exists. Otherwise the last parsed
        // entity is reused and only its result is swapped for one carrying the error message, so
        // other fields from that earlier reply stay visible to the listener.
        if (entity == null){
            entity = new CheckCollectedEntity();
        }
        BaseEntity.ResultEntity resultEntity = new BaseEntity.ResultEntity();
        resultEntity.setMsg(s);
        entity.setResult(resultEntity);
        if (null != listener){
            listener.notifyVolleyResponse(entity);
        }
    }
}
