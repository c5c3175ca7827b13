/*
 * Drives the user-centre tab through a whole session and through one failed logout, with the
 * AppTest helpers doing the clicks, waits and logins. The first test goes from the splash screen
 * to the main tabs and checks the logged-out page. It then logs in and reads the result back from
 * the prefs, the local database and the page, and finally logs out through Settings and checks
 * that the same state is emptied. The second test logs in and cuts the network before confirming
 * logout, then checks that nothing of the session was dropped.
 */
package com.symevex.yzcj.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.symevex.dao.DaoImpl;
import com.symevex.webstock.stock.entity.OptionalEntity;
import com.symevex.yzcj.AppTest;
import com.symevex.yzcj.R;
import com.symevex.yzcj.ui.TabMainActivity;
import com.symevex.yzcj.ui.setting.SettingActivity;
import com.symevex.yzcj.ui.splash.SplashActivity;
import com.symevex.yzcj.ui.usercenter.login.LoginActivity;
import com.symevex.yzcj.utils.sharepreference.SharePreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.xutils.DbManager;

/**
 * The user-centre page logged out (hotline, login prompt), after a login (nickname,
 * profile prompt, the unread dot when the page comes back) and after logging out from Settings
 * (server session, prefs, token and the watch-list table cleared, the page redrawn).
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

    /**
     * Reads a view's current text by id; the cast means the id must name a TextView or a subclass,
     * or a ClassCastException ends the test.
     */
    static String text(TabMainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void pageFollowsLoginAndLogout() throws Exception {
        AppTest.server();
        final Application app = RuntimeEnvironment.getApplication();
        // Saved before the splash screen is built, so its start-up already reads this value; the
        // test then only waits for whatever activity the splash starts next.
        SharePreferenceUtil.saveString("firstUse", "1", app);
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppTest.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // The main tabs are built from the very intent the splash screen started, so any extras on
        // it reach TabMainActivity; the controller is kept for the pause and resume further down.
        ActivityController<TabMainActivity> tabs = Robolectric.buildActivity(TabMainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        final TabMainActivity main = tabs.get();
        AppTest.click(main.findViewById(R.id.tab4));
        AppTest.idleFor(100);

        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_un_login).getVisibility());
        assertEquals("400-000-0000", text(main, R.id.tv_mobile));
        AppTest.click(main.findViewById(R.id.rv_phone));
        Intent dial = shadowOf(main).getNextStartedActivity();
        // Action and data are joined into one string so a single assertion compares both; the data
        // is the hotline shown above with a tel: scheme.
        assertEquals(Intent.ACTION_DIAL + " tel:400-000-0000", dial.getAction() + " " + dial.getDataString());
        AppTest.click(main.findViewById(R.id.rv_fill_userinfo));
        // Logged out, this row leads to the login screen; once logged in, the same row opens
        // UserInfoEditActivity instead.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        AppTest.login("13600136000", "abc12345");
        // The page is checked straight after the login with no click or resume in between, so it
        // must refresh on its own.
        assertEquals(View.GONE, main.findViewById(R.id.tv_un_login).getVisibility());
        assertEquals(SharePreferenceUtil.getString("nickname", app), text(main, R.id.tv_username));
        assertFalse(text(main, R.id.tv_username).isEmpty());
        // The unread dot stays hidden after login and only shows once the activity is paused and
        // resumed; the wait allows for it not being there at once.
        assertEquals(View.GONE, main.findViewById(R.id.img_msg_notification).getVisibility());
        tabs.pause().resume();
        AppTest.idleUntil(() -> main.findViewById(R.id.img_msg_notification).getVisibility() == View.VISIBLE);
        final DbManager db = DaoImpl.getDaoImpl(app);
        // Waiting for the watch-list table to fill gives the logout something to clear, so the
        // emptiness check at the end proves a deletion.
        AppTest.idleUntil(() -> !db.selector(OptionalEntity.class).findAll().isEmpty());
        AppTest.click(main.findViewById(R.id.rv_fill_userinfo));
        assertEquals(UserInfoEditActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        AppTest.click(main.findViewById(R.id.img_setting));
        final SettingActivity settings = AppTest.follow(main);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.lv_logout).getVisibility());
        AppTest.click(settings.findViewById(R.id.rv_logout));
        // Logout first asks for confirmation in a dialog, and only its confirm button goes on.
        AppTest.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        // Settings finishing marks the end of the logout, so the prefs, database and page are read
        // only after it.
        AppTest.idleUntil(settings::isFinishing);
        assertEquals("", SharePreferenceUtil.getString("userId", app));
        assertEquals("", SharePreferenceUtil.getString("YunZhang-Token", app));
        assertTrue(db.selector(OptionalEntity.class).findAll().isEmpty());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_un_login).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_username).getVisibility());
    }

    @Test
    public void failedLogoutKeepsTheUser() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        AppTest.login("13600136000", "abc12345");
        final DbManager db = DaoImpl.getDaoImpl(app);
        AppTest.idleUntil(() -> !db.selector(OptionalEntity.class).findAll().isEmpty());
        final SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The network goes off only after the login and the database fill, so just the logout
        // request fails; the finally block turns it back on even if a wait fails, so later tests
        // are not left offline.
        AppTest.network(false);
        try {
            AppTest.click(settings.findViewById(R.id.rv_logout));
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
            // Just after the confirm click the latest dialog is the loading one, and its closing
            // marks the end of the failed request.
            final Dialog loading = ShadowDialog.getLatestDialog();
            AppTest.idleUntil(() -> !loading.isShowing());
        } finally {
            AppTest.network(true);
        }
        // A failed logout leaves Settings open and keeps both the user id and the watch-list rows.
        assertFalse(settings.isFinishing());
        assertFalse(SharePreferenceUtil.getString("userId", app).isEmpty());
        assertFalse(db.selector(OptionalEntity.class).findAll().isEmpty());
    }
}
