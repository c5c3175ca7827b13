/*
 * Starts a WeChat authorization request. login returns at once, and the code arrives later through
 * WXEntryActivity's static callback, which the caller sets beforehand.
 */
package com.symevex.yzcj.wxapi;

import android.content.Context;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信授权登录：请求授权码，结果由 WXEntryActivity 交回
 */
public class WxUtil {
    /**
     * The app's WeChat AppID: none is issued for this build, so it stays blank.
     */
    static final String APP_ID = "";

    private Context context;

    public WxUtil(Context context) {
        this.context = context;
    }

    public void login() {
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        // Without the WeChat app nothing is sent: the user sees a toast, and the callback, if set,
        // gets the same message.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "未安装微信", Toast.LENGTH_SHORT).show();
            if (WXEntryActivity.wxLoginCallBack != null) {
                WXEntryActivity.wxLoginCallBack.loginErr("未安装微信");
            }
            return;
        }
        api.registerApp(APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login";
        api.sendReq(req);
    }
}
