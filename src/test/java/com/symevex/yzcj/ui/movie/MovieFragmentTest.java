package com.symevex.yzcj.ui.movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.symevex.yzcj.AppTest;
import com.symevex.yzcj.R;
import com.symevex.yzcj.adapter.FragmentPagerAdapter;
import com.symevex.yzcj.entity.LiveResult;
import com.symevex.yzcj.ui.TabMainActivity;
import com.symevex.yzcj.ui.news.SearchNewsActivity;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The video tab: channels from the server with the live channel on its own page, the
 * video lists (banner, refresh, load more, row to detail) and the live tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MovieFragmentTest {

    /**
     * Both fields are set by openVideoTab and read by every helper below.
     */
    private TabMainActivity main;
    private ViewPager pager;

    /** The app's start, then the video tab, until every channel page has its list. */
    private void openVideoTab() throws Exception {
        main = AppTest.start();
        main.findViewById(R.id.tab2).performClick();
        AppTest.idleUntil(() -> {
            // The video tab's MovieFragment is found under tag "1" in the activity's fragment
            // manager.
            MovieFragment movie = (MovieFragment) main.getSupportFragmentManager().findFragmentByTag("1");
            pager = movie.getView().findViewById(R.id.viewpager_movie);
            // The adapter stays null until the channels arrive, so the wait continues.
            if (pager.getAdapter() == null) return false;
            for (int i = 0; i < pager.getAdapter().getCount(); i++) {
                Fragment page = page(i);
                // A page's view is null until the pager creates it. Every page must have a view
                // and a list with at least one item before the wait ends.
                if (page.getView() == null || list(i).getAdapter() == null || list(i).getAdapter().getItemCount() == 0) return false;
            }
            return true;
        });
    }

    private Fragment page(int i) {
        // Relies on getItem returning the fragment the pager actually shows, since the helpers
        // read that fragment's view.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
    }

    private RecyclerView list(int i) {
        return page(i).getView().findViewById(R.id.pull_refresh_list);
    }

    /** A pull-down: the refresh layout's listener, as the gesture would call it; waits for the answer. */
    private void pullToRefresh(int i) throws Exception {
        SwipeRefreshLayout layout = page(i).getView().findViewById(R.id.ptr_layout);
        // Robolectric cannot perform the drag gesture, so the private listener is read by
        // reflection and called directly.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        // Refreshing is set first, so the wait below ends when the app turns it off after the
        // answer arrives.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
        AppTest.idleUntil(() -> !layout.isRefreshing());
    }

    private View row(RecyclerView list, int position) throws Exception {
        // A row has no view holder until it is laid out, so the list scrolls to it and the test
        // waits for binding.
        list.scrollToPosition(position);
        AppTest.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void channelsComeFromTheServerAndTheLiveChannelGetsTheLivePage() throws Exception {
        openVideoTab();
        // Three channels come from the server: the live channel and two categories.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("直播", pager.getAdapter().getPageTitle(0));
        assertTrue(page(0) instanceof MovieLiveFragment);
        assertEquals("财经", pager.getAdapter().getPageTitle(1));
        assertTrue(page(1) instanceof MovieCategoryFragment);
        // The third page receives its channel id as the "category" argument.
        assertEquals("12", page(2).getArguments().getString("category"));
        assertTrue(page(2) instanceof MovieCategoryFragment);

        main.findViewById(R.id.tv_news_search).performClick();
        assertEquals(SearchNewsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Lets pending work from the search click run before the test ends.
        AppTest.idleFor(100);
    }

    @Test
    public void videoListHasBannerRefreshLoadMoreAndOpensTheDetail() throws Exception {
        openVideoTab();
        // 财经: the bootstrap's video slider heads the list (header + 3 videos)
        RecyclerView finance = list(1);
        assertEquals(4, finance.getAdapter().getItemCount());
        assertEquals("三分钟看懂央行逆回购", ((TextView) row(finance, 0).findViewById(R.id.tv_page_title)).getText().toString());
        pullToRefresh(1);
        // Still 4 after the refresh, so the refresh replaces the rows rather than appending them.
        // One decoration means the refresh did not add a second divider.
        assertEquals(4, finance.getAdapter().getItemCount());
        assertEquals(1, finance.getItemDecorationCount());

        // Row 1 is the first video after the banner header. Its extras are videoId 2001 and
        // categoryId 11.
        row(finance, 1).findViewById(R.id.rv_normal_parent).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2001", detail.getStringExtra("videoId"));
        assertEquals("11", detail.getStringExtra("categoryId"));

        // 股市: 11 videos, a page of 10, the rest when the list is scrolled to its end
        RecyclerView stocks = list(2);
        assertEquals(10, stocks.getAdapter().getItemCount());
        // Scrolling far past the end triggers the load-more request for the eleventh video.
        stocks.scrollBy(0, 100000);
        AppTest.idleUntil(() -> stocks.getAdapter().getItemCount() == 11);
    }

    @Test
    public void liveTabShowsTheLiveCardOverTheLiveVideosAndNoLiveAtState0() throws Exception {
        openVideoTab();
        MovieLiveFragment live = (MovieLiveFragment) page(0);
        RecyclerView list = list(0);
        // the live card, then the two videos of channel 1059 (a second request)
        AppTest.idleUntil(() -> list.getAdapter().getItemCount() == 3);
        View card = row(list, 0);
        assertEquals("午间直播：A股盘面解读", ((TextView) card.findViewById(R.id.tv_video_title)).getText().toString());
        // A live state shows the play label and hides the no-live label.
        assertEquals(View.VISIBLE, card.findViewById(R.id.tv_play).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.tv_no_play).getVisibility());

        pullToRefresh(0);
        // The count and the single decoration are unchanged after a refresh, as in the category
        // list.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(1, list.getItemDecorationCount());

        row(list, 0).findViewById(R.id.rv_video).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoLiveDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The live screen is opened with the live channel's id, 1059.
        assertEquals("1059", detail.getStringExtra("categoryId"));

        // state 0: the card says there is no live
        live.listItem.get(0).setLiveResult(new Gson().fromJson(
                "{\"data\":{\"state\":0,\"live\":[{\"title\":\"暂无直播\",\"time\":\"\"}]}}", LiveResult.class));
        // The adapter is notified so the card rebinds with state 0. row then fetches the freshly
        // bound holder.
        list.getAdapter().notifyDataSetChanged();
        View noLive = row(list, 0);
        assertEquals(View.GONE, noLive.findViewById(R.id.tv_play).getVisibility());
        assertEquals(View.VISIBLE, noLive.findViewById(R.id.tv_no_play).getVisibility());
    }
}
