/*
 * Opens VideoLiveDetailActivity with videoId "0" and categoryId "1059" through
 * VideoDetailActivityTest.open, and reuses that test's helpers to log in, post and count. It
 * checks the player url, the HTML body, the hidden share button and the two recommended videos. A
 * new comment must appear in the hot list and head the full comment list. A second user then
 * replies from that list, and a newly opened live screen shows the reply with the replied-to
 * user's name.
 */
package com.symevex.yzcj.ui.movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.symevex.yzcj.AppTest;
import com.symevex.yzcj.R;
import com.symevex.yzcj.ui.news.CommentListActivity;
import com.symevex.yzcj.ui.news.EditCommentActivity;
import com.symevex.yzcj.ui.usercenter.login.LoginActivity;
import com.symevex.yzcj.utils.sharepreference.SharePreferenceUtil;
import com.symevex.yzcj.view.VideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Live detail: the screen the live card opens shows the live from video/get-live-content, and
 * a comment posted there lands in the live's comment list, and a reply names the user replied to.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoLiveDetailActivityTest {

    @Test
    public void liveDetailShowsTheLiveAndItsCommentsKeepToOneList() throws Exception {
        // open returns once the hot comments list has an adapter, so the counts below are already
        // loaded.
        ActivityController<VideoLiveDetailActivity> screen = VideoDetailActivityTest.open(VideoLiveDetailActivity.class, "0", "1059");
        VideoLiveDetailActivity live = screen.get();

        assertEquals(VideoDetailActivityTest.VIDEO, ((VideoPlayer) live.findViewById(R.id.custom_videoplayer_standard)).url);
        String html = shadowOf((WebView) live.findViewById(R.id.webview_news_detail)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("午间直播：A股盘面解读"));
        assertFalse(html.contains("Replace"));
        // The live screen hides the share button.
        assertEquals(View.GONE, live.findViewById(R.id.rv_share).getVisibility());
        assertEquals(2, VideoDetailActivityTest.count(live, R.id.recyclerview_recommend_news));
        // The hot comment count before posting, used to work out the expected count after the
        // post.
        int comments = VideoDetailActivityTest.count(live, R.id.recyclerview_hot_comment);

        // Logs in on a separate login screen, whose keyboard relayout stores the height the
        // comment box is placed by.
        VideoDetailActivityTest.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get());
        live.findViewById(R.id.rv_comment_input).performClick();
        VideoDetailActivityTest.sendComment("直播很及时");
        // The hot list shows at most three rows. For example, 2 comments become 3 after the post,
        // while 3 stay at 3.
        AppTest.idleUntil(() -> VideoDetailActivityTest.count(live, R.id.recyclerview_hot_comment) == Math.min(3, comments + 1));
        // The recommended list reloads with the comments yet still has one decoration, not two.
        assertEquals(1, ((RecyclerView) live.findViewById(R.id.recyclerview_recommend_news)).getItemDecorationCount());

        AppTest.idleFor(100);
        live.findViewById(R.id.lv_operation).findViewById(R.id.rv_comment).performClick();
        CommentListActivity list = AppTest.follow(live);
        RecyclerView rows = list.findViewById(R.id.recyclerview_hot_comment);
        AppTest.idleUntil(() -> rows.getAdapter() != null && rows.findViewHolderForAdapterPosition(0) != null);
        // The newest comment comes first, so row 0 holds the text just posted.
        assertEquals("直播很及时", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_comment_content)).getText().toString());
        // Pausing the screen stops its video before the test moves on.
        screen.pause();

        // another user replies from the list; the live names the user replied to
        SharePreferenceUtil.saveString("userId", "", list);
        AppTest.login("13900139000", "abc12345");
        // The reply is made on the first user's comment, still bound at row 0 of the list.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_comment).performClick();
        EditCommentActivity reply = AppTest.follow(list);
        ((EditText) reply.findViewById(R.id.edit_comment)).setText("我也在看");
        reply.findViewById(R.id.tv_comment_pub).performClick();
        // The reply screen finishes once the post succeeds.
        AppTest.idleUntil(reply::isFinishing);
        // A newly opened live screen fetches the hot comments again, so the reply comes from the
        // server.
        RecyclerView hot = VideoDetailActivityTest.open(VideoLiveDetailActivity.class, "0", "1059").get().findViewById(R.id.recyclerview_hot_comment);
        AppTest.idleUntil(() -> hot.findViewHolderForAdapterPosition(0) != null);
        // The reply is shown with the replied-to user's name before its text.
        assertEquals("@财经小白: 我也在看", ((TextView) hot.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_comment_content)).getText().toString());
    }
}
