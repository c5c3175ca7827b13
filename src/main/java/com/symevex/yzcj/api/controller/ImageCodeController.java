/*
 * Asks the server for an image verification code and hands the result to a listener as an
 * ImageCodeEntity. A successful reply is converted as a whole by GsonUtil. A failed request
 * becomes an ImageCodeEntity whose result message carries the error text, so the listener gets an
 * object in both cases.
 */
package com.symevex.yzcj.api.controller;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.symevex.yzcj.api.bean.entity.BaseEntity;
import com.symevex.yzcj.api.bean.entity.ImageCodeEntity;
import com.symevex.yzcj.utils.GsonUtil;
import com.bradetro.volley.wrapper.VolleyEncapsulation;

public class ImageCodeController extends AbstractVolleyController implements VolleyEncapsulation.IVolleyEncapsulationListener {
    private IVolleyControllListener<ImageCodeEntity> listener;
    private Context context;

    public ImageCodeController(Context context, IVolleyControllListener<ImageCodeEntity> listener) {
        this.context = context;
        this.listener = listener;
        setContext(context);
    }

    /**
     * The request is sent with no parameters, and the reply comes back to this controller's
     * callbacks.
     */
    public void requestServer() {
        postVolleyRequestForPost("http://api.videonews.example/common/get-image-code", null, this);
    }


    /**
     * Holds the latest outcome and is replaced on each callback.
     */
    private ImageCodeEntity mImageCodeEntity;

    @Override
    public void onVolleyResponseSuccess(JSONObject jsonobject, int id) {
        mImageCodeEntity = GsonUtil.Json2Bean(jsonobject.toJSONString(), ImageCodeEntity.class);
        if (listener != null) {
            listener.notifyVolleyResponse(mImageCodeEntity);
        }
    }


    @Override
    public void onVolleyResponseError(VolleyEncapsulation.VolleyErrorType error, String errorStr, int id) {
        // A new entity is built for each error, and only the message of its result is filled,
        // using the error text from the request wrapper.
        mImageCodeEntity = new ImageCodeEntity();
        BaseEntity.ResultEntity entity = new BaseEntity.ResultEntity();
        entity.setMsg(errorStr);
        mImageCodeEntity.setResult(entity);
        if (listener != null) {
            listener.notifyVolleyResponse(mImageCodeEntity);
        }
    }
}
