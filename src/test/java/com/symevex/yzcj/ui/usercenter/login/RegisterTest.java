/*
 * Registers a new number from the second page of the login screen and checks that the app ends up
 * logged in with it. The test checks the two links first, then the SMS code step, then the
 * password step in SetPassWordActivity, reaching each failure before the path that works. type,
 * the field setter, is shared with the other login and profile tests.
 */
package com.symevex.yzcj.ui.usercenter.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.EditText;

import com.symevex.yzcj.AppTest;
import com.symevex.yzcj.R;
import com.symevex.yzcj.ui.WebViewActivity;
import com.symevex.yzcj.ui.usercenter.SetPassWordActivity;
import com.symevex.yzcj.utils.sharepreference.SharePreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/**
 * Register: the agreement and privacy pages, the SMS code (a bad number refused, a wrong code
 * rejected), the ticket handed to SetPassWordActivity, its checks (empty, differing passwords),
 * then the new account logged in and the login screen closed.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * Sets the text at once rather than key by key, so text watchers run but no key events are
     * sent.
     */
    public static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void registerWithSmsCodeAndTicket() throws Exception {
        final LoginActivity login = LoginTest.loginScreen();
        Application app = RuntimeEnvironment.getApplication();
        ((ViewPager) login.findViewById(R.id.viewpager_login)).setCurrentItem(1);
        AppTest.click(login.findViewById(R.id.tv_agreement));
        WebViewActivity agreement = AppTest.follow(login);
        // The agreement is checked by the URL its WebView last loaded, while the privacy link is
        // checked only by the content extra of the started intent.
        assertEquals("http://service.example/page/agreement", shadowOf((WebView) agreement.findViewById(R.id.webview)).getLastLoadedUrl());
        AppTest.click(login.findViewById(R.id.tv_private_privacy));
        assertEquals("http://service.example/page/privacyPolicy", shadowOf(login).getNextStartedActivity().getStringExtra("content"));

        // Seven digits, too short for a mobile number, so the code request is refused.
        type(login, R.id.edit_mobile, "1371234");
        AppTest.click(login.findViewById(R.id.tv_get_code));
        LoginTest.expectToast("请输入正确的手机号");
        type(login, R.id.edit_mobile, "13712345678");
        AppTest.click(login.findViewById(R.id.tv_get_code));
        LoginTest.expectToast("验证码获取成功");
        // Type 1 selects the code sent for registering; a leading 0 makes a wrong code that still
        // contains the right one.
        String code = StandInServer.smsCode("13712345678", "1");
        type(login, R.id.edit_mobile_code, "0" + code);
        AppTest.click(login.findViewById(R.id.register_submit));
        LoginTest.expectToast("验证码错误");
        type(login, R.id.edit_mobile_code, code);
        AppTest.click(login.findViewById(R.id.register_submit));
        AppTest.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        final SetPassWordActivity setPass = AppTest.follow(login);

        // Tapped with both fields empty, the button is still enabled and gives the empty-password
        // toast.
        AppTest.click(setPass.findViewById(R.id.bt_register));
        LoginTest.expectToast("密码不能为空");
        type(setPass, R.id.edit_pass, "abc12345");
        // With only the first password filled, the button is disabled, so a tap would do nothing.
        assertFalse(setPass.findViewById(R.id.bt_register).isEnabled());
        type(setPass, R.id.edit_confirm_pass, "abc12346");
        AppTest.click(setPass.findViewById(R.id.bt_register));
        // Differing passwords are refused with the format toast, and the screen stays.
        LoginTest.expectToast("请输入正确的密码格式");
        assertFalse(setPass.isFinishing());
        type(setPass, R.id.edit_confirm_pass, "abc12345");
        AppTest.click(setPass.findViewById(R.id.bt_register));
        LoginTest.expectToast("注册成功");
        // Success closes both screens and stores the mobile, user id and token.
        assertTrue(setPass.isFinishing() && login.isFinishing());
        assertEquals("13712345678", SharePreferenceUtil.getString("mobile", app));
        assertFalse(SharePreferenceUtil.getString("userId", app).isEmpty());
        assertFalse(SharePreferenceUtil.getString("YunZhang-Token", app).isEmpty());
    }
}
