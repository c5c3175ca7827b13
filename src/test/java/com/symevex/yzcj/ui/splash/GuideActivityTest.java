/*
 * Drives the guide screen with synthetic swipes and checks that it finishes by saving firstUse and
 * starting the main tabs, either from the button on the last page or from a swipe past it. The
 * EdgeEffect shadow is active for the whole class, so overscroll at the last page behaves as it
 * does on a phone. opensTheMainTabs clears firstUse again, and the second run in the test depends
 * on that reset.
 */
package com.symevex.yzcj.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.EdgeEffect;

import com.symevex.yzcj.R;
import com.symevex.yzcj.ui.TabMainActivity;
import com.symevex.yzcj.utils.sharepreference.SharePreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Three guide pages; the quick button, or swiping past the last page, sets firstUse and opens the main tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GuideActivityTest.PhoneEdgeEffect.class)
public class GuideActivityTest {

    /** Robolectric turns edge effects off from sdk 31; a phone shows them (the guide reads them). */
    @Implements(EdgeEffect.class)
    public static class PhoneEdgeEffect {
        @Implementation
        protected int getCurrentEdgeEffectBehavior() {
            return 0; // TYPE_GLOW
        }
    }

    /** A finger across the screen from right to left. */
    static void swipe(GuideActivity guide) {
        // Coordinates are fractions of the decor view's width, so the swipe covers the same share
        // of any screen size.
        int w = guide.getWindow().getDecorView().getWidth();
        long t = SystemClock.uptimeMillis();
        guide.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.9f, 200, 0));
        // Ten moves, 10 ms apart, each step x down by 8% of the width: from 0.9w through 0.82w to
        // 0.1w at i = 10, which is where the up event lifts.
        for (int i = 1; i <= 10; i++) {
            guide.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, w * (0.9f - 0.08f * i), 200, 0));
        }
        // The up event comes 110 ms after the down, so 0.8 of the width is covered in 110 ms; the
        // test expects this to turn exactly one page.
        guide.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, w * 0.1f, 200, 0));
    }

    static void opensTheMainTabs(GuideActivity guide) {
        Application app = RuntimeEnvironment.getApplication();
        // A finished guide stores firstUse as the string "1".
        assertEquals("1", SharePreferenceUtil.getString("firstUse", app));
        assertEquals(TabMainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
        // Resetting firstUse to empty lets the next guide start unused, and the second half of the
        // test asserts exactly that empty value.
        SharePreferenceUtil.saveString("firstUse", "", app);
    }

    @Test
    public void quickButtonOrSwipingPastTheLastPageOpensTheMainTabs() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewpager_pic);
        assertEquals(3, pager.getAdapter().getCount());
        swipe(guide);
        swipe(guide);
        // Two swipes from page 0 reach index 2, the last of the three pages.
        assertEquals(2, pager.getCurrentItem());
        guide.findViewById(R.id.img_quick_login).performClick();
        opensTheMainTabs(guide);

        GuideActivity again = Robolectric.buildActivity(GuideActivity.class).setup().get();
        swipe(again);
        swipe(again);
        // Reaching the last page does not finish the guide yet; only the third swipe, past it,
        // does.
        assertEquals("", SharePreferenceUtil.getString("firstUse", again));
        swipe(again);
        opensTheMainTabs(again);
    }
}
