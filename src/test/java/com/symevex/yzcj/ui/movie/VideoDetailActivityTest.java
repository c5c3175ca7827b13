package com.symevex.yzcj.ui.movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.symevex.yzcj.AppTest;
import com.symevex.yzcj.R;
import com.symevex.yzcj.ui.news.CommentListActivity;
import com.symevex.yzcj.ui.news.EditCommentActivity;
import com.symevex.yzcj.ui.usercenter.login.LoginActivity;
import com.symevex.yzcj.view.VideoPlayer;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * Video detail and video comments: the screen a video row opens, with its player, HTML
 * body, recommended videos, hot comments, share, font and brightness; then commenting (login first
 * when logged out), the comment list and a reply; a post that fails keeps what was typed.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailActivityTest {

    static final String VIDEO = "http://service.example/files/sample.mp4";

    /**
     * Opens the screen as a video row or the live card does, once its content is in. The stand-in
     * server's video is made known to the platform player (shadowed here), so it plays.
     */
    static <T extends Activity> ActivityController<T> open(Class<T> screen, String videoId, String categoryId) throws Exception {
        AppTest.server();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO), new ShadowMediaPlayer.MediaInfo(60000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("videoId", videoId).putExtra("categoryId", categoryId);
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        RecyclerView comments = controller.get().findViewById(R.id.recyclerview_hot_comment);
        AppTest.idleUntil(() -> comments.getAdapter() != null);
        return controller;
    }

    /**
     * Logs in by hand on the login screen. Tapping the phone field brings up the keyboard, whose
     * relayout stores the "InputHeight" that the comment box is placed by.
     */
    static void logIn(LoginActivity login) throws Exception {
        login.findViewById(R.id.login_username).performClick();
        login.getWindow().getDecorView().requestLayout();
        AppTest.idleFor(200);
        ((EditText) login.findViewById(R.id.login_username)).setText("13800138000");
        ((EditText) login.findViewById(R.id.login_password)).setText("abc12345");
        login.findViewById(R.id.login_submit).performClick();
        AppTest.idleUntil(login::isFinishing);
    }

    /** Types a comment into the comment box the screen has just opened and sends it. */
    static void sendComment(String text) {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) window.getContentView().findViewById(R.id.edit_comment_window)).setText(text);
        window.getContentView().findViewById(R.id.btn_comment_window).performClick();
    }

    /** Does the step with the server unreachable, until the app says so. */
    static void failing(Runnable step) throws Exception {
        ShadowToast.reset();
        AppTest.network(false);
        try {
            step.run();
            AppTest.idleUntil(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            AppTest.network(true);
        }
    }

    static int count(Activity activity, int list) {
        return ((RecyclerView) activity.findViewById(list)).getAdapter().getItemCount();
    }

    @Test
    public void detailShowsPlayerBodyRecommendedAndHotCommentsAndSharesAndAdjusts() throws Exception {
        ActivityController<VideoDetailActivity> screen = open(VideoDetailActivity.class, "2001", "11");
        VideoDetailActivity detail = screen.get();

        VideoPlayer player = detail.findViewById(R.id.custom_videoplayer_standard);
        assertEquals(VIDEO, player.url);
        AppTest.idleUntil(() -> player.currentState == JCVideoPlayer.CURRENT_STATE_PLAYING);
        String html = shadowOf((WebView) detail.findViewById(R.id.webview_news_detail)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("三分钟看懂央行逆回购") && html.contains("1280播放") && html.contains("用三分钟讲清楚逆回购的来龙去脉。"));
        assertTrue(html.contains("changeScale"));
        assertFalse(html.contains("Replace"));
        assertEquals(2, count(detail, R.id.recyclerview_recommend_news));
        assertEquals(2, count(detail, R.id.recyclerview_hot_comment));
        assertEquals("2", ((TextView) detail.findViewById(R.id.tv_comm_count)).getText().toString());

        detail.findViewById(R.id.rv_share).performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared.contains("video/detail?categoryId=11&videoId=2001"));

        AppTest.idleFor(100);
        detail.findViewById(R.id.rv_more).performClick();
        AppTest.idleFor(100);
        View adjust = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        adjust.findViewById(R.id.tv_font_big).performClick();
        assertEquals("javascript:View.changeScale(3, 15)", shadowOf((WebView) detail.findViewById(R.id.webview_news_detail)).getLastLoadedUrl());
        ((SeekBar) adjust.findViewById(R.id.seekbar_light)).setProgress(51);
        assertEquals(0.2f, detail.getWindow().getAttributes().screenBrightness, 0.01f);

        // leaving the screen stops the video
        screen.pause();
        assertEquals(JCVideoPlayer.CURRENT_STATE_NORMAL, player.currentState);
    }

    @Test
    public void commentingAsksForLoginThenPostsListsAndReplies() throws Exception {
        ActivityController<VideoDetailActivity> screen = open(VideoDetailActivity.class, "2002", "11");
        VideoDetailActivity detail = screen.get();
        assertEquals(0, count(detail, R.id.recyclerview_hot_comment));

        // logged out: the comment box opens the login screen; log in there
        detail.findViewById(R.id.rv_comment_input).performClick();
        logIn(AppTest.follow(detail));

        // logged in: the comment box posts; a post that fails keeps the box open with its text
        detail.findViewById(R.id.rv_comment_input).performClick();
        PopupWindow box = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        failing(() -> sendComment("画面很清楚"));
        assertTrue(box.isShowing());
        box.getContentView().findViewById(R.id.btn_comment_window).performClick();
        AppTest.idleUntil(() -> count(detail, R.id.recyclerview_hot_comment) == 1);
        assertFalse(box.isShowing());
        assertEquals("1", ((TextView) detail.findViewById(R.id.tv_comm_count)).getText().toString());

        // the comment list, and a reply to its comment
        AppTest.idleFor(100);
        detail.findViewById(R.id.lv_operation).findViewById(R.id.rv_comment).performClick();
        CommentListActivity list = AppTest.follow(detail);
        RecyclerView rows = list.findViewById(R.id.recyclerview_hot_comment);
        AppTest.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_comment).performClick();
        EditCommentActivity reply = AppTest.follow(list);
        ((EditText) reply.findViewById(R.id.edit_comment)).setText("同意");
        failing(() -> reply.findViewById(R.id.tv_comment_pub).performClick());
        assertFalse(reply.isFinishing());
        reply.findViewById(R.id.tv_comment_pub).performClick();
        AppTest.idleUntil(() -> rows.getAdapter().getItemCount() == 2);
        AppTest.idleUntil(() -> rows.findViewHolderForAdapterPosition(0) != null);
        assertTrue(((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_comment_content))
                .getText().toString().endsWith(": 同意"));
        screen.pause();
    }
}
