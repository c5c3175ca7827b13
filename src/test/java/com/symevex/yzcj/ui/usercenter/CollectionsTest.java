/*
 * Covers the user centre's collection list in three situations: logged out, logged in, and with a
 * session the server has dropped. The main test opens the tapped favourite, deletes rows with long
 * presses until the empty view shows, and then re-adds every favourite through
 * CollectNewsController so later tests still find them. longPress fakes the touch on the main
 * looper's clock. The second test logs out on the server while the app still holds its login.
 */
package com.symevex.yzcj.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.symevex.yzcj.AppTest;
import com.symevex.yzcj.R;
import com.symevex.yzcj.api.bean.entity.NormalNewsCategoryItem;
import com.symevex.yzcj.api.controller.CollectNewsController;
import com.symevex.yzcj.api.controller.LogoutController;
import com.symevex.yzcj.dialogs.LoadingDialog;
import com.symevex.yzcj.ui.TabMainActivity;
import com.symevex.yzcj.ui.news.NewsDetailActivity;
import com.symevex.yzcj.ui.usercenter.login.LoginActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Collections from the user centre: logged out, collections (and messages) ask for a login; logged in, the
 * favourites are listed, a tap opens the tapped article, a long press deletes one, down to the
 * empty list.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionsTest {

    /** A finger held on the view past the long-press timeout, then lifted. */
    static void longPress(View v) {
        // The down event, followed by a one-second advance of the main looper, passes the
        // long-press timeout so the long-click fires before the up event. The final idle runs
        // whatever the release posted.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        v.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listOpenAndDeleteDownToEmpty() throws Exception {
        TabMainActivity main = AppTest.start();
        AppTest.click(main.findViewById(R.id.tab4));
        AppTest.click(main.findViewById(R.id.rv_collection));
        // While logged out, each entry starts LoginActivity instead of its own screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        AppTest.click(main.findViewById(R.id.rv_message));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        AppTest.login("13800138000", "abc12345");
        AppTest.click(main.findViewById(R.id.rv_collection));
        CollectionActivity collection = AppTest.follow(main);
        final RecyclerView list = collection.findViewById(R.id.pull_refresh_list);
        AppTest.idleUntil(() -> list.getChildCount() > 0);

        // the seeded favourite: its row opens its article
        View row = null;
        // Only laid-out children are searched, so the favourite must be on screen; if nothing
        // matches, row stays null and the click fails.
        for (int i = 0; i < list.getChildCount(); i++)
            if ("新能源汽车产销两旺 产业链景气度回升".equals(((TextView) list.getChildAt(i).findViewById(R.id.tv_news_content)).getText().toString()))
                row = list.getChildAt(i);
        AppTest.click(row);
        Intent open = shadowOf(collection).peekNextStartedActivity();
        // The list passed to the detail screen is copied so the favourites can be restored after
        // all of them are deleted below.
        List<NormalNewsCategoryItem> favourites = new ArrayList<>((List<NormalNewsCategoryItem>) open.getSerializableExtra("listD"));
        NewsDetailActivity detail = AppTest.follow(collection);
        ViewPager pages = detail.findViewById(R.id.viewpager_news);
        // The pager has to open on the tapped article, so the item at its current position must
        // carry that article's id.
        assertEquals("1002", favourites.get(pages.getCurrentItem()).newsId);

        // long press, delete, until the list is empty
        final View empty = collection.findViewById(R.id.view_search_no_results);
        // Each round deletes the first row, and the loop ends only when the empty view becomes
        // visible.
        while (empty.getVisibility() != View.VISIBLE) {
            // The count taken before deleting lets the wait below detect a single removal.
            final int rows = list.getAdapter().getItemCount();
            longPress(list.getChildAt(0));
            // A long press must not also act as a tap that opens the article.
            assertNull(shadowOf(collection).getNextStartedActivity());
            // No loading dialog may still be showing when the delete dialog comes up.
            for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d instanceof LoadingDialog && d.isShowing());
            AppTest.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete));
            // Waiting for either a lower count or the empty view also covers the last delete,
            // after which the empty view may be the only change.
            AppTest.idleUntil(() -> empty.getVisibility() == View.VISIBLE || list.getAdapter().getItemCount() < rows);
        }
        assertEquals("暂无收藏", ((TextView) collection.findViewById(R.id.tv_no_result)).getText().toString());
        assertEquals(0, list.getAdapter().getItemCount());

        // put the favourites back for the tests that follow
        final int[] left = {favourites.size()};
        // The count of pending requests lives in a one-element array so the callbacks can change
        // it. Each callback decrements it whatever its result, and the wait ends at zero.
        for (NormalNewsCategoryItem f : favourites)
            new CollectNewsController(main, result -> left[0]--).requestServer(f.newsId, f.category.id);
        AppTest.idleUntil(() -> left[0] == 0);
    }

    @Test
    public void aSessionTheServerDroppedEndsTheLoadingInsteadOfHangingOnIt() throws Exception {
        TabMainActivity main = AppTest.start();
        AppTest.login("13800138000", "abc12345");
        final boolean[] out = {false};
        // This ends the session on the server side, so the collection request that follows runs
        // with a login the server no longer accepts.
        new LogoutController(main, result -> out[0] = true).requestServer();
        AppTest.idleUntil(() -> out[0]);

        AppTest.click(main.findViewById(R.id.tab4));
        AppTest.click(main.findViewById(R.id.rv_collection));
        CollectionActivity collection = AppTest.follow(main);
        final View empty = collection.findViewById(R.id.view_search_no_results);
        // The loading dialog shown on entry must close after the failed request, and the empty
        // view must appear instead of the dialog staying up.
        final Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog);
        AppTest.idleUntil(() -> !loading.isShowing());
        assertEquals(View.VISIBLE, empty.getVisibility());
    }
}
