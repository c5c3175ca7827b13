/*
 * Runs the splash screen twice, first as a new install and then as a logged-in returning user, and
 * checks where it goes and what it stores. splash() builds the activity and idles until it has
 * started a next screen, so every assertion after it sees a completed startup. The first run
 * clears the cached bootstrap so that it has to be fetched again.
 */
package com.symevex.yzcj.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.symevex.yzcj.AppTest;
import com.symevex.yzcj.R;
import com.symevex.yzcj.hu.app.WebStockApplication;
import com.symevex.yzcj.ui.TabMainActivity;
import com.symevex.yzcj.utils.sharepreference.SharePreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The splash shows the start-page image, keeps the session token and the bootstrap, refreshes a
 * stored user's profile, then opens the guide on first use and the main tabs after that.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    static SplashActivity splash() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Startup work is asynchronous, so waiting for a started activity and then checking
        // isFinishing shows that the splash has chosen its target and closed itself.
        AppTest.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertTrue(splash.isFinishing());
        return splash;
    }

    @Test
    public void firstUseOpensTheGuideLaterUseTheMainTabs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppTest.server();
        // Nulling the static bootstrap forces the splash to request it, so the hotline check below
        // proves a fetch took place.
        WebStockApplication.bootStrapResponse = null;
        SplashActivity first = splash();
        assertEquals(GuideActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertEquals("400-000-0000", WebStockApplication.bootStrapResponse.customerHotline);
        assertFalse(SharePreferenceUtil.getString("YunZhang-Token", app).isEmpty());
        // The start-page image arrives after the redirect, so this waits for a decoded bitmap in
        // the view before checking the stored image address.
        AppTest.idleUntil(() -> ((ImageView) first.findViewById(R.id.lv_splash)).getDrawable() instanceof BitmapDrawable);
        assertEquals("http://service.example/files/splash.png", SharePreferenceUtil.getString("appimg", app));

        AppTest.login("13800138000", "abc12345");
        // Blanking the nickname makes the later profile refresh observable, and setting firstUse
        // to "1" sends this run to the main tabs instead of the guide.
        SharePreferenceUtil.saveString("nickname", "", app);
        SharePreferenceUtil.saveString("firstUse", "1", app);
        SplashActivity later = splash();
        assertEquals(TabMainActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
        // The nickname is written back by the profile refresh for the stored user.
        assertEquals("财经小白", SharePreferenceUtil.getString("nickname", app));
    }
}
