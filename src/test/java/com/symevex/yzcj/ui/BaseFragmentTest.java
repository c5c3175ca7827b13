/*
 * Runs BaseFragment's EventBus wiring through a real FragmentActivity lifecycle. One fragment
 * implements IEventBus and one does not, and both sit in the same activity. A posted Ping must
 * reach only the listening fragment. After the activity is destroyed, a second Ping must leave its
 * count unchanged. The plain Application keeps the app's own start-up out of the test.
 */
package com.symevex.yzcj.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.support.v4.app.FragmentActivity;

import com.symevex.yzcj.listener.IEventBus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * BaseFragment: an IEventBus fragment gets events while it lives and is unregistered when it is
 * destroyed; any other fragment is never registered.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseFragmentTest {

    public static class Ping {
    }

    public static class ListeningFragment extends BaseFragment implements IEventBus {
        /**
         * Counts deliveries. It must read 1 after both posts, since only the first arrives.
         */
        int pings;

        @Subscribe
        public void onEvent(Ping ping) {
            pings++;
        }
    }

    public static class PlainFragment extends BaseFragment {
    }

    @Test
    public void eventBusFragmentReceivesEventsUntilDestroyed() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        ListeningFragment listening = new ListeningFragment();
        PlainFragment plain = new PlainFragment();
        // commitNow attaches both fragments synchronously, so they are registered before the first
        // post.
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(listening, "listening").add(plain, "plain").commitNow();

        // EventBus's default thread mode delivers on the posting thread, so the count is updated
        // before the assert.
        EventBus.getDefault().post(new Ping());
        assertEquals(1, listening.pings);
        assertFalse(EventBus.getDefault().isRegistered(plain));

        // Destroying the activity takes both fragments through their destroy callbacks, where the
        // unregistration is checked.
        controller.destroy();
        assertFalse(EventBus.getDefault().isRegistered(listening));
        // A post after destroy must not reach the fragment; the count staying at 1 proves it.
        EventBus.getDefault().post(new Ping());
        assertEquals(1, listening.pings);
    }
}
