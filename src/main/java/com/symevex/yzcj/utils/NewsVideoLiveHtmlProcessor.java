/*
 * Builds HTML for a video or live detail page from one of four bundled templates, filling the
 * title, time, content and play-count placeholders. It falls back to the raw content if the
 * template cannot be read.
 */
package com.symevex.yzcj.utils;

import android.content.Context;

import com.symevex.yzcj.api.bean.entity.VideoDetailEntity;

import java.io.InputStream;

public class NewsVideoLiveHtmlProcessor {

    private Context context;

    public NewsVideoLiveHtmlProcessor(Context context){
        this.context = context;
    }

    public String getProcessedVideoContent(VideoDetailEntity newsDetailEntity){
        boolean hideCounter = "0".equals(newsDetailEntity.playTimes);

        try {
            InputStream isContent;

            //详情有内容时
            if(newsDetailEntity.content != null && !newsDetailEntity.content.isEmpty()) {

                if (hideCounter) {
                    isContent = context.getAssets().open("video-hidden-content.html");
                } else {
                    isContent = context.getAssets().open("live-content.html");
                }

            } else {
                //如果只有标题
                if(newsDetailEntity.isLive){
                    isContent = context.getAssets().open("video-hidden-playtimes_content.html");
                } else {
                    isContent = context.getAssets().open("video-hidden-playtimes_content_time.html");
                }
            }

            int lenContent = isContent.available();
            byte[] buffer = new byte[lenContent];
            isContent.read(buffer);
            isContent.close();

            String content = new String(buffer);
            //预处理消息体 标题

            try {
                // Null title and null time are replaced with empty strings directly, without
                // relying on a catch.
                if(newsDetailEntity.title == null){
                    content = content.replace("ReplaceTitle", "");
                } else {
                    content = content.replace("ReplaceTitle", newsDetailEntity.title);
                }
            }catch (Exception e) {
            }

            //预处理消息体 日期
            try {
                content = content.replace("ReplaceTime", newsDetailEntity.time == null ? "" : newsDetailEntity.time);
            }catch (Exception e) {
                e.printStackTrace();
            }

            try {
                //预处理消息体 内容
                try {
                    // Content is inserted without HTML processing. When it is null, replace throws
                    // and the catch only logs, so the placeholder stays in any template that has
                    // it.
                    content = content.replace("ReplaceContent", newsDetailEntity.content);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //预处理消息体 播放次数
                if(!hideCounter)
                {
                    try{
                        // As in the video processor, a null playTimes shows 0播放.
                        content = content.replace("ReplaceCounter", (newsDetailEntity.playTimes == null ? "0" : newsDetailEntity.playTimes) + "播放");
                    }catch (Exception e) {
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
