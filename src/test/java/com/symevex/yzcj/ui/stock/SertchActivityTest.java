/*
 * Opens the stock search from the market tab and types on the in-app stock keyboard by finding
 * keys through their labels. It then checks the adapter's matches, the login gate on the add
 * button, adding a stock after login, and opening a result. The search field is shared between the
 * test and key, so keys are always pressed on the screen that is currently open.
 */
package com.symevex.yzcj.ui.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.symevex.dao.DaoImpl;
import com.symevex.webstock.stock.entity.OptionalEntity;
import com.symevex.yzcj.AppTest;
import com.symevex.yzcj.R;
import com.symevex.yzcj.adapter.OptionSertchAdapter;
import com.symevex.yzcj.ui.TabMainActivity;
import com.symevex.yzcj.ui.usercenter.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xutils.DbManager;

/**
 * Stock search: digits typed on the stock keyboard match codes, letters (after "ABC") match
 * initials; "+" asks for login first, then adds the stock; a row opens the detail.
 */
@RunWith(RobolectricTestRunner.class)
public class SertchActivityTest {

    /**
     * This is set once the search screen is open; key reads it, so key must not be called before
     * then.
     */
    private SertchActivity search;

    @Test
    public void digitsMatchCodesLettersMatchInitialsAndPlusAddsAfterLogin() throws Exception {
        TabMainActivity main = AppTest.start();
        main.findViewById(R.id.tab3).performClick();
        // The market tab builds its view asynchronously, so the search button may not exist until
        // the looper has idled.
        AppTest.idleUntil(() -> main.findViewById(R.id.stock_top_but_sertch) != null);
        main.findViewById(R.id.stock_top_but_sertch).performClick();
        search = AppTest.follow(main);
        ListView list = search.findViewById(R.id.sertch_list);
        @SuppressWarnings("unchecked")
        OptionSertchAdapter<OptionalEntity> adapter = (OptionSertchAdapter<OptionalEntity>) list.getAdapter();

        // Keys are pressed one at a time, so the query grows through 6, 60, 600 and 6000.
        for (String k : new String[]{"6", "0", "0", "0"}) key(k);
        assertEquals("共搜索到 4 条内容", ((TextView) search.findViewById(R.id.sert_cout_txt)).getText().toString());
        for (int i = 0; i < adapter.getCount(); i++) assertTrue(adapter.getItem(i).getCode().contains("6000"));
        // the rows are on screen, above the keyboard
        AppTest.idleUntil(() -> list.getChildCount() == 4);
        // With four rows laid out, the fourth row's bottom must lie inside the list, and the
        // list's bottom must be at or above the keyboard's top, so no result is hidden under the
        // keyboard.
        assertTrue(list.getChildAt(3).getBottom() <= list.getHeight());
        assertTrue(list.getBottom() <= search.findViewById(R.id.layout_view).getTop());

        // The first label empties the query and ABC switches the keyboard to letters, so Z and
        // then G are matched against initials instead of codes.
        for (String k : new String[]{"清空", "ABC", "Z", "G"}) key(k);
        assertEquals(4, adapter.getCount());
        for (int i = 0; i < adapter.getCount(); i++) assertTrue(adapter.getItem(i).getJc().contains("ZG"));

        // "+" without a login opens the login screen
        adapter.getView(0, null, list).findViewById(R.id.txt_3).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());

        DbManager db = DaoImpl.getDaoImpl(search);
        // This row is saved before login only so the sync can be observed: once it disappears, the
        // account's watch list has replaced the local table.
        db.save(new OptionalEntity("SZ", "300124", "汇川技术", "HCJS"));
        AppTest.login("13900139000", "abc12345");
        // the login's watch-list sync has replaced the table
        AppTest.idleUntil(() -> db.selector(OptionalEntity.class).where("code", "=", "300124").findFirst() == null);
        // The code is read before the tap so that the database can be polled for exactly that
        // stock once it is added.
        String code = adapter.getItem(1).getCode();
        adapter.getView(1, null, list).findViewById(R.id.txt_3).performClick();
        AppTest.idleUntil(() -> db.selector(OptionalEntity.class).where("code", "=", code).findFirst() != null);

        AppTest.idleUntil(() -> list.getChildCount() == 4);
        // performItemClick needs a child view; waiting for four children first guarantees that
        // getChildAt(1) is not null.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        assertEquals(StockActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        // The chosen stock is handed over through the static StockActivity.code, which must equal
        // the tapped row's code.
        assertEquals(code, StockActivity.code);
    }

    /** Presses the key with this label on the stock keyboard. */
    private void key(String label) {
        // If no view has this label, find returns null and performClick throws, which fails the
        // test.
        find(search.findViewById(R.id.layout_view), label).performClick();
    }

    private static View find(View v, String label) {
        // The search is depth-first: the view itself is checked first, then each child in order,
        // so the first matching TextView in layout order wins. For a view that is not a group, the
        // loop condition is false at once.
        if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), label);
            if (found != null) return found;
        }
        return null;
    }
}
