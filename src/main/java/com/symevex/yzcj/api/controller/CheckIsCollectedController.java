/*
 * Asks the server whether a news item in a category is a favourite, sending newsId and categoryId
 * as GET query parameters. GsonUtil converts the response into a CheckCollectedEntity for the
 * listener. On a network error, a new CheckCollectedEntity is sent instead, whose result carries
 * only the error message.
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
 * 是否收藏
 */

public class CheckIsCollectedController extends AbstractVolleyController implements VolleyEncapsulation.IVolleyEncapsulationListener {
    private IVolleyControllListener<CheckCollectedEntity> listener;
    private CheckCollectedEntity mCheckIsCollectedEntity;
    private Context context;

    public CheckIsCollectedController(Context context, IVolleyControllListener<CheckCollectedEntity> listener) {
        this.mContext = context;
        this.listener = listener;
        setContext(context);
    }

    public void requestServer(String newsId, String categoryId) {
        HashMap<String, String> params = new HashMap<String, String>();

        params.put("newsId", newsId);
        params.put("categoryId", categoryId);

        // For example, newsId 12 and categoryId 4 produce
        // .../user/favorite/check?newsId=12&categoryId=4, or the reverse order, because HashMap
        // order is not fixed.
        postVolleyRequestForGet("http://service.example/user/favorite/check", params, this);
    }

    @Override
    public void onVolleyResponseSuccess(JSONObject jsonObject, int volleyRequestId) {
        mCheckIsCollectedEntity = GsonUtil.Json2Bean(jsonObject.toJSONString(), CheckCollectedEntity.class);
        if (listener != null) {
            listener.notifyVolleyResponse(mCheckIsCollectedEntity);
        }
    }

    @Override
    public void onVolleyResponseError(VolleyEncapsulation.VolleyErrorType errorType, String errorMsg, int volleyRequestId) {
        // The error is placed in a BaseEntity.ResultEntity through setResult, so listeners read
        // the failure message from the same result object they check after a successful call.
        mCheckIsCollectedEntity = new CheckCollectedEntity();
        BaseEntity.ResultEntity resultEntity = new BaseEntity.ResultEntity();
        resultEntity.setMsg(errorMsg);
        mCheckIsCollectedEntity.setResult(resultEntity);
        if (listener != null) {
            listener.notifyVolleyResponse(mCheckIsCollectedEntity);
        }
    }
}
