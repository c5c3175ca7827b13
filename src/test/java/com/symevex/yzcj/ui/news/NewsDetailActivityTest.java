/*
 * Drives the article screen end to end under Robolectric: each test reaches a channel's list
 * through the main tab, taps a row and inspects the detail screen that follows. The helpers share
 * the main and detail fields. channel starts the app at most once per test and reuses it, open
 * records the screen the tap started, and row lays a list out at a fixed size so its view holders
 * exist. The article's WebView is checked through its Robolectric shadow, which records the HTML
 * last loaded; the test fires the page-finished callback itself. The last test calls the post and
 * load controllers directly to check a comment's round trip.
 */
package com.symevex.yzcj.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.symevex.yzcj.AppTest;
import com.symevex.yzcj.R;
import com.symevex.yzcj.adapter.FragmentPagerAdapter;
import com.symevex.yzcj.api.bean.entity.NewsDetailEntity;
import com.symevex.yzcj.api.bean.response.BaseResultResponse;
import com.symevex.yzcj.api.controller.GetNewsDetailController;
import com.symevex.yzcj.api.controller.PostCommentController;
import com.symevex.yzcj.ui.TabMainActivity;
import com.symevex.yzcj.ui.usercenter.login.LoginActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The article page: opened from a list row at the tapped item, its HTML template, the
 * recommended news and hot comments; tag search, collect, share, brightness and font size,
 * comment and reply, the comment list; and the picture gallery.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailActivityTest {

    /**
     * Started lazily by channel and kept for the whole test, so reopening a list in the same test
     * reuses the running app instead of starting it again.
     */
    private TabMainActivity main;
    /**
     * Reassigned by every open call to the screen the tapped row started, so tests that open
     * several articles read the newest one.
     */
    private NewsDetailActivity detail;

    /** The news tab, then channel i's loaded list. */
    private RecyclerView channel(int i) throws Exception {
        if (main == null) main = AppTest.start();
        ViewPager pager = main.findViewById(R.id.viewpager_news);
        // The pager gets its adapter only after it has loaded, so the page cannot be selected
        // before this wait.
        AppTest.idleUntil(() -> pager.getAdapter() != null);
        pager.setCurrentItem(i);
        // getItem(i) is read again on each poll; the fragment has a view only once the pager has
        // created and attached that page.
        AppTest.idleUntil(() -> ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView() != null);
        RecyclerView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView().findViewById(R.id.pull_refresh_list);
        // The count must exceed one, not just be non-zero: a channel with a banner header row
        // already counts one item before any article arrives.
        AppTest.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // Nothing lays the list out on its own here, so a fixed 480 by 2000 measure and layout
        // binds the holders; findViewHolderForAdapterPosition returns null for a position that was
        // not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the row; the article screen it opens, its shown page loaded and the page finished. */
    private PictureNewsViewPageFragment open(RecyclerView list, int position) throws Exception {
        row(list, position).performClick();
        detail = AppTest.follow(main);
        ViewPager pages = detail.findViewById(R.id.viewpager_news);
        PictureNewsViewPageFragment article = (PictureNewsViewPageFragment) ((FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem());
        // Both the fragment's WebView field and the shadow's last loadDataWithBaseURL call are
        // null until the fragment has pushed its template, so this waits for both.
        AppTest.idleUntil(() -> article.webViewNewsDetail != null && shadowOf(article.webViewNewsDetail).getLastLoadDataWithBaseURL() != null);
        WebView web = article.webViewNewsDetail;
        // The shadow WebView never finishes a load by itself, so the client's onPageFinished is
        // called directly before the wait for the recommended list.
        shadowOf(web).getWebViewClient().onPageFinished(web, "about:blank");
        AppTest.idleUntil(() -> article.recomNewsRecyclerView.getAdapter() != null);
        return article;
    }

    private static String html(PictureNewsViewPageFragment article) {
        // The data argument of the last loadDataWithBaseURL call, which is the filled-in template
        // the assertions search.
        return shadowOf(article.webViewNewsDetail).getLastLoadDataWithBaseURL().data;
    }

    private static String newsId(PictureNewsViewPageFragment article) {
        // The id the fragment was created with, read from its arguments bundle.
        return article.getArguments().getString("newsId");
    }

    private static PopupWindow popup() {
        // The latest popup the application shadow has recorded. Callers read it right after the
        // click that should show one, so an older popup comes back if that click showed none.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void aRowOpensItsArticleWithTheTemplateRecommendedNewsAndHotComments() throws Exception {
        // 要闻 has a banner header; the second row is the second article
        PictureNewsViewPageFragment article = open(channel(1), 2);
        assertEquals("1002", newsId(article));
        String html = html(article);
        assertTrue(html.contains("<h1>新能源汽车产销两旺 产业链景气度回升</h1>"));
        assertTrue(html.contains("2024-06-14 08:45") && html.contains("王编辑") && html.contains("产销量同比增长明显"));
        // The article's tag is written into the page as a call to the JavaScript interface named
        // myObject, passing the keyword and a second argument.
        assertTrue(html.contains("myObject.getJsonStr('新能源','3')"));
        // No template marker containing Replace may be left once the article's values are
        // substituted.
        assertFalse(html.contains("Replace"));
        assertEquals(3, article.recomNewsRecyclerView.getAdapter().getItemCount());
        assertTrue(article.hotCommentRecyclerView.getAdapter().getItemCount() > 0);
        // The comment count label holds the same number as the hot comment rows.
        assertEquals(String.valueOf(article.hotCommentRecyclerView.getAdapter().getItemCount()), article.tvCommCount.getText().toString());

        // 观点 and 博客 have no header: the second row still opens the second article
        assertEquals("1302", newsId(open(channel(4), 1)));
        article = open(channel(5), 1);
        assertEquals("1402", newsId(article));
        html = html(article);
        assertTrue(html.contains("财报小课堂") && html.contains("author-2.png") && html.contains("2300个粉丝"));
        // None of these placeholder words may remain in the page once the blog author's values are
        // filled in.
        assertFalse(html.contains("mingcheng") || html.contains("touxiangSRC") || html.contains("jieshao"));
    }

    @Test
    public void aTagOfTheArticleSearchesItsNews() throws Exception {
        PictureNewsViewPageFragment article = open(channel(1), 2);
        // The object the fragment registered under the name myObject is the one the page's tag
        // link calls, so invoking it here acts as a tap on the tag.
        PictureNewsViewPageFragment.MyObject page = (PictureNewsViewPageFragment.MyObject) shadowOf(article.webViewNewsDetail).getJavascriptInterface("myObject");
        page.getJsonStr("新能源", "3");
        // The tag search screen is started from the detail activity, so it is followed from
        // detail, not from main.
        SearchLableNewsActivity search = AppTest.follow(detail);
        assertEquals("新能源", ((TextView) search.findViewById(R.id.new_search_key_ts)).getText().toString());
        RecyclerView results = search.findViewById(R.id.pull_refresh_list);
        AppTest.idleUntil(() -> results.getAdapter() != null);
        assertEquals(4, results.getAdapter().getItemCount());
        // Row 2 of the four results is the article the tag was tapped in.
        assertEquals("新能源汽车产销两旺 产业链景气度回升", ((TextView) row(results, 2).findViewById(R.id.tv_news_content)).getText().toString());
    }

    @Test
    public void shareBrightnessAndFontSize() throws Exception {
        PictureNewsViewPageFragment article = open(channel(1), 2);
        article.getView().findViewById(R.id.rv_share).performClick();
        // Share starts a chooser, and the real send intent travels inside it as EXTRA_INTENT.
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text ends with the article link; here category 1, news 1002 and content type
        // 1.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("news/detail?categoryId=1&newsId=1002&contentType=1"));

        AppTest.idleFor(100);
        article.getView().findViewById(R.id.rv_more).performClick();
        View dialog = popup().getContentView();
        ((SeekBar) dialog.findViewById(R.id.seekbar_light)).setProgress(51);
        // Progress 51 gives a window brightness of about 0.2, which fits a scale of 255 (51 / 255
        // = 0.2); the 0.01 tolerance absorbs float rounding.
        assertEquals(0.2f, detail.getWindow().getAttributes().screenBrightness, 0.01f);
        dialog.findViewById(R.id.tv_font_big).performClick();
        // The big-font button runs the page script changeScale with the arguments 3 and 15.
        assertEquals("javascript:View.changeScale(3, 15)", shadowOf(article.webViewNewsDetail).getLastLoadedUrl());

        AppTest.idleFor(100);
        article.getView().findViewById(R.id.rv_more).performClick();
        AppTest.idleFor(100);
        TextView big = popup().getContentView().findViewById(R.id.tv_font_big);
        // Reopening the popup shows the big-font choice coloured #c43636, so the chosen size is
        // kept between openings.
        assertEquals(Color.parseColor("#c43636"), big.getCurrentTextColor());
    }

    @Test
    public void collectingNeedsALoginThenCollectsAndUncollects() throws Exception {
        RecyclerView list = channel(1);
        PictureNewsViewPageFragment article = open(list, 3);
        assertEquals("1003", newsId(article));
        article.getView().findViewById(R.id.rv_collection).performClick();
        // Without a login, the collect button only starts the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // After logging in through the test helper, the row is opened again so the new screen
        // starts in the logged-in state.
        AppTest.login("13900139000", "abc12345");
        article = open(list, 3);
        // The lambdas below need an effectively final variable, and article is reassigned, so this
        // alias is what they capture.
        PictureNewsViewPageFragment shown = article;
        AppTest.idleFor(300);
        // The article starts uncollected: the icon's drawable was created from
        // tab_collection_white.
        assertEquals(R.drawable.tab_collection_white, shadowOf(shown.collectionImageView.getDrawable()).getCreatedFromResId());
        shown.getView().findViewById(R.id.rv_collection).performClick();
        AppTest.idleUntil(() -> shadowOf(shown.collectionImageView.getDrawable()).getCreatedFromResId() == R.drawable.tab_collection_focus_white);
        // Each toggle shows a popup whose text reports the result, first 收藏成功 and then 已取消收藏.
        assertEquals("收藏成功", ((TextView) popup().getContentView().findViewById(R.id.tv_collection)).getText().toString());
        shown.getView().findViewById(R.id.rv_collection).performClick();
        AppTest.idleUntil(() -> shadowOf(shown.collectionImageView.getDrawable()).getCreatedFromResId() == R.drawable.tab_collection_white);
        assertEquals("已取消收藏", ((TextView) popup().getContentView().findViewById(R.id.tv_collection)).getText().toString());
    }

    @Test
    public void commentingNeedsALoginThenCommentsAndRepliesFromTheCommentList() throws Exception {
        PictureNewsViewPageFragment article = open(channel(1), 4);
        assertEquals("1004", newsId(article));
        // The hot comment count before posting, the base for the later checks of before + 1 and
        // before + 2.
        int before = article.hotCommentRecyclerView.getAdapter().getItemCount();
        // While logged out, the comment bar opens the login screen instead of the comment window.
        article.getView().findViewById(R.id.layut_comment_news_fragment).performClick();
        // the login screen the article opens: the user taps the mobile field (the keyboard that
        // opens lays the window out again), types and logs in
        LoginActivity login = AppTest.follow(detail);
        EditText mobile = login.findViewById(R.id.login_username);
        mobile.performClick();
        login.getWindow().getDecorView().requestLayout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        mobile.setText("13800138000");
        ((EditText) login.findViewById(R.id.login_password)).setText("abc12345");
        login.findViewById(R.id.login_submit).performClick();
        // A successful login finishes the login screen, which ends this wait.
        AppTest.idleUntil(() -> login.isFinishing());

        AppTest.idleFor(100);
        article.getView().findViewById(R.id.layut_comment_news_fragment).performClick();
        View window = popup().getContentView();
        ((EditText) window.findViewById(R.id.edit_comment_window)).setText("降准预期升温");
        window.findViewById(R.id.btn_comment_window).performClick();
        // The comment count label rises by one once the posted comment is accepted, for example
        // from 3 to 4.
        AppTest.idleUntil(() -> article.tvCommCount.getText().toString().equals(String.valueOf(before + 1)));

        // The comment icon in the operation bar opens the full comment list.
        article.lvOperation.findViewById(R.id.rv_comment).performClick();
        CommentListActivity comments = AppTest.follow(detail);
        RecyclerView rows = comments.findViewById(R.id.recyclerview_hot_comment);
        AppTest.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == before + 1);
        TextView title = comments.findViewById(R.id.tv_comment_title);
        // The list title shows the total in parentheses, such as 评论(4) when before is 3.
        assertEquals("评论(" + (before + 1) + ")", title.getText().toString());
        // The new comment is listed first, at position 0.
        assertEquals("降准预期升温", ((TextView) row(rows, 0).findViewById(R.id.tv_comment_content)).getText().toString());

        // Tapping a comment opens the reply editor for it.
        row(rows, 0).performClick();
        EditCommentActivity reply = AppTest.follow(comments);
        EditText text = reply.findViewById(R.id.edit_comment);
        // The hint names the author of the tapped comment after an @.
        assertEquals("@财经小白", text.getHint().toString());
        text.setText("同意");
        reply.findViewById(R.id.tv_comment_pub).performClick();
        AppTest.idleUntil(() -> reply.isFinishing());
        AppTest.idleUntil(() -> title.getText().toString().equals("评论(" + (before + 2) + ")"));
        // The reply is listed first, as the hint, a colon and the text, and the title total
        // reaches before + 2.
        assertEquals("@财经小白: 同意", ((TextView) row(rows, 0).findViewById(R.id.tv_comment_content)).getText().toString());
    }

    @Test
    public void theGalleryShowsOnePictureAtATimeWithItsNumber() throws Exception {
        // In the picture channel, tapping the cover of row 0 opens the gallery straight from main.
        row(channel(3), 0).findViewById(R.id.img_news_cover).performClick();
        PictureNewsDetailActivity gallery = AppTest.follow(main);
        TextView current = gallery.findViewById(R.id.tv_cur_pic), title = gallery.findViewById(R.id.tv_picture_title);
        // The total picture count is filled in only once the pictures have loaded.
        AppTest.idleUntil(() -> "3".equals(((TextView) gallery.findViewById(R.id.tv_total_pic)).getText().toString()));
        assertEquals("1", current.getText().toString());
        assertEquals("热点一", title.getText().toString());
        ((ViewPager) gallery.findViewById(R.id.viewpager_pic)).setCurrentItem(1);
        assertEquals("2", current.getText().toString());
        assertEquals("热点二", title.getText().toString());
        assertEquals("银行股获资金加仓", ((TextView) gallery.findViewById(R.id.tv_pic_content)).getText().toString());
    }

    @Test
    public void aBlogArticlesCommentWithBracketsComesBackAsWritten() throws Exception {
        AppTest.login("13800138000", "abc12345");
        // 1401 is a blog article (contentType 3) of the 博客 channel (-3)
        BaseResultResponse[] posted = {null};
        // Posts through the controller without any screen; a one-element array receives the
        // callback's result because a lambda can only capture effectively final locals.
        new PostCommentController(RuntimeEnvironment.getApplication(), r -> posted[0] = r).requestServer("-3", "1401", "看好[]", "", 0);
        AppTest.idleUntil(() -> posted[0] != null);
        NewsDetailEntity[] loaded = {null};
        // This load takes the news id first and then the channel, the reverse of the post call's
        // order.
        new GetNewsDetailController(RuntimeEnvironment.getApplication(), e -> loaded[0] = e).requestServer("1401", "-3");
        AppTest.idleUntil(() -> loaded[0] != null);
        // The first loaded comment still holds its square brackets exactly as posted.
        assertEquals("看好[]", loaded[0].commentList.get(0).comment);
    }
}
