package com.symevex.yzcj.ui.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.symevex.dao.DaoImpl;
import com.symevex.webstock.stock.entity.OptionalEntity;
import com.symevex.webstock.stock.entity.StockHQBJEntity;
import com.symevex.yzcj.AppTest;
import com.symevex.yzcj.R;
import com.symevex.yzcj.ui.TabMainActivity;
import com.symevex.yzcj.ui.usercenter.login.LoginActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.xutils.DbManager;

/**
 * Stock detail, opened from a watch-list row: the quote in the title and the five levels,
 * the tick list, K-lines per period, the poll coming back after a pause; follow and unfollow
 * (login first) keeping the local watch list in step.
 */
@RunWith(RobolectricTestRunner.class)
public class StockActivityTest {

    private DbManager db;

    /** The app's start, the market tab with these watch-list rows, and a tap on the row of code. */
    private ActivityController<StockActivity> openFromWatchList(String code, OptionalEntity... rows) throws Exception {
        TabMainActivity main = AppTest.start();
        db = DaoImpl.getDaoImpl(main);
        for (OptionalEntity row : rows) db.save(row);
        main.findViewById(R.id.tab3).performClick();
        AppTest.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("2") != null);
        ListView list = main.getSupportFragmentManager().findFragmentByTag("2").getView().findViewById(R.id.stock_zxg_listview);
        AppTest.idleUntil(() -> list.getAdapter().getCount() == rows.length);
        int i = 0;
        while (!code.equals(((StockHQBJEntity) list.getAdapter().getItem(i)).getM_szcode())) i++;
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        return Robolectric.buildActivity(StockActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    private static String text(StockActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void quoteLevelsTicksKlinesAndThePollAfterAPause() throws Exception {
        ActivityController<StockActivity> c = openFromWatchList("600000", new OptionalEntity("SH", "600000", "浦发银行", "PFYH"));
        StockActivity a = c.get();
        // each K-line period asks for its own bars: days, then fewer weeks, months, years
        int[] periods = {R.id.stock_radio_day, R.id.stock_radio_week, R.id.stock_radio_month, R.id.stock_radio_year};
        int last = Integer.MAX_VALUE;
        for (int period : periods) {
            ArrayList<?> before = a.klist;
            a.findViewById(period).performClick();
            AppTest.idleUntil(() -> a.klist != before);
            assertTrue(a.klist.size() < last);
            last = a.klist.size();
        }
        assertEquals(1, last);
        AppTest.idleUntil(() -> "浦发银行".equals(text(a, R.id.stock_top_name)));
        assertEquals("600000", text(a, R.id.stock_top_code));
        assertEquals("600000", StockActivity.stockResult.getHqbj().getM_szcode());

        a.findViewById(R.id.stock_radio_mx).performClick();
        ListView ticks = a.findViewById(R.id.stock_but_mx);
        AppTest.idleUntil(() -> ticks.getAdapter().getCount() == 5);
        a.findViewById(R.id.stock_radio_wd).performClick();
        assertEquals(String.format("%.2f", StockActivity.stockResult.getHqbj().getM_fBuyPrice1()), text(a, R.id.m1_price));

        // the poll stops while the screen is paused and asks again when it is back
        ((TextView) a.findViewById(R.id.stock_top_name)).setText("");
        c.pause().resume();
        AppTest.idleUntil(() -> "浦发银行".equals(text(a, R.id.stock_top_name)));
    }

    @Test
    public void followAndUnfollowNeedALoginAndKeepTheWatchListInStep() throws Exception {
        ActivityController<StockActivity> c = openFromWatchList("600519",
                new OptionalEntity("SH", "600519", "贵州茅台", "GZMT"), new OptionalEntity("SZ", "300124", "汇川技术", "HCJS"));
        StockActivity a = c.get();
        Button follow = a.findViewById(R.id.stock_but_gz);
        follow.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        AppTest.login("13900139000", "abc12345");
        // the login's sync has replaced the watch list with the user's (600519 without 300124)
        AppTest.idleUntil(() -> db.selector(OptionalEntity.class).where("code", "=", "300124").findFirst() == null);
        a.findViewById(R.id.stock_radio_day).performClick();
        AppTest.idleUntil(() -> "600519".equals(text(a, R.id.stock_top_code)));

        assertEquals("取消关注", follow.getText().toString());
        follow.performClick();
        AppTest.idleUntil(() -> "+关注".equals(follow.getText().toString()));
        assertNull(db.selector(OptionalEntity.class).where("code", "=", "600519").findFirst());
        follow.performClick();
        AppTest.idleUntil(() -> "取消关注".equals(follow.getText().toString()));
        assertEquals("贵州茅台", db.selector(OptionalEntity.class).where("code", "=", "600519").findFirst().getName());
    }
}
