/*
 * Holds the parsed body of the live channel's video list call. The annotation makes xUtils hand
 * the response to JsonResponseParser, and the nested beans follow the JSON's data, videoList and
 * category nesting. Each class exposes only getters, so values come from the parser and callers
 * only read them.
 */
package com.symevex.yzcj.entity;

import com.symevex.base.JsonResponseParser;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

/**
 * 直播频道的视频列表：data.videoList
 */
@HttpResponse(parser = JsonResponseParser.class)
public class LiveListResult {

    /**
     * Null until the parser sets it; getData() returns it as is, so callers check it before
     * reaching videoList.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<VideoListBean> videoList;

        public List<VideoListBean> getVideoList() {
            return videoList;
        }

        public static class VideoListBean {
            /**
             * Every field of a video is a String, duration and playTimes included, so they must be
             * parsed before any arithmetic.
             */
            private String videoId;
            private String title;
            private String time;
            private String thumbUrl;
            private String duration;
            private String playTimes;
            private CategoryBean category;

            public String getVideoId() {
                return videoId;
            }

            public String getTitle() {
                return title;
            }

            public String getTime() {
                return time;
            }

            public String getThumbUrl() {
                return thumbUrl;
            }

            public String getDuration() {
                return duration;
            }

            public String getPlayTimes() {
                return playTimes;
            }

            public CategoryBean getCategory() {
                return category;
            }

            public static class CategoryBean {
                /**
                 * Unlike the video fields this id is an int, so an unset id reads as 0 rather than
                 * null.
                 */
                private int id;

                public int getId() {
                    return id;
                }
            }
        }
    }
}
