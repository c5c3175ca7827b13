/*
 * Edits the profile of a logged-in user and checks that each change reaches both the profile
 * screen and the user-centre tab. Two helpers, loggedIn and profile, give each test a
 * TabMainActivity and the UserInfoEditActivity opened from it. Typing, toast and password helpers
 * are taken from RegisterTest, LoginTest and ForgetPassTest. The password test ends by setting the
 * first password back, because the other tests log into the same account with it.
 */
package com.symevex.yzcj.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.symevex.yzcj.AppTest;
import com.symevex.yzcj.R;
import com.symevex.yzcj.dialogs.SelectPhotoDialog;
import com.symevex.yzcj.ui.TabMainActivity;
import com.symevex.yzcj.ui.usercenter.login.ForgetPassTest;
import com.symevex.yzcj.ui.usercenter.login.LoginActivity;
import com.symevex.yzcj.ui.usercenter.login.LoginTest;
import com.symevex.yzcj.ui.usercenter.login.RegisterTest;
import com.symevex.yzcj.utils.sharepreference.SharePreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Profile: nickname (an empty one refused) and signature saved and shown here and on the user
 * centre; the avatar through SelectPhotoDialog, the album, the crop and the upload; a password
 * change (a wrong old password refused) that logs out and needs a login with the new password.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoEditTest {

    /**
     * Same as UserCenterTest.text but takes any activity, so it reads the profile, nickname and
     * edit screens as well as the tabs.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Logged in as 13600136000, the profile screen as the user centre opens it, loaded from the server. */
    static UserInfoEditActivity profile(TabMainActivity main) throws Exception {
        // Opening from the tab rather than building the activity gives it the intent the user
        // centre sends; the wait on the latest dialog covers the loading dialog shown while the
        // profile is fetched.
        AppTest.click(main.findViewById(R.id.tab4));
        AppTest.click(main.findViewById(R.id.rv_fill_userinfo));
        UserInfoEditActivity edit = AppTest.follow(main);
        AppTest.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        return edit;
    }

    static TabMainActivity loggedIn() throws Exception {
        // Logs in before the main screen starts, so the user centre is drawn already logged in.
        AppTest.login("13600136000", "abc12345");
        return AppTest.start();
    }

    @Test
    public void nicknameSignatureAndAvatar() throws Exception {
        final TabMainActivity main = loggedIn();
        final UserInfoEditActivity edit = profile(main);
        final Application app = RuntimeEnvironment.getApplication();

        AppTest.click(edit.findViewById(R.id.tv_name_content));
        UserNickNameActivity nick = AppTest.follow(edit);
        // The nickname screen opens with the stored nickname in its field.
        assertEquals(SharePreferenceUtil.getString("nickname", app), text(nick, R.id.et_nickname));
        // A lone space is refused with the same toast as an empty name, and the screen stays open
        // for the next try.
        RegisterTest.type(nick, R.id.et_nickname, " ");
        AppTest.click(nick.findViewById(R.id.tv_right));
        LoginTest.expectToast("请填写昵称");
        RegisterTest.type(nick, R.id.et_nickname, "股海新人");
        AppTest.click(nick.findViewById(R.id.tv_right));
        // Saving returns to the profile screen; the wait is on its text, and by then the tab shows
        // the same name with no further step.
        AppTest.idleUntil(() -> "股海新人".equals(text(edit, R.id.tv_name_content)));
        assertEquals("股海新人", text(main, R.id.tv_username));

        AppTest.click(edit.findViewById(R.id.tv_summary_content));
        UserProfileActivity profile = AppTest.follow(edit);
        RegisterTest.type(profile, R.id.et_profile, "长线价值投资");
        AppTest.click(profile.findViewById(R.id.tv_right));
        AppTest.idleUntil(() -> "长线价值投资".equals(text(edit, R.id.tv_summary_content)));
        // The signature appears on the user centre in the row that held the profile prompt while
        // logged out.
        assertEquals("长线价值投资", text(main, R.id.tv_fill_info));

        AppTest.click(edit.findViewById(R.id.rv_user_avatar));
        Dialog photo = ShadowDialog.getLatestDialog();
        assertTrue(photo instanceof SelectPhotoDialog && photo.isShowing());
        AppTest.click(photo.findViewById(R.id.tv_pick_photo));
        // The album is started for a result, and the test answers it itself with receiveResult,
        // handing back a content uri.
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // A good pick starts a second activity for a result, the crop, with the picked uri as its
        // data.
        ShadowActivity.IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(picked, crop.intent.getData());
        // The crop's answer carries the bitmap under the "data" extra; a 300 by 300 solid blue
        // bitmap is enough to go through the upload.
        Bitmap cropped = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(Color.BLUE);
        shadowOf(edit).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        // The upload is done once the avatar pref holds a server address whose file name contains
        // the user's id, 10003.
        AppTest.idleUntil(() -> SharePreferenceUtil.getString("avatar", app).startsWith("http://service.example/files/avatar-10003-"));
    }

    @Test
    public void changePasswordThenLoginAgain() throws Exception {
        final TabMainActivity main = loggedIn();
        final UserInfoEditActivity edit = profile(main);
        AppTest.click(edit.findViewById(R.id.tv_password_content));
        PassWordEditActivity password = AppTest.follow(edit);
        // All three fields are filled with a wrong current password first; the refusal leaves the
        // screen open, so only the current password is retyped.
        RegisterTest.type(password, R.id.edit_cur_pass, "wrong123");
        RegisterTest.type(password, R.id.edit_new_pass, "abc54321");
        RegisterTest.type(password, R.id.edit_confirm_pass, "abc54321");
        AppTest.click(password.findViewById(R.id.tv_post_pass));
        LoginTest.expectToast("原密码不正确");
        RegisterTest.type(password, R.id.edit_cur_pass, "abc12345");
        AppTest.click(password.findViewById(R.id.tv_post_pass));
        LoginTest.expectToast("修改密码成功");

        // A changed password logs the user out: the profile screen closes, the user id is cleared
        // and the user centre shows the logged-out prompt.
        AppTest.idleUntil(edit::isFinishing);
        assertEquals("", SharePreferenceUtil.getString("userId", RuntimeEnvironment.getApplication()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_un_login).getVisibility());
        // The login screen is the one the closing profile screen started.
        final LoginActivity login = AppTest.follow(edit);
        LoginTest.submit(login, "13600136000", "abc12345");
        LoginTest.expectToast("密码错误");
        LoginTest.submit(login, "13600136000", "abc54321");
        AppTest.idleUntil(login::isFinishing);
        assertEquals(View.GONE, main.findViewById(R.id.tv_un_login).getVisibility());
        // Puts abc12345 back so the other tests, which all log in with it, still can.
        ForgetPassTest.changePassword("abc54321", "abc12345");
    }
}
