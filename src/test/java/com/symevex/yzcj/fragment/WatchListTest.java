/*
 * Each test starts the app, opens the market tab and reads the watch list two ways: from the tab's
 * views, and from the OptionalEntity table through codes(). Rows saved straight into the table
 * appear only after the tab's poll, and sync results are awaited by polling the table. The network
 * is cut only inside try/finally, so later steps reach the server again.
 */
package com.symevex.yzcj.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.symevex.dao.DaoImpl;
import com.symevex.webstock.stock.entity.OptionalEntity;
import com.symevex.webstock.stock.entity.StockHQBJEntity;
import com.symevex.yzcj.AppTest;
import com.symevex.yzcj.R;
import com.symevex.yzcj.api.controller.LogoutController;
import com.symevex.yzcj.ui.TabMainActivity;
import com.symevex.yzcj.ui.usercenter.login.LoginActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.xutils.DbManager;

/**
 * The watch list of the market tab: local rows with live quotes on the 10 s poll, the
 * sync with user/stock/list after login and on a pull-down, and a failed sync keeping the list.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchListTest {

    /**
     * Set by openMarketTab, which every test calls first; the helpers below use these fields.
     */
    private TabMainActivity main;
    private View tab;
    private DbManager db;

    private void openMarketTab() throws Exception {
        main = AppTest.start();
        db = DaoImpl.getDaoImpl(main);
        main.findViewById(R.id.tab3).performClick();
        AppTest.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("2") != null);
        tab = main.getSupportFragmentManager().findFragmentByTag("2").getView();
    }

    private ListView list() {
        return tab.findViewById(R.id.stock_zxg_listview);
    }

    /**
     * A sorted set makes the comparison ignore order and duplicates, and an empty or null result
     * gives an empty set.
     */
    private TreeSet<String> codes() throws Exception {
        TreeSet<String> codes = new TreeSet<>();
        List<OptionalEntity> all = db.selector(OptionalEntity.class).findAll();
        for (int i = 0; all != null && i < all.size(); i++) codes.add(all.get(i).getCode());
        return codes;
    }

    @Test
    public void emptyListShowsAddAndThePollShowsLiveQuotes() throws Exception {
        openMarketTab();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.stock_add).getVisibility());
        assertEquals(View.GONE, list().getVisibility());

        // Saved straight to the table, bypassing the UI; the list shows these rows only after the
        // next poll.
        db.save(new OptionalEntity("SH", "600000", "浦发银行", "PFYH"));
        db.save(new OptionalEntity("SZ", "000001", "平安银行", "PAYH"));
        // Advancing the main looper's clock by 10 s makes the poll run; the quotes then arrive
        // over the network, so the count is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        AppTest.idleUntil(() -> list().getAdapter().getCount() == 2);
        assertEquals(View.GONE, tab.findViewById(R.id.stock_add).getVisibility());
        // newest row first, name and price from the quote server
        StockHQBJEntity first = (StockHQBJEntity) list().getAdapter().getItem(0);
        assertEquals("000001", first.getM_szcode());
        assertEquals("平安银行", first.getM_szName());
        assertTrue(first.getM_fNewPrice() > 0);
    }

    @Test
    public void loginAndPullDownSyncTheListAndFailuresKeepIt() throws Exception {
        openMarketTab();
        // The three codes the server holds for this account, as a sorted set to compare with
        // codes().
        TreeSet<String> seeded = new TreeSet<>(Arrays.asList("000001", "300059", "600000"));
        AppTest.login("13800138000", "abc12345");
        AppTest.idleUntil(() -> codes().equals(seeded));

        // a pull-down that cannot reach the server keeps the list and shows it
        AppTest.network(false);
        // The finally block reconnects even if the pull-down wait times out, so the later login
        // reaches the server.
        try {
            pullToRefresh();
        } finally {
            AppTest.network(true);
        }
        assertEquals(seeded, codes());
        assertEquals(3, list().getAdapter().getCount());

        // a failed login asks for no list (the server would answer "not logged in")
        final boolean[] out = {false};
        // Logging out first makes the next login attempt start from a logged-out state; the
        // callback flag marks its answer.
        new LogoutController(main, r -> out[0] = true).requestServer();
        AppTest.idleUntil(() -> out[0]);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_username)).setText("13800138000");
        ((EditText) login.findViewById(R.id.login_password)).setText("wrong123");
        login.findViewById(R.id.login_submit).performClick();
        AppTest.idleUntil(() -> ShadowToast.getLatestToast() != null);
        // After the error toast, a further second of idling gives any stray list request time to
        // change the table.
        AppTest.idleFor(1000);
        assertEquals(seeded, codes());
    }

    @Test
    public void pullDownWithACodeTheQuoteServerLacksStopsSpinning() throws Exception {
        openMarketTab();
        // A code the quote server has no entry for; the spinner must still stop.
        db.save(new OptionalEntity("SH", "600999", "X", "X"));
        pullToRefresh();
        assertFalse(((SwipeRefreshLayout) tab.findViewById(R.id.ptr_layout)).isRefreshing());
    }

    /** A pull-down: the refresh layout's listener, as the gesture would call it. */
    private void pullToRefresh() throws Exception {
        SwipeRefreshLayout layout = tab.findViewById(R.id.ptr_layout);
        // SwipeRefreshLayout offers no getter for its listener, so the private field is read in
        // order to call it directly.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        // Refreshing is set first, as the gesture would set it, so the wait below sees it turned
        // off only by the app.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
        AppTest.idleUntil(() -> !layout.isRefreshing());
    }
}
