/*
 * Sends one quote request for two codes to the local server and runs the main looper until the
 * listener fires. It then checks a single delivery whose quotes follow the request order, with
 * codes given without their market prefix.
 */
package com.symevex.webstock.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.symevex.webstock.stock.entity.StockSSHQEntity;
import com.symevex.webstock.stock.iinterf.ISSHQ;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.xutils.x;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkTest {

    @Test
    public void handsTheParsedQuotesToTheListener() throws Exception {
        StandInServer.ensureStarted();
        Application app = RuntimeEnvironment.getApplication();
        // xUtils is initialised with the Robolectric application before any request is made.
        x.Ext.init(app);
        final List<List<StockSSHQEntity>> got = new ArrayList<>();

        Network.getInstance().getSSHQ("SH600000,SZ000001,", new ISSHQ() {
            @Override
            public void sshq(List<StockSSHQEntity> list) {
                got.add(list);
            }
        }, 0);
        // Up to 200 rounds of idle plus a 50 ms sleep, about 10 s. The listener is expected on the
        // main looper, so idling is what lets it run.
        for (int i = 0; i < 200 && got.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        // One entry proves the listener was called once, not once per quote.
        assertEquals(1, got.size());
        List<StockSSHQEntity> quotes = got.get(0);
        assertEquals(2, quotes.size());
        assertEquals("600000", quotes.get(0).getM_szcode());
        assertEquals("浦发银行", quotes.get(0).getM_szName());
        assertTrue(quotes.get(0).getM_fNewPrice() > 0);
        assertEquals("000001", quotes.get(1).getM_szcode());
    }
}
