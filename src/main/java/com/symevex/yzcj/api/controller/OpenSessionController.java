/*
 * Opens a session with the server and hands the reply, converted to a RegisterEntity, to a
 * listener. On failure it shows a short toast through the stored context before giving the
 * listener null, so mContext must be able to show UI at that moment.
 */
package com.symevex.yzcj.api.controller;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.symevex.yzcj.api.bean.entity.RegisterEntity;
import com.symevex.yzcj.utils.GsonUtil;
import com.bradetro.volley.wrapper.VolleyEncapsulation;

import java.util.HashMap;

public class OpenSessionController extends AbstractVolleyController implements VolleyEncapsulation.IVolleyEncapsulationListener {

    private IVolleyControllListener<RegisterEntity> listener;
    private RegisterEntity userInfo;

    public OpenSessionController(Context context, IVolleyControllListener<RegisterEntity> listener) {
        mContext = context;
        this.listener = listener;
    }

    /**
     * An empty map is sent, so the request carries no parameters of its own.
     */
    public void requestServer() {
        HashMap<String, String> paramse = new HashMap<>();
        postVolleyRequestForPost("http://api.videonews.example/common/open-session", paramse, this);
    }

    @Override
    public void onVolleyResponseSuccess(JSONObject jsonobject, int id) {

        // Logs the full raw reply before it is converted.
        Log.v("AppDebug", "OpenSession = " + jsonobject.toJSONString());

        userInfo = GsonUtil.Json2Bean(jsonobject.toJSONString(), RegisterEntity.class);
        if (listener != null) {
            listener.notifyVolleyResponse(userInfo);
        }
    }

    /**
     * The toast appears before the listener is called, even when no listener is set.
     */
    @Override
    public void onVolleyResponseError(VolleyEncapsulation.VolleyErrorType error, String errorStr, int id) {
        Toast.makeText(mContext, "网络异常，请退出后重试！", Toast.LENGTH_SHORT).show();
        if (listener != null) {
            listener.notifyVolleyResponse(null);
        }
    }
}
