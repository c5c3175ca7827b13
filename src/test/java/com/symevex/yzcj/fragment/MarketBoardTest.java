/*
 * Opens the market tab from the started app and switches to the board. It then clicks each type
 * button in turn and checks the page at the same index of hqFragments for sorted lists. The second
 * test looks at the neighbouring page, which exists but holds placeholder rows, and shows that
 * tapping them starts nothing.
 */
package com.symevex.yzcj.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.symevex.webstock.stock.entity.StockHQBJEntity;
import com.symevex.yzcj.AppTest;
import com.symevex.yzcj.R;
import com.symevex.yzcj.adapter.PortfolioStockAdapter;
import com.symevex.yzcj.ui.TabMainActivity;
import com.symevex.yzcj.ui.stock.StockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The market board: each stock-type button opens its page, whose upper list ranks gainers
 * (change falling) and lower list losers (change rising); grid pages carry an index strip;
 * "more" adds ten rows; a row opens the stock detail.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketBoardTest {

    /**
     * Order matters here: the loop pairs TYPES[i] with hqFragments.get(i), so hq_hs must stay
     * first for the A-share page read at index 0.
     */
    private static final int[] TYPES = {R.id.hq_hs, R.id.hq_shangz, R.id.hq_shenz, R.id.hq_zx, R.id.hq_cy,
            R.id.hq_shangz_zs, R.id.hq_shenz_zs};

    /** The market tab's 行情 board, as a user opens it from the main tabs. */
    private static StockMainFragment openBoard(TabMainActivity main) throws Exception {
        main.findViewById(R.id.tab3).performClick();
        // The fragment transaction commits on the main looper, so the tagged fragment appears only
        // after idling.
        AppTest.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("2") != null);
        StockMainFragment market = (StockMainFragment) main.getSupportFragmentManager().findFragmentByTag("2");
        market.getView().findViewById(R.id.stock_portfolio_top_radio_hq).performClick();
        return market;
    }

    @Test
    public void everyStockTypeRanksGainersAndLosers() throws Exception {
        TabMainActivity main = AppTest.start();
        StockMainFragment market = openBoard(main);

        for (int i = 0; i < TYPES.length; i++) {
            market.getView().findViewById(TYPES[i]).performClick();
            Fragment page = market.hqFragments.get(i);
            AppTest.idleUntil(() -> page.getView() != null);
            // The grid and no-grid page classes share field names but no shown type, so each
            // adapter is read through a cast to the actual class.
            PortfolioStockAdapter<StockHQBJEntity> up = page instanceof StockHQHQFragment
                    ? ((StockHQHQFragment) page).listzfadapter : ((StockHQHQNoGridFragment) page).listzfadapter;
            PortfolioStockAdapter<StockHQBJEntity> down = page instanceof StockHQHQFragment
                    ? ((StockHQHQFragment) page).listdfadapter : ((StockHQHQNoGridFragment) page).listdfadapter;
            AppTest.idleUntil(() -> up.getCount() > 0 && down.getCount() > 0);
            // Checks adjacent pairs: changes in the upper list may not rise and changes in the
            // lower list may not fall. So 5.1, 5.1, 2.0 passes above, and -3.0, -1.2 passes below.
            for (int k = 1; k < up.getCount(); k++) {
                assertTrue(up.getItem(k - 1).getM_zf() >= up.getItem(k).getM_zf());
                assertTrue(down.getItem(k - 1).getM_zf() <= down.getItem(k).getM_zf());
            }
            assertTrue(up.getItem(0).getM_zf() >= down.getItem(0).getM_zf());
            if (page instanceof StockHQHQFragment) {
                // Only grid pages carry the index strip, so only they wait for its adapter.
                AppTest.idleUntil(() -> ((StockHQHQFragment) page).hListViewAdapter.getCount() > 0);
            }
        }

        // "more" on the A-share page, then a row opens its detail
        market.getView().findViewById(R.id.hq_hs).performClick();
        StockHQHQFragment hs = (StockHQHQFragment) market.hqFragments.get(0);
        hs.getView().findViewById(R.id.but_zfb_more).performClick();
        // Twenty rows means the first ten plus the ten added by more.
        AppTest.idleUntil(() -> hs.listzfadapter.getCount() == 20);
        ListView rows = hs.getView().findViewById(R.id.stock_hq_zfb_listview);
        // Clicks row 3 with position and id 3; the started activity must be StockActivity, and its
        // static code must match that row's stock.
        rows.performItemClick(hs.listzfadapter.getView(3, null, rows), 3, 3);
        assertEquals(StockActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(hs.listzfadapter.getItem(3).getM_szcode(), StockActivity.code);
    }

    @Test
    public void tappingAPlaceholderIndexOpensNothing() throws Exception {
        TabMainActivity main = AppTest.start();
        StockMainFragment market = openBoard(main);
        // the page next to the shown one is built but loads nothing: its strip keeps the "--" rows
        StockHQHQFragment next = (StockHQHQFragment) market.hqFragments.get(1);
        AppTest.idleUntil(() -> next.getView() != null);
        View row = next.hListView.getChildAt(0);
        assertEquals("--", ((TextView) row.findViewById(R.id.txt_1)).getText().toString());

        // AppTest.click idles after each tap, so the click debounce re-arms and the second tap is
        // handled too.
        AppTest.click(row.findViewById(R.id.txt_1));
        AppTest.click(row.findViewById(R.id.txt_3));
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
