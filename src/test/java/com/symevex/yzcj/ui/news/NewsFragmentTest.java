/*
 * Exercises the news tab's pager of channel pages under Robolectric: the fragment and adapter type
 * of each channel, banner and row taps, load-more, pull-to-refresh, failure and retry, and the
 * channel order editor. Each test begins with openNewsTab, which sets the shared main and pager
 * fields that page, list and loadedList then use to find a channel's fragment and wait for its
 * view and data. Network failure is switched on through AppTest inside try blocks whose finally
 * always switches the network back. The touch helpers build raw MotionEvents, so taps, long
 * presses and drags on the category grid go through the grid's own touch handling.
 */
package com.symevex.yzcj.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.symevex.yzcj.AppTest;
import com.symevex.yzcj.R;
import com.symevex.yzcj.adapter.BreakingNewsStockListAdapter;
import com.symevex.yzcj.adapter.NormalNewsAdapter;
import com.symevex.yzcj.adapter.NormalNewsMJBKAdapter;
import com.symevex.yzcj.adapter.PictureNewsAdapter;
import com.symevex.yzcj.ui.TabMainActivity;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The news tab: one page per channel, routed by channel id; the text and picture lists
 * with banner, refresh, load more and retry; the 7x24 flash list with its index-quote header.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {

    private TabMainActivity main;
    /**
     * Assigned by openNewsTab; page reads fragments through its adapter, so every test calls
     * openNewsTab first.
     */
    private ViewPager pager;

    private void openNewsTab() throws Exception {
        main = AppTest.start();
        pager = main.findViewById(R.id.viewpager_news);
        AppTest.idleUntil(() -> pager.getAdapter() != null);
    }

    private Fragment page(int i) {
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i);
    }

    private RecyclerView list(int i) throws Exception {
        AppTest.idleUntil(() -> page(i).getView() != null);
        return page(i).getView().findViewById(R.id.pull_refresh_list);
    }

    private RecyclerView loadedList(int i) throws Exception {
        RecyclerView list = list(i);
        // The count must exceed one so that a header row alone does not count as loaded.
        AppTest.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        return list;
    }

    /** Scrolls up, then down to the end (a load-more), and waits until its loading dialog has gone. */
    private void scrollToEnd(RecyclerView list) throws Exception {
        // Scrolling up first makes the next scroll a real move to the bottom even if the list
        // already sits there, so reaching the end is detected again.
        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
        // The load-more shows a loading dialog, and its closing marks the end of the request, as
        // the offline calls also rely on.
        Dialog loading = ShadowDialog.getLatestDialog();
        AppTest.idleUntil(() -> !loading.isShowing());
    }

    /** A pull-down: the refresh layout's listener, as the gesture would call it. */
    private void pullToRefresh(int i) throws Exception {
        pullToRefresh(i, () -> { });
    }

    /** A pull-down, with what the user does before its answer can arrive (nothing runs on the main looper). */
    private void pullToRefresh(int i, Runnable meanwhile) throws Exception {
        SwipeRefreshLayout layout = page(i).getView().findViewById(R.id.ptr_layout);
        // SwipeRefreshLayout keeps its listener in the private field mListener with no getter, so
        // reflection fetches it and calling it stands in for the pull gesture.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        // Refreshing is set on first, as the gesture would, so isRefreshing turning false marks
        // the end of the refresh.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
        // meanwhile runs before any looper time passes, so whatever it does happens while the
        // refresh request is still pending.
        meanwhile.run();
        AppTest.idleUntil(() -> !layout.isRefreshing());
    }

    private static String title(RecyclerView list, int position) {
        // The row is scrolled into view before layout, so a holder exists even for positions past
        // the first screen, such as 11.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_news_content)).getText().toString();
    }

    @Test
    public void channelsArePagesRoutedByIdAndRetriedAfterAFailure() throws Exception {
        openNewsTab();
        // Expected titles and fragment classes by page index, for all seven pages.
        String[] names = {"7×24", "要闻", "股市", "图集", "观点", "博客", "名家"};
        Class<?>[] kinds = {BreakingNewsFragment.class, PictureNewsFragment.class, PictureNewsFragment.class, PictureNewsFragment.class,
                PictureFamousFragment.class, PictureMJBKNewsFragment.class, PictureMJBKNewsFragment.class};
        assertEquals(names.length, pager.getAdapter().getCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], pager.getAdapter().getPageTitle(i));
            assertEquals(kinds[i], page(i).getClass());
        }

        // The news fragment, found by the tag 0, has a no-results view that also works as the
        // retry for loading the channel list.
        View retry = ((NewsFragment) main.getSupportFragmentManager().findFragmentByTag("0")).viewSearchNoResults;
        AppTest.network(false);
        try {
            retry.performClick();
            // Offline, the retry fails and the no-results view is shown.
            AppTest.idleUntil(() -> retry.getVisibility() == View.VISIBLE);
        } finally {
            AppTest.network(true);
        }
        retry.performClick();
        // Online, the retry hides the view, and the page count stays at seven, so a retry does not
        // add pages twice.
        AppTest.idleUntil(() -> retry.getVisibility() == View.GONE);
        assertEquals(names.length, pager.getAdapter().getCount());
    }

    @Test
    public void listType1IsTextRowsWithBannerAndListType2IsPictureRows() throws Exception {
        openNewsTab();
        RecyclerView text = loadedList(1);
        assertTrue(text.getAdapter() instanceof NormalNewsAdapter);
        // One banner header plus five text rows.
        assertEquals(1 + 5, text.getAdapter().getItemCount());
        View header = ((NormalNewsAdapter) text.getAdapter()).getHeaderViewPager();
        ViewPager banner = header.findViewById(R.id.movie_banner);
        assertEquals(2, banner.getAdapter().getCount());
        assertEquals("央行开展逆回购操作", ((TextView) header.findViewById(R.id.tv_page_title)).getText().toString());
        // Row 1 is the first article, because row 0 is the header.
        assertEquals("央行开展逆回购操作 市场流动性保持合理充裕", title(text, 1));
        // Tapping the first banner slide opens the detail screen for article 1001.
        banner.getChildAt(0).performClick();
        Intent slide = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), slide.getComponent().getClassName());
        assertEquals("1001", slide.getStringExtra("newsId"));

        RecyclerView pictures = loadedList(3);
        assertTrue(pictures.getAdapter() instanceof PictureNewsAdapter);
        // The picture channel has no header, so its two items are both rows.
        assertEquals(2, pictures.getAdapter().getItemCount());
        pictures.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        pictures.layout(0, 0, 480, 800);
        View row = pictures.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("3图", ((TextView) row.findViewById(R.id.tv_pic_num)).getText().toString());
        row.findViewById(R.id.img_news_cover).performClick();
        Intent gallery = shadowOf(main).getNextStartedActivity();
        assertEquals(PictureNewsDetailActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals("1201", gallery.getStringExtra("newsId"));
    }

    @Test
    public void loadMoreAppendsTheNextPageAndAFailedOneAppendsNothing() throws Exception {
        openNewsTab();
        RecyclerView list = loadedList(2);
        // Header plus a first page of ten rows; the load-more below adds one row, making 1 + 11.
        assertEquals(1 + 10, list.getAdapter().getItemCount());
        scrollToEnd(list);
        AppTest.idleUntil(() -> list.getAdapter().getItemCount() == 1 + 11);
        // The appended row sits at position 11, after the header and the ten first-page rows.
        assertEquals("盘前必读：六月三日", title(list, 11));

        // A refresh goes back to the first page only, dropping the appended row.
        pullToRefresh(2);
        assertEquals(1 + 10, list.getAdapter().getItemCount());
        AppTest.network(false);
        try {
            scrollToEnd(list);
        } finally {
            AppTest.network(true);
        }
        // The failed load-more added nothing, and the next one below still appends the same page.
        assertEquals(1 + 10, list.getAdapter().getItemCount());
        scrollToEnd(list);
        AppTest.idleUntil(() -> list.getAdapter().getItemCount() == 1 + 11);
    }

    @Test
    public void aChannelThatFailedToLoadIsRetriedFromItsEmptyView() throws Exception {
        openNewsTab();
        loadedList(1);
        AppTest.network(false);
        try {
            // Channel 5 is first shown while offline, so its first load fails and its no-results
            // view appears.
            pager.setCurrentItem(5);
            AppTest.idleUntil(() -> page(5).getView() != null
                    && page(5).getView().findViewById(R.id.view_search_no_results).getVisibility() == View.VISIBLE);
        } finally {
            AppTest.network(true);
        }
        // Back online, tapping the no-results view loads the channel again.
        page(5).getView().findViewById(R.id.view_search_no_results).performClick();
        RecyclerView blogs = loadedList(5);
        assertTrue(blogs.getAdapter() instanceof NormalNewsMJBKAdapter);
        // The blog list has no header, so both of its items are rows.
        assertEquals(2, blogs.getAdapter().getItemCount());
    }

    @Test
    public void flashNewsListHasTheIndexQuotesAndPagesByCursor() throws Exception {
        openNewsTab();
        RecyclerView list = loadedList(0);
        assertTrue(list.getAdapter() instanceof BreakingNewsStockListAdapter);
        assertEquals(1 + 10, list.getAdapter().getItemCount());
        TextView index = ((BreakingNewsStockListAdapter) list.getAdapter()).getHeaderViewPager().findViewById(R.id.news_stock_news_1);
        // The index quote in the header is filled by its own request, after the list itself has
        // loaded.
        AppTest.idleUntil(() -> index.getText().length() > 0);

        AppTest.network(false);
        try {
            scrollToEnd(list);
        } finally {
            AppTest.network(true);
        }
        assertEquals(1 + 10, list.getAdapter().getItemCount());
        // A failed load-more keeps the ten loaded rows rather than showing the no-results view.
        assertFalse(page(0).getView().findViewById(R.id.view_search_no_results).getVisibility() == View.VISIBLE);
        scrollToEnd(list);
        // The next page adds five rows after the first ten, giving 1 + 15.
        AppTest.idleUntil(() -> list.getAdapter().getItemCount() == 1 + 15);
    }

    @Test
    public void aScrollToTheEndDuringARefreshLeavesOnlyTheFreshFirstPage() throws Exception {
        openNewsTab();
        RecyclerView list = loadedList(0);
        assertEquals(1 + 10, list.getAdapter().getItemCount());
        // Scrolling to the end while the refresh is pending must not add a second page to the new
        // first page, so the count stays at header plus ten.
        pullToRefresh(0, () -> list.scrollBy(0, 100000));
        assertEquals(1 + 10, list.getAdapter().getItemCount());
    }

    /** A touch at the cell's centre, moved right by dx of its width. */
    private static void touch(RecyclerView grid, int action, View cell, float dx, long downTime) {
        // x is the cell's centre shifted by dx cell widths, so dx 0.25 lands at three quarters of
        // the width; every event of one gesture shares the same downTime.
        MotionEvent e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action,
                cell.getLeft() + cell.getWidth() * (0.5f + dx), cell.getTop() + cell.getHeight() / 2f, 0);
        grid.dispatchTouchEvent(e);
        e.recycle();
    }

    private static View cell(RecyclerView grid, int position) {
        // Works only for positions the grid has laid out; any other position gives a null holder.
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String name(RecyclerView grid, int position) {
        return ((TextView) cell(grid, position).findViewById(R.id.tv_category_name)).getText().toString();
    }

    @Test
    public void channelTapJumpsThereAndADraggedOrderIsSavedAndRestored() throws Exception {
        openNewsTab();
        main.findViewById(R.id.lv_category_indicator).performClick();
        AdjustNewsCategoryActivity adjust = AppTest.follow(main);
        RecyclerView grid = adjust.findViewById(R.id.gridview_news_category);
        // Lets the editor's grid lay out its cells before they are located for touches.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same time make a tap on cell 2, which moves the tab's pager to
        // page 2 and finishes the editor.
        touch(grid, MotionEvent.ACTION_DOWN, cell(grid, 2), 0, t);
        touch(grid, MotionEvent.ACTION_UP, cell(grid, 2), 0, t);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(adjust.isFinishing());

        main.findViewById(R.id.lv_category_indicator).performClick();
        adjust = AppTest.follow(main);
        RecyclerView grid2 = adjust.findViewById(R.id.gridview_news_category);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // a first long press turns edit mode on; a second one drags 要闻 past 股市
        for (int press = 0; press < 2; press++) {
            t = SystemClock.uptimeMillis();
            touch(grid2, MotionEvent.ACTION_DOWN, cell(grid2, 1), 0, t);
            // Holding one second passes the long-press timeout.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            if (press == 1) {
                for (int i = 0; i < 5; i++) {
                    // Five moves to a quarter width right of cell 2's centre, each followed by 50
                    // ms of looper time, carry the dragged 要闻 over the cell to its right.
                    touch(grid2, MotionEvent.ACTION_MOVE, cell(grid2, 2), 0.25f, t);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                }
            }
            // The first press ends on cell 1 and the dragging press on cell 2, where the dragged
            // 要闻 now sits.
            touch(grid2, MotionEvent.ACTION_UP, cell(grid2, press + 1), 0, t);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        }
        assertEquals("股市", name(grid2, 1));
        assertEquals("要闻", name(grid2, 2));

        // Going back from the editor after a reorder finishes the main activity and starts a new
        // one, which is why the new screen is followed from main.
        adjust.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
        TabMainActivity again = AppTest.follow(main);
        ViewPager pager2 = again.findViewById(R.id.viewpager_news);
        AppTest.idleUntil(() -> pager2.getAdapter() != null);
        // The restarted tab shows the saved order: 股市 at page 1 and 要闻 at page 2.
        assertEquals("股市", pager2.getAdapter().getPageTitle(1));
        assertEquals("要闻", pager2.getAdapter().getPageTitle(2));
    }
}
