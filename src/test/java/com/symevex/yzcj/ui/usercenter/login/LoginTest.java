/*
 * Checks password and WeChat login, and holds the helpers the other login tests share. loginScreen
 * opens the screen as the user centre does, and submit fills both fields and clicks. expectToast
 * waits for one toast text, then clears the record so the next wait can't pass on a stale toast.
 * In the password test the order matters: five wrong passwords use up the limit, the sixth is
 * refused outright, and the right one then needs an image code.
 */
package com.symevex.yzcj.ui.usercenter.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;

import com.symevex.yzcj.AppTest;
import com.symevex.yzcj.R;
import com.symevex.yzcj.dialogs.LoginErrorTipDlg;
import com.symevex.yzcj.dialogs.LoginPicCodeDlg;
import com.symevex.yzcj.ui.TabMainActivity;
import com.symevex.yzcj.utils.sharepreference.SharePreferenceUtil;
import com.symevex.yzcj.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * Password login with its rules (empty field, short password, 1102 no account, 1101 with
 * LoginErrorTipDlg, 1104 after the fifth failure, then the image code) and WeChat login from
 * the code WeChat hands to WXEntryActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** The login screen as the user centre opens it. */
    public static LoginActivity loginScreen() throws Exception {
        TabMainActivity main = AppTest.start();
        AppTest.click(main.findViewById(R.id.tab4));
        AppTest.click(main.findViewById(R.id.rv_fill_userinfo));
        return AppTest.follow(main);
    }

    /**
     * Both fields are overwritten on each call, so nothing from an earlier try carries over.
     */
    public static void submit(LoginActivity login, String user, String password) {
        ((EditText) login.findViewById(R.id.login_username)).setText(user);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        AppTest.click(login.findViewById(R.id.login_submit));
    }

    /** Waits for the toast, then forgets it so the next wait sees only a new one. */
    public static void expectToast(final String text) throws Exception {
        AppTest.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        // Without the reset, a repeat of the same text, as in the wrong-password loop, would be
        // matched at once by the previous toast.
        ShadowToast.reset();
    }

    /**
     * Reads the picture in the image-code dialog; the cast holds only while the ImageView holds a
     * BitmapDrawable.
     */
    static android.graphics.Bitmap picture(Dialog dialog) {
        return ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.img_pic_code)).getDrawable()).getBitmap();
    }

    @Test
    public void passwordLoginWithItsRules() throws Exception {
        final LoginActivity login = loginScreen();
        Application app = RuntimeEnvironment.getApplication();
        ((EditText) login.findViewById(R.id.login_username)).setText("13600136000");
        ((EditText) login.findViewById(R.id.login_password)).setText("");
        // An empty password disables submit before any request is made, which is why the fields
        // are set directly here and not through submit.
        assertFalse(login.findViewById(R.id.login_submit).isEnabled());
        // Five characters, one fewer than the minimum of six the toast names.
        submit(login, "13600136000", "abc12");
        expectToast("账户密码长度必须为6~18位字符");
        submit(login, "13700000001", "abc12345");
        expectToast("邮箱/手机号码不存在");

        // Five rounds, each closing the error dialog with confirm, so the login screen stays and
        // the next submit reaches it.
        for (int i = 0; i < 5; i++) {
            submit(login, "13600136000", "wrong123");
            expectToast("密码错误");
            Dialog tip = ShadowDialog.getLatestDialog();
            assertTrue(tip instanceof LoginErrorTipDlg && tip.isShowing());
            AppTest.click(tip.findViewById(R.id.tv_confirm));
        }
        // The sixth wrong try gets the over-limit toast instead of the error dialog.
        submit(login, "13600136000", "wrong123");
        expectToast("密码错误超过5次");

        // After that, even the right password first brings up the image-code dialog.
        submit(login, "13600136000", "abc12345");
        AppTest.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof LoginPicCodeDlg);
        final Dialog pic = ShadowDialog.getLatestDialog();
        final android.graphics.Bitmap first = picture(pic);
        assertNotNull(first);
        ((EditText) pic.findViewById(R.id.edit_img_code)).setText("abcd");
        AppTest.click(pic.findViewById(R.id.tv_confirm));
        expectToast("验证码错误");
        // A wrong code loads a new picture; the check compares by identity, so any new Bitmap
        // object counts as a refresh.
        AppTest.idleUntil(() -> picture(pic) != first);
        ((EditText) pic.findViewById(R.id.edit_img_code)).setText(StandInServer.imageCode());
        AppTest.click(pic.findViewById(R.id.tv_confirm));
        AppTest.idleUntil(login::isFinishing);
        assertEquals("10003", SharePreferenceUtil.getString("userId", app));
        assertEquals("0", SharePreferenceUtil.getString("logintype", app));
        assertEquals("13600136000", SharePreferenceUtil.getString("username", app));
    }

    @Test
    public void wechatLoginFromTheCodeWechatReturns() throws Exception {
        final LoginActivity login = loginScreen();
        Application app = RuntimeEnvironment.getApplication();
        // With no WeChat installed under the test, tapping the icon only shows the not-installed
        // toast, so the rest of the test plays WeChat's part by handing WXEntryActivity the answer
        // directly.
        AppTest.click(login.findViewById(R.id.img_wechat));
        expectToast("未安装微信");

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wx-auth-login";
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        // An ERR_OK answer with an auth code makes WXEntryActivity finish, and the login screen,
        // still open underneath, closes once the login completes.
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
        AppTest.idleUntil(login::isFinishing);
        assertFalse(SharePreferenceUtil.getString("userId", app).isEmpty());
        // Login type 1 and the wechat flag mark this as a WeChat login, against type 0 for a
        // password one.
        assertEquals("1", SharePreferenceUtil.getString("logintype", app));
        assertEquals("1", SharePreferenceUtil.getString("wechat", app));
    }
}
