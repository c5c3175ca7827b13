/*
 * Asks the check-version endpoint about an app version with a GET and turns the answer into a
 * VersionResponse for one listener. A reply's data.version object supplies the download URL,
 * latest version, upgrade type and content text. A failure yields a VersionResponse carrying only
 * the error message, so the listener always gets the same type.
 */
package com.symevex.yzcj.api.controller;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.symevex.yzcj.api.bean.response.VersionResponse;
import com.symevex.yzcj.constants.Global;
import com.bradetro.volley.wrapper.VolleyEncapsulation;

import java.util.HashMap;

/**
 * 描述: 版本升级
 * 包名:com.symevex.yzcj.api.controller
 */
public class VersionController extends AbstractVolleyController implements VolleyEncapsulation.IVolleyEncapsulationListener {

    private IVolleyControllListener<VersionResponse> listener;
    private VersionResponse versionResponse = null;
    public VersionController(Context context, IVolleyControllListener<VersionResponse> l){
        mContext = context;
        listener = l;
    }

    /**
     * 发起版本更新请求
     * @param version 版本号
     */
    public void requestServer(String version){
        HashMap<String, String> params = new HashMap<>();
        params.put("version", version);

        // The version goes as the one parameter named version; unlike the profile and WeChat
        // controllers, this uses the GET variant.
        postVolleyRequestForGet(Global.API_CHECK_VERSION, params, this);
    }


    @Override
    public void onVolleyResponseSuccess(JSONObject jsonObject, int requestCode) {
        // The reply must hold data.version. A missing level makes getJSONObject return null, and
        // the call that follows throws, so the listener is never notified.
        JSONObject dataJson = jsonObject.getJSONObject("data");
        versionResponse = new VersionResponse();
        JSONObject versionJson = dataJson.getJSONObject("version");
        versionResponse.downloadUrl = versionJson.getString("downloadUrl");
        versionResponse.latestVesion = versionJson.getString("latestVesion");
        versionResponse.upgradeType = versionJson.getInteger("upgradeType");
        versionResponse.versionContent = versionJson.getString("versionContent");
        if(listener != null){
            listener.notifyVolleyResponse(versionResponse);
        }
    }

    @Override
    public void onVolleyResponseError(VolleyEncapsulation.VolleyErrorType volleyErrorType, String errorMessage, int requestCode) {
        // Only msg is set; the download URL, version and content fields keep their defaults.
        versionResponse = new VersionResponse();
        versionResponse.msg = errorMessage;
        if(listener != null){
            listener.notifyVolleyResponse(versionResponse);
        }
    }
}
