/*
 * Checks the message centre for a logged-in user: the three summaries with their unread dots, then
 * each list opened from its row. The helpers find rows by their text, check for the inline
 * ImageSpan that marks an unread message, and check which screen and id a tap starts. Each list is
 * left through back or its back button, after which the matching dot on the message screen must be
 * hidden, so the order of visits matters.
 */
package com.symevex.yzcj.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.symevex.yzcj.AppTest;
import com.symevex.yzcj.R;
import com.symevex.yzcj.ui.TabMainActivity;
import com.symevex.yzcj.ui.movie.VideoDetailActivity;
import com.symevex.yzcj.ui.news.NewsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The message screen's summaries and unread dots, the three lists with the inline unread icon,
 * a tap opening the article or video, and leaving a list marking its messages read.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /** Opens the list behind a row of the message screen and waits for its rows. */
    static Activity open(MessageActivity messages, int row) throws Exception {
        // Rows load asynchronously, so this returns only after the first child is laid out,
        // letting row search them.
        AppTest.click(messages.findViewById(row));
        Activity list = AppTest.follow(messages);
        RecyclerView rows = list.findViewById(R.id.pull_refresh_list);
        AppTest.idleUntil(() -> rows.getChildCount() > 0);
        return list;
    }

    /** The row whose text holds the words. */
    static View row(Activity list, String words) {
        RecyclerView rows = list.findViewById(R.id.pull_refresh_list);
        // Only children that are currently laid out are searched, so a message must be on screen
        // to be found.
        for (int i = 0; i < rows.getChildCount(); i++)
            if (text(rows.getChildAt(i)).toString().contains(words)) return rows.getChildAt(i);
        // A missing row fails the test with the searched words in the message instead of returning
        // null.
        throw new AssertionError("no row with " + words);
    }

    static CharSequence text(View row) {
        return ((TextView) row.findViewById(R.id.tv_comment_content)).getText();
    }

    static void assertUnread(boolean unread, View row) {
        CharSequence text = text(row);
        // Plain text has no spans, so text that is not Spanned counts as zero icons.
        ImageSpan[] icons = text instanceof Spanned ? ((Spanned) text).getSpans(0, text.length(), ImageSpan.class) : new ImageSpan[0];
        // An unread row carries exactly one ImageSpan and a read row carries none.
        assertEquals(unread ? 1 : 0, icons.length);
        if (unread) {
            // The span's source is the drawable's resource id as a decimal string, so parsing it
            // must give the unread icon's id.
            assertEquals(R.drawable.message_unread_icon2, Integer.parseInt(icons[0].getSource()));
            // Bounds of zero width would draw nothing, so this checks that the icon was actually
            // sized.
            assertTrue(icons[0].getDrawable().getBounds().width() > 0);
        }
    }

    static void assertOpens(Class<?> screen, String key, String id, Activity list, View row) {
        AppTest.click(row);
        // getNextStartedActivity removes the intent it returns, so each consecutive tap is checked
        // against its own intent.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra(key));
    }

    static void assertDot(int visibility, MessageActivity messages, int dot) throws Exception {
        // Dots change after an asynchronous update, so this waits for the expected visibility
        // instead of asserting at once.
        AppTest.idleUntil(() -> messages.findViewById(dot).getVisibility() == visibility);
    }

    @Test
    public void summariesListsTapsAndReadOnLeaving() throws Exception {
        // Logging in before the app starts lets the user centre open the message screen rather
        // than the login screen.
        AppTest.login("13800138000", "abc12345");
        TabMainActivity main = AppTest.start();
        AppTest.click(main.findViewById(R.id.tab4));
        AppTest.click(main.findViewById(R.id.rv_message));
        MessageActivity messages = AppTest.follow(main);
        TextView reply = messages.findViewById(R.id.tv_msg_content);
        // The reply summary fills in asynchronously; non-empty text other than the no-reply text
        // shows that a reply exists.
        AppTest.idleUntil(() -> reply.getText().length() > 0);
        assertNotEquals("暂无最新回复", reply.getText().toString());
        assertTrue(((TextView) messages.findViewById(R.id.tv_collection_content)).getText().toString().startsWith("您收藏的《"));
        assertEquals("6月15日凌晨系统维护，期间部分功能暂停", ((TextView) messages.findViewById(R.id.tv_notification_content)).getText().toString());
        assertDot(View.VISIBLE, messages, R.id.img_comment_notification);

        // replies: a video and an article, unread; back marks them read
        Activity replies = open(messages, R.id.rv_reply);
        assertUnread(true, row(replies, "老股民 回复了您: 我也是看了两遍才懂。"));
        assertOpens(VideoDetailActivity.class, "videoId", "2001", replies, row(replies, "我也是看了两遍才懂"));
        assertOpens(NewsDetailActivity.class, "newsId", "1001", replies, row(replies, "说得有道理，稳健为主"));
        // Leaving the list marks its replies read, so the dot hides and the reopened list shows
        // the same row without the icon.
        replies.onBackPressed();
        assertDot(View.GONE, messages, R.id.img_comment_notification);
        replies = open(messages, R.id.rv_reply);
        assertUnread(false, row(replies, "我也是看了两遍才懂"));

        // comments on a collected article
        assertDot(View.VISIBLE, messages, R.id.img_collection_notification);
        Activity collected = open(messages, R.id.rv_collection);
        View article = row(collected, "您收藏的 新能源汽车产销两旺 产业链景气度回升有新的评论。");
        assertUnread(true, article);
        assertOpens(NewsDetailActivity.class, "newsId", "1002", collected, article);
        AppTest.click(collected.findViewById(R.id.img_back));
        assertDot(View.GONE, messages, R.id.img_collection_notification);

        // system notices: one links an article, one links nothing
        assertDot(View.VISIBLE, messages, R.id.img_system_notification);
        Activity notices = open(messages, R.id.rv_notification);
        assertUnread(true, row(notices, "欢迎使用"));
        AppTest.click(row(notices, "欢迎使用"));
        // Tapping a notice without a link starts no screen.
        assertNull(shadowOf(notices).getNextStartedActivity());
        assertOpens(NewsDetailActivity.class, "newsId", "1001", notices, row(notices, "系统维护"));
        AppTest.click(notices.findViewById(R.id.img_back));
        assertDot(View.GONE, messages, R.id.img_system_notification);
    }
}
