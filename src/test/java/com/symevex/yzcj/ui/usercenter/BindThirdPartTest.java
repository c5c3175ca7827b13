/*
 * Binds and then unbinds WeChat for the logged-in user from the profile's third-party screen. The
 * first tap only produces a toast, so the test passes an authorisation response straight to
 * WXEntryActivity.onResp in the shape the SDK uses. The stored wechat flag and the labels on both
 * screens are checked after each change, waiting each time because the requests complete
 * asynchronously.
 */
package com.symevex.yzcj.ui.usercenter;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.symevex.yzcj.AppTest;
import com.symevex.yzcj.R;
import com.symevex.yzcj.ui.usercenter.login.LoginTest;
import com.symevex.yzcj.utils.sharepreference.SharePreferenceUtil;
import com.symevex.yzcj.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Bind and unbind WeChat from the profile: the code WeChat hands to WXEntryActivity is bound to
 * the logged-in account (bind-wechat), a second tap unbinds it; the profile follows each change.
 */
@RunWith(RobolectricTestRunner.class)
public class BindThirdPartTest {

    @Test
    public void bindThenUnbindWechat() throws Exception {
        final UserInfoEditActivity edit = UserInfoEditTest.profile(UserInfoEditTest.loggedIn());
        final Application app = RuntimeEnvironment.getApplication();
        assertEquals("未绑定", UserInfoEditTest.text(edit, R.id.tv_thirdpart_content));
        AppTest.click(edit.findViewById(R.id.tv_thirdpart_content));
        BindThirdPartActivity bind = AppTest.follow(edit);
        assertEquals("绑定", UserInfoEditTest.text(bind, R.id.tv_bind_wechat));
        AppTest.click(bind.findViewById(R.id.tv_bind_wechat));
        LoginTest.expectToast("未安装微信");

        // A SendAuth response with ERR_OK and a code is the success case, and its code is what the
        // app binds to the account.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wx-auth-bind";
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        // The wechat flag becomes "1" only after the bind request returns, and the bind screen's
        // button then offers to cancel.
        AppTest.idleUntil(() -> "1".equals(SharePreferenceUtil.getString("wechat", app)));
        assertEquals("取消", UserInfoEditTest.text(bind, R.id.tv_bind_wechat));
        AppTest.idleUntil(() -> "已绑定".equals(UserInfoEditTest.text(edit, R.id.tv_thirdpart_content)));

        // A second tap on the same button unbinds directly, and the flag returns to "0".
        AppTest.click(bind.findViewById(R.id.tv_bind_wechat));
        AppTest.idleUntil(() -> "0".equals(SharePreferenceUtil.getString("wechat", app)));
        assertEquals("绑定", UserInfoEditTest.text(bind, R.id.tv_bind_wechat));
        AppTest.idleUntil(() -> "未绑定".equals(UserInfoEditTest.text(edit, R.id.tv_thirdpart_content)));
    }
}
