/*
 * Drives the keyword search screen under Robolectric, checking its result and no-result messages
 * and the search history kept in the app's local database. search types into the box, fires the
 * editor's search action, waits for the loading dialog to close, then checks which label holds the
 * expected message. Because DataBaseHelper keeps a static singleton, freshStart and the first test
 * clear its instance field by reflection before starting, so each one opens the history database
 * anew. History is read back by leaving the screen and opening it again from the news tab.
 */
package com.symevex.yzcj.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.symevex.yzcj.AppTest;
import com.symevex.yzcj.R;
import com.symevex.yzcj.api.bean.db.DataBaseHelper;
import com.symevex.yzcj.ui.TabMainActivity;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Keyword search: an empty and a found search, each kept in the local history, which shows
 * the last ones, runs one again when tapped, and is cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchNewsActivityTest {

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Types the keyword and presses the keyboard's search key; waits for the answer (its loading dialog gone). */
    private static void search(SearchNewsActivity screen, String keyword, String message) throws Exception {
        EditText box = screen.findViewById(R.id.tv_news_search);
        box.setText(keyword);
        // Calling onEditorAction with IME_ACTION_SEARCH does what the keyboard's search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Dialog loading = ShadowDialog.getLatestDialog();
        AppTest.idleUntil(() -> !loading.isShowing());
        View root = screen.getWindow().getDecorView();
        // A found search writes its message to tv_history and an empty one to tv_no_result, so
        // either label may hold the expected text.
        assertTrue(message + " not shown", message.equals(text(root, R.id.tv_history)) || message.equals(text(root, R.id.tv_no_result)));
    }

    /** The search screen, opened from the news tab's search box. */
    private static SearchNewsActivity open(TabMainActivity main) throws Exception {
        main.findViewById(R.id.tv_news_search).performClick();
        return AppTest.follow(main);
    }

    /** The app's start as a new process, which opens its own history database (the helper is a static singleton). */
    private static TabMainActivity freshStart() throws Exception {
        Field helper = DataBaseHelper.class.getDeclaredField("instance");
        helper.setAccessible(true);
        // The field is static, so it is set with a null receiver and the next getHelper builds a
        // new helper.
        helper.set(null, null);
        return AppTest.start();
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void emptyAndFoundSearchesAreKeptAsHistoryToRunAgainOrClear() throws Exception {
        // a new process opens its own history database (the helper is a static singleton)
        Field helper = DataBaseHelper.class.getDeclaredField("instance");
        helper.setAccessible(true);
        helper.set(null, null);
        TabMainActivity main = AppTest.start();
        main.findViewById(R.id.tv_news_search).performClick();
        SearchNewsActivity screen = AppTest.follow(main);
        View root = screen.getWindow().getDecorView();
        // Before any search, the no-result label reads 无搜索记录.
        assertEquals("无搜索记录", text(root, R.id.tv_no_result));

        search(screen, "无此关键词", "暂无搜索结果");
        // A keyword with a percent sign finds nothing, yet it is still kept in the history below.
        search(screen, "100%", "暂无搜索结果");
        search(screen, "央行", "共找到1篇文章");
        RecyclerView results = screen.findViewById(R.id.pull_refresh_list);
        assertEquals(View.VISIBLE, results.getVisibility());
        // The single result is the one article whose title holds 央行.
        assertEquals("央行开展逆回购操作 市场流动性保持合理充裕", text(row(results, 0), R.id.tv_news_content));

        screen.findViewById(R.id.tv_cancel_search).performClick();
        assertTrue(screen.isFinishing());
        AppTest.idleFor(100);
        main.findViewById(R.id.tv_news_search).performClick();
        SearchNewsActivity again = AppTest.follow(main);
        RecyclerView history = again.findViewById(R.id.pull_refresh_list_history);
        // Three searches, newest first: 央行 at 0, 100% at 1 and 无此关键词 at 2.
        assertEquals(3, history.getAdapter().getItemCount());
        assertEquals("央行", text(row(history, 0), R.id.tv_search_keyword));
        assertEquals("无此关键词", text(row(history, 2), R.id.tv_search_keyword));
        // Tapping a history keyword runs that search again, which shows the found message once
        // more.
        row(history, 0).findViewById(R.id.tv_search_keyword).performClick();
        AppTest.idleUntil(() -> "共找到1篇文章".equals(text(again.getWindow().getDecorView(), R.id.tv_history)));

        again.findViewById(R.id.tv_clear_history).performClick();
        AppTest.idleFor(100);
        // Clearing the history brings back the 无搜索记录 message.
        assertEquals("无搜索记录", text(again.getWindow().getDecorView(), R.id.tv_no_result));
    }

    @Test
    public void aKeywordWithASpaceIsSearchedWhole() throws Exception {
        SearchNewsActivity screen = open(freshStart());
        // "央行" alone finds an article; no article holds "央行 降准"
        search(screen, "央行 降准", "暂无搜索结果");
        assertEquals("暂无搜索结果", text(screen.getWindow().getDecorView(), R.id.tv_no_result));
        // With no results, the results' refresh layout is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.ptr_layout).getVisibility());
    }

    @Test
    public void clearingRemovesMoreThanTheSixShownSearches() throws Exception {
        TabMainActivity main = freshStart();
        SearchNewsActivity screen = open(main);
        // Seven different searches, one more than the history list shows.
        for (int i = 1; i <= 7; i++) {
            search(screen, "无此关键词" + i, "暂无搜索结果");
        }
        screen.findViewById(R.id.tv_cancel_search).performClick();
        AppTest.idleFor(100);
        SearchNewsActivity again = open(main);
        // Only the six newest searches are shown.
        assertEquals(6, ((RecyclerView) again.findViewById(R.id.pull_refresh_list_history)).getAdapter().getItemCount());

        again.findViewById(R.id.tv_clear_history).performClick();
        AppTest.idleFor(100);
        assertEquals("无搜索记录", text(again.getWindow().getDecorView(), R.id.tv_no_result));
        assertEquals(0, ((RecyclerView) again.findViewById(R.id.pull_refresh_list_history)).getAdapter().getItemCount());
        // Clearing empties the database table as well, including the seventh search that was never
        // shown.
        assertEquals(0, DataBaseHelper.getHelper(again).getSearchDao().countOf());
    }
}
