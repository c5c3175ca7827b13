/*
 * Resets a forgotten password from the login screen and proves it took effect by logging in with
 * it. The test fails a login and takes the cancel button of the error dialog to reach
 * ForgetPassActivity. It reads the SMS code StandInServer issued for that number and type 2, then
 * sets the new password in SetForgetPassActivity. changePassword is public so UserInfoEditTest can
 * restore abc12345 with it too.
 */
package com.symevex.yzcj.ui.usercenter.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.symevex.yzcj.AppTest;
import com.symevex.yzcj.R;
import com.symevex.yzcj.ui.usercenter.PassWordEditActivity;
import com.symevex.yzcj.utils.sharepreference.SharePreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/**
 * Forgotten password, from LoginErrorTipDlg after a wrong password: the SMS code (type 2), its
 * ticket to SetForgetPassActivity, the new password, then a login with it.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgetPassTest {

    @Test
    public void resetThroughSmsCodeAndTicket() throws Exception {
        final LoginActivity login = LoginTest.loginScreen();
        Application app = RuntimeEnvironment.getApplication();
        LoginTest.submit(login, "13600136000", "wrong123");
        LoginTest.expectToast("密码错误");
        // Cancel on the wrong-password dialog leads to the forgotten-password screen, whereas
        // LoginTest uses confirm to stay on the login screen.
        AppTest.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        final ForgetPassActivity forget = AppTest.follow(login);

        RegisterTest.type(forget, R.id.edit_mobile, "13600136000");
        AppTest.click(forget.findViewById(R.id.tv_get_code));
        LoginTest.expectToast("验证码获取成功");
        // Type 2 selects the code sent for a reset, not the one RegisterTest reads with type 1 for
        // registering.
        RegisterTest.type(forget, R.id.edit_mobile_code, StandInServer.smsCode("13600136000", "2"));
        AppTest.click(forget.findViewById(R.id.register_submit));
        // The next screen starts only after the code is accepted, so the test waits for it instead
        // of following at once.
        AppTest.idleUntil(() -> shadowOf(forget).peekNextStartedActivity() != null);
        SetForgetPassActivity setPass = AppTest.follow(forget);
        RegisterTest.type(setPass, R.id.edit_pass, "new12345");
        RegisterTest.type(setPass, R.id.edit_confirm_pass, "new12345");
        AppTest.click(setPass.findViewById(R.id.bt_register));
        LoginTest.expectToast("设置密码成功");
        // Setting the password closes both screens, which leaves the same login screen on top for
        // the next submits.
        assertTrue(setPass.isFinishing() && forget.isFinishing());

        LoginTest.submit(login, "13600136000", "abc12345");
        LoginTest.expectToast("密码错误");
        // The error dialog is dismissed directly, since only the login with the new password
        // matters next.
        ShadowDialog.getLatestDialog().dismiss();
        LoginTest.submit(login, "13600136000", "new12345");
        AppTest.idleUntil(login::isFinishing);
        assertEquals("10003", SharePreferenceUtil.getString("userId", app));
        changePassword("new12345", "abc12345");
    }

    /** Puts a password back for the later tests (the change-password screen, logged in). */
    public static void changePassword(String from, String to) throws Exception {
        // Built directly rather than opened from the profile, so a user must already be logged in;
        // the screen finishing is the only sign of success it waits for.
        final PassWordEditActivity edit = Robolectric.buildActivity(PassWordEditActivity.class).setup().get();
        RegisterTest.type(edit, R.id.edit_cur_pass, from);
        RegisterTest.type(edit, R.id.edit_new_pass, to);
        RegisterTest.type(edit, R.id.edit_confirm_pass, to);
        AppTest.click(edit.findViewById(R.id.tv_post_pass));
        AppTest.idleUntil(edit::isFinishing);
    }
}
