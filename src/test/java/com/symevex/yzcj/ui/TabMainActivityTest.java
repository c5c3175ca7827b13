/*
 * Drives TabMainActivity after AppTest.start and checks that TBStockService was among the started
 * services. It also checks that each bottom tab shows exactly one visible fragment of the expected
 * class. Further tests cover the back-press exit rule, which depends on real wall-clock time, the
 * message dot after login, and a single visible fragment after the activity is recreated.
 */
package com.symevex.yzcj.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.symevex.service.TBStockService;
import com.symevex.yzcj.AppTest;
import com.symevex.yzcj.R;
import com.symevex.yzcj.fragment.StockMainFragment;
import com.symevex.yzcj.ui.movie.MovieFragment;
import com.symevex.yzcj.ui.news.NewsFragment;
import com.symevex.yzcj.ui.usercenter.UserCenterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The main tabs switch their fragments, start TBStockService, show the message dot, and exit on a quick second back. */
@RunWith(RobolectricTestRunner.class)
public class TabMainActivityTest {

    @Test
    public void tabsSwitchTheirFragmentsAndBackTwiceExits() throws Exception {
        TabMainActivity main = AppTest.start();
        boolean stockService = false;
        // Each getNextStartedService call removes one intent, so the loop drains the queue. The
        // flag records whether any of them was TBStockService.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            stockService |= TBStockService.class.getName().equals(i.getComponent().getClassName());
        }
        assertTrue(stockService);

        // The two arrays are parallel, so clicking tabs[t] must show shown[t]. For example, t=0
        // clicks tab2 and expects MovieFragment. The order ends on tab1, so switching back to the
        // first tab is covered too.
        int[] tabs = {R.id.tab2, R.id.tab3, R.id.tab4, R.id.tab1};
        Class<?>[] shown = {MovieFragment.class, StockMainFragment.class, UserCenterFragment.class, NewsFragment.class};
        for (int t = 0; t < tabs.length; t++) {
            main.findViewById(tabs[t]).performClick();
            // Idling the main looper lets any posted fragment transactions finish before the
            // checks.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(main.findViewById(tabs[t]).isSelected());
            // Exactly one fragment may be visible, so the previous tab's fragment must have been
            // hidden.
            int visible = 0;
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) {
                    visible++;
                    assertEquals(shown[t], f.getClass());
                }
            }
            assertEquals(1, visible);
        }

        // The first press only shows the toast and does not finish the activity.
        main.onBackPressed();
        assertEquals("再按一次退出云掌财经", ShadowToast.getTextOfLatestToast());
        Thread.sleep(2100); // the app times the presses on the wall clock
        // More than two seconds after the last press, this press counts as a first press again, so
        // the activity stays.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        // A quick second press finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void messageDotShowsWhenLoggedInAndAMessageIsNew() throws Exception {
        TabMainActivity main = AppTest.start();
        // Logged out, the dot is hidden.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.img_msg_notification).getVisibility());
        // 13900139000 has the unread system notifications
        AppTest.login("13900139000", "abc12345");
        // A fresh activity is built after login, so its start sees the logged-in user.
        TabMainActivity again = Robolectric.buildActivity(TabMainActivity.class).setup().get();
        // The unread state comes back asynchronously, so the test waits for the dot instead of
        // asserting at once.
        AppTest.idleUntil(() -> again.findViewById(R.id.img_msg_notification).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aRecreatedActivityShowsOneTabFragment() throws Exception {
        AppTest.start(); // the splash loads what the tabs need
        ActivityController<TabMainActivity> controller = Robolectric.buildActivity(TabMainActivity.class).setup();
        controller.get().findViewById(R.id.tab2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate(); // a rotation while the video tab shows
        shadowOf(Looper.getMainLooper()).idle();
        // After recreation, restored fragments and any newly added ones together must leave only
        // one visible.
        int visible = 0;
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) visible++;
        }
        assertEquals(1, visible);
    }
}
