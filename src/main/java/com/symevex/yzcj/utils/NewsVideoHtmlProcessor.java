/*
 * Builds HTML for news and video detail pages by reading a bundled asset template and replacing
 * literal placeholder words with fields of a detail entity. Each public method reads its whole
 * template into a string, runs a fixed sequence of String.replace calls and returns the result. If
 * the template cannot be opened or read, it returns the entity's raw content instead. Each
 * substitution has its own try, so one null field does not abort the rest: String.replace throws
 * NullPointerException on a null replacement, and the catch then blanks or leaves that
 * placeholder. Tag lists become list items whose links call getJsonStr on a page-side object named
 * myObject.
 */
package com.symevex.yzcj.utils;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;

import com.symevex.yzcj.api.bean.entity.NewsDetailEntity;
import com.symevex.yzcj.api.bean.entity.VideoDetailEntity;

import java.io.InputStream;

public class NewsVideoHtmlProcessor {

    private Context context;

    public NewsVideoHtmlProcessor(Context context) {
        this.context = context;
    }

    private static String escapeJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c < 128 && !Character.isLetterOrDigit(c)) || c == 0x2028 || c == 0x2029) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public String getProcessedNewsContent(NewsDetailEntity newsDetailEntity) {
        try {
            InputStream isContent = context.getAssets().open("news-content.html");

            int lenContent = isContent.available();
            byte[] buffer = new byte[lenContent];
            isContent.read(buffer);
            isContent.close();

            String content = new String(buffer);
            //预处理消息体 标题
            try {
                // A null title makes replace throw NullPointerException, and the catch then
                // removes the placeholder; the fields below follow the same pattern.
                content = content.replace("ReplaceTitle", newsDetailEntity.title);
            } catch (Exception e) {
                content = content.replace("ReplaceTitle", "");
            }

            //预处理消息体 来源
            try {
                content = content.replace("ReplaceSource", newsDetailEntity.source);
            } catch (Exception e) {
                content = content.replace("ReplaceSource", "");
            }

            //预处理消息体 日期
            try {
                content = content.replace("ReplaceTime", newsDetailEntity.time);
            } catch (Exception e) {
                content = content.replace("ReplaceTime", "");
            }

            //预处理消息体 内容
            try {
                // Content is inserted as-is, so any HTML markup it carries becomes part of the
                // page.
                content = content.replace("ReplaceContent", newsDetailEntity.content);
            } catch (Exception e) {
                content = content.replace("ReplaceContent", "");
            }

            //预处理消息体 编辑
            try {
                content = content.replace("ReplaceEditor", newsDetailEntity.editorName);
            } catch (Exception e) {
                content = content.replace("ReplaceEditor", "");
            }

            // Stays empty when the tag list is null, which removes the ReplaceTags placeholder
            // entirely.
            String tagsContent = "";
            if (newsDetailEntity.newsTagEntities != null) {
                for (int i = 0; i < newsDetailEntity.newsTagEntities.size(); i++) {
                    // String.valueOf turns a null name or id into the text "null", so
                    // escapeJsString and htmlEncode never receive null.
                    String tagName = String.valueOf(newsDetailEntity.newsTagEntities.get(i).name);
                    String tagId = String.valueOf(newsDetailEntity.newsTagEntities.get(i).id);
                    // Name and id pass through escapeJsString inside the JavaScript call and
                    // through htmlEncode in the attribute and the link text, because each context
                    // needs its own escaping. For a tag named News with id 7, the link calls
                    // myObject.getJsonStr('News','7') and then returns false, which cancels the
                    // anchor's default action.
                    String tagSring = "<li><a onclick=\"" +
                            "javascript:myObject.getJsonStr('" + escapeJsString(tagName) + "','" + escapeJsString(tagId) + "');" +
                            "return false" +
                            "\" data-tag-id=\"" + TextUtils.htmlEncode(tagId) + "\">" + TextUtils.htmlEncode(tagName) + "</a></li>";
                    tagsContent += tagSring;
                }
            }
            //预处理消息体 标签
            content = content.replace("ReplaceTags", tagsContent);

            return content;
        } catch (Exception e) {
            e.printStackTrace();
            // Fallback when the asset cannot be opened or read: the unprocessed content field.
            return newsDetailEntity.content;
        }
    }

    /**
     * Variant for a template with an author header (avatar, nickname, introduction). It puts the
     * date into the ReplaceSource placeholder and builds its tag links in href rather than
     * onclick.
     */
    public String getProcessedNewsContentBKMJ(NewsDetailEntity newsDetailEntity) {
        try {
            InputStream isContent = context.getAssets().open("news-bk_mj_content.html");

            int lenContent = isContent.available();
            byte[] buffer = new byte[lenContent];
            isContent.read(buffer);
            isContent.close();

            String content = new String(buffer);
            //预处理消息体 标题
            try {
                content = content.replace("ReplaceTitle", newsDetailEntity.title);
            } catch (Exception e) {
                content = content.replace("ReplaceTitle", "");
            }
            //头像
            try {
                // Without an avatar URL the placeholder points to a default image in the app's
                // assets; a URL that is present is HTML-encoded before insertion.
                if (newsDetailEntity.imge != null && !newsDetailEntity.imge.isEmpty())
                    content = content.replace("touxiangSRC", TextUtils.htmlEncode(newsDetailEntity.imge));
                else
                    content = content.replace("touxiangSRC", "file:///android_asset/static/image/pho_nologin.png");
            } catch (Exception e) {
                e.printStackTrace();
            }
            //昵称
            try {
                // If this throws, the catch only logs, so the mingcheng placeholder text stays in
                // the page.
                content = content.replace("mingcheng", TextUtils.htmlEncode(newsDetailEntity.username));
            } catch (Exception e) {
                e.printStackTrace();
            }
            //简介
            try {
                // Category -3 shows follower and post counts separated by non-breaking spaces.
                // Category -4 shows the user description cut to its first 40 characters, so a
                // 55-character description keeps characters 0 to 39. Any other category leaves the
                // jieshao placeholder unchanged.
                if (newsDetailEntity.getCategoryId() == -3) {
                    content = content.replace("jieshao", newsDetailEntity.userFS + "个粉丝&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + newsDetailEntity.userBW + "篇博文");
                } else if (newsDetailEntity.getCategoryId() == -4){

                    if (newsDetailEntity.userD != null && newsDetailEntity.userD.length() >= 40) {
                        content = content.replace("jieshao", newsDetailEntity.userD.substring(0, 40));
                    } else {
                        // A null description makes replace throw; the catch only logs, so the
                        // placeholder remains.
                        content = content.replace("jieshao", newsDetailEntity.userD);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            //预处理消息体 日期
            try {
                // In this template the time field, not a source, fills the ReplaceSource slot.
                content = content.replace("ReplaceSource", newsDetailEntity.time);
            } catch (Exception e) {
                content = content.replace("ReplaceSource", "");
            }

            //预处理消息体 内容
            try {
                content = content.replace("ReplaceContent", newsDetailEntity.content);
            } catch (Exception e) {
                content = content.replace("ReplaceContent", "");
            }

            //预处理消息体 编辑
            try {
                content = content.replace("ReplaceEditor", newsDetailEntity.editorName);
            } catch (Exception e) {
                content = content.replace("ReplaceEditor", "");
            }

            String tagsContent = "";
            if (newsDetailEntity.newsTagEntities != null) {
                for (int i = 0; i < newsDetailEntity.newsTagEntities.size(); i++) {
                    String tagName = String.valueOf(newsDetailEntity.newsTagEntities.get(i).name);
                    String tagId = String.valueOf(newsDetailEntity.newsTagEntities.get(i).id);
                    String tagSring = "<li><a href=\"" +
                            "javascript:myObject.getJsonStr('" + escapeJsString(tagName) + "','" + escapeJsString(tagId) + "');" +
                            "return false" +
                            "\" data-tag-id=\"" + TextUtils.htmlEncode(tagId) + "\">" + TextUtils.htmlEncode(tagName) + "</a></li>";
                    tagsContent += tagSring;
                }
            }
            //预处理消息体 标签
            content = content.replace("ReplaceTags", tagsContent);

            return content;
        } catch (Exception e) {
            e.printStackTrace();
            return newsDetailEntity.content;
        }
    }

    /**
     * Chooses the template by play count. When playTimes is exactly "0", it loads the
     * hidden-counter template and never fills ReplaceCounter; otherwise it loads the standard
     * template.
     */
    public String getProcessedVideoContent(VideoDetailEntity newsDetailEntity) {
        boolean hideCounter = "0".equals(newsDetailEntity.playTimes);

        try {
            InputStream isContent;

            if (hideCounter) {
                isContent = context.getAssets().open("video-hidden-content.html");
            } else {
                isContent = context.getAssets().open("video-content.html");
            }

            int lenContent = isContent.available();
            byte[] buffer = new byte[lenContent];
            isContent.read(buffer);
            isContent.close();

            String content = new String(buffer);
            //预处理消息体 标题
            try {
                // Html.fromHtml reduces the title to plain text and htmlEncode escapes the result.
                // A title of a &amp; b therefore decodes to a & b and is re-encoded as a &amp; b,
                // not double-escaped to a &amp;amp; b.
                content = content.replace("ReplaceTitle", TextUtils.htmlEncode(Html.fromHtml(newsDetailEntity.title).toString()));
            } catch (Exception e) {
                content = content.replace("ReplaceTitle", "");
            }

            //预处理消息体 日期
            try {
                // replace receives the Spanned from fromHtml and uses its toString, so tags in the
                // time (and, below, the content) are stripped to plain text.
                content = content.replace("ReplaceTime", Html.fromHtml(newsDetailEntity.time));
            } catch (Exception e) {
                content = content.replace("ReplaceTime", "");
            }

            try {
                //预处理消息体 内容
                try {
                    content = content.replace("ReplaceContent", Html.fromHtml(newsDetailEntity.content));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //预处理消息体 播放次数
                if (!hideCounter) {
                    try {
                        // A null playTimes is not equal to "0", so the counter is still shown and
                        // reads 0播放; a value of 1234 gives 1234播放.
                        content = content.replace("ReplaceCounter", (newsDetailEntity.playTimes == null ? "0" : newsDetailEntity.playTimes) + "播放");
                    } catch (Exception e) {
                        content = content.replace("ReplaceCounter", "0播放");
                    }
                }

                return content;
            } catch (Exception e) {
                e.printStackTrace();
                return newsDetailEntity.content;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return newsDetailEntity.content;
        }
    }
}
