/*
 * Changes the logged-in user's bound phone twice, to a new number and then back, through the tip,
 * password check and bind screens. changePhone walks these screens in order, each reached from the
 * one before, and at every asynchronous step it waits for a toast or a started screen. Restoring
 * the first number at the end leaves the account in the state other tests expect.
 */
package com.symevex.yzcj.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.symevex.yzcj.AppTest;
import com.symevex.yzcj.R;
import com.symevex.yzcj.ui.usercenter.login.LoginTest;
import com.symevex.yzcj.ui.usercenter.login.RegisterTest;
import com.symevex.yzcj.utils.sharepreference.SharePreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * Change the bound phone from the profile: the tip screen, the password check (a wrong one
 * refused) and its ticket, the SMS code (type 3) to the new number, the bind; the screens close
 * and the profile shows the new number.
 */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneTest {

    static void changePhone(final UserInfoEditActivity edit, String mobile) throws Exception {
        AppTest.click(edit.findViewById(R.id.bindphoneLayout));
        ModifyBindPhoneTipActivity tip = AppTest.follow(edit);
        AppTest.click(tip.findViewById(R.id.tv_bind_phone_next));
        final CheckPassWordActivity check = AppTest.follow(tip);
        RegisterTest.type(check, R.id.login_password, "wrong123");
        AppTest.click(check.findViewById(R.id.tv_next));
        // A wrong password only produces a toast: no next screen is started, so the check screen
        // stays open.
        AppTest.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(null, shadowOf(check).peekNextStartedActivity());
        RegisterTest.type(check, R.id.login_password, "abc12345");
        AppTest.click(check.findViewById(R.id.tv_next));
        // The correct password leads on asynchronously, so this waits for the started activity
        // before following it.
        AppTest.idleUntil(() -> shadowOf(check).peekNextStartedActivity() != null);
        BindPhoneActivity bind = AppTest.follow(check);

        RegisterTest.type(bind, R.id.et_phone, mobile);
        AppTest.click(bind.findViewById(R.id.getCodeTv));
        LoginTest.expectToast("验证码发送成功");
        // The code comes from StandInServer for this mobile and type "3", the same type named in
        // the class comment for the SMS step.
        RegisterTest.type(bind, R.id.et_code, StandInServer.smsCode(mobile, "3"));
        AppTest.click(bind.findViewById(R.id.tv_submit));
        LoginTest.expectToast("绑定成功");
        // A successful bind closes all three screens together.
        assertTrue(bind.isFinishing() && check.isFinishing() && tip.isFinishing());
        // The profile masks the middle four digits: characters 0 to 2, then four stars, then the
        // rest from index 7. For example, 13712340000 shows as 137****0000.
        final String shown = mobile.substring(0, 3) + "****" + mobile.substring(7);
        AppTest.idleUntil(() -> shown.equals(UserInfoEditTest.text(edit, R.id.tv_phone_content)));
    }

    @Test
    public void changePhoneThroughPasswordCheck() throws Exception {
        UserInfoEditActivity edit = UserInfoEditTest.profile(UserInfoEditTest.loggedIn());
        // The starting number must already appear masked on the profile before any change is made.
        assertEquals("136****6000", UserInfoEditTest.text(edit, R.id.tv_phone_content));
        changePhone(edit, "13712340000");
        assertEquals("13712340000", SharePreferenceUtil.getString("mobile", RuntimeEnvironment.getApplication()));
        changePhone(edit, "13600136000");
    }
}
