/*
 * Fetches the list of start-page images with a GET request that carries no parameters and delivers
 * a FlashScreenImgeListEntity to the listener. On success the reply is parsed inside a try block.
 * On error a new entity is built whose result carries the error message, so callers read the
 * result to tell failure apart.
 */
package com.symevex.yzcj.api.controller;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.symevex.yzcj.api.bean.entity.BaseEntity;
import com.symevex.yzcj.api.bean.entity.FlashScreenImgeListEntity;
import com.symevex.yzcj.utils.GsonUtil;
import com.bradetro.volley.wrapper.VolleyEncapsulation;

import java.util.HashMap;

/**
 * 闪屏图片请求
 */

public class FlashScreenImageListController extends AbstractVolleyController implements VolleyEncapsulation.IVolleyEncapsulationListener {

    private IVolleyControllListener<FlashScreenImgeListEntity> listener;

    private FlashScreenImgeListEntity mFlashScreenImgeListEntity;

    public FlashScreenImageListController(Context context, IVolleyControllListener<FlashScreenImgeListEntity> listener){
        this.mContext = context;
        this.listener = listener;
    }

    public void requestServer(){
        // The map stays empty and is passed only because the GET helper takes a parameter map.
        HashMap<String, String> params = new HashMap<>();
        String url = "http://api.app.example/common/startpage";
        postVolleyRequestForGet(url,params,this);
    }

    @Override
    public void onVolleyResponseSuccess(JSONObject jsonObject, int i) {

        // Any exception from parsing or from the listener callback is caught and only printed, so
        // in that case the listener may not hear back for this request.
        try {
            mFlashScreenImgeListEntity = GsonUtil.Json2Bean(jsonObject.toJSONString(), FlashScreenImgeListEntity.class);
            if (listener != null){
                listener.notifyVolleyResponse(mFlashScreenImgeListEntity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onVolleyResponseError(VolleyEncapsulation.VolleyErrorType volleyErrorType, String s, int i) {

        // Errors yield a new entity whose result carries only the message s, so the listener gets
        // an object on this path as well.
        mFlashScreenImgeListEntity = new FlashScreenImgeListEntity();
        BaseEntity.ResultEntity resultEntity = new BaseEntity.ResultEntity();
        resultEntity.setMsg(s);
        mFlashScreenImgeListEntity.setResult(resultEntity);
        if (listener != null){
            listener.notifyVolleyResponse(mFlashScreenImgeListEntity);
        }

    }
}
