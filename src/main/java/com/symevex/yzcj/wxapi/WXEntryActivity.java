/*
 * Takes the WeChat SDK's result intent, whether it arrives at creation or as a new intent, and
 * dispatches it through handleIntent to onResp. onResp reports to the static callback that WxUtil
 * also reads, then clears it and finishes, so each callback serves one response only.
 */
package com.symevex.yzcj.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信回调页：微信授权后带结果打开本页，授权码交给 setWxLoginCallBack 设置的回调，然后关闭。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public interface WxLoginCallBack {
        void loginSuc(String code);

        void loginErr(String msg);
    }

    /**
     * Set by the screen that starts the login, before WxUtil.login().
     */
    static WxLoginCallBack wxLoginCallBack;

    /**
     * Created in onCreate and reused by onNewIntent, which Android calls only on an existing
     * instance.
     */
    private IWXAPI api;

    public static void setWxLoginCallBack(WxLoginCallBack callBack) {
        wxLoginCallBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WxUtil.APP_ID, false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the latest result instead of the intent the
        // activity was created with.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (wxLoginCallBack != null) {
            // Anything other than a successful auth response, including a response of another
            // type, goes to loginErr with the SDK's error string.
            if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
                wxLoginCallBack.loginSuc(((SendAuth.Resp) resp).code);
            } else {
                wxLoginCallBack.loginErr(resp.errStr);
            }
        }
        wxLoginCallBack = null;
        finish();
    }
}
