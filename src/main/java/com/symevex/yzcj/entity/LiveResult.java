/*
 * Holds the parsed body of the live call, which xUtils reads through JsonResponseParser as the
 * annotation directs. data carries a state flag beside the live list. Each live entry carries a
 * stream address, a thumbnail, a redirect address and a category with id and name. Only getters
 * are exposed, so the object is read-only to callers.
 */
package com.symevex.yzcj.entity;

import com.symevex.base.JsonResponseParser;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

/**
 * 直播：data.state（0 无直播）与 data.live 列表
 */
@HttpResponse(parser = JsonResponseParser.class)
public class LiveResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * An int, so if the parser never sets it, it reads 0, the same value the class comment
         * gives for no live.
         */
        private int state;
        private List<LiveBean> live;

        public int getState() {
            return state;
        }

        public List<LiveBean> getLive() {
            return live;
        }

        public static class LiveBean {
            private String liveId;
            private String title;
            private String time;
            /**
             * liveUrl and redirectUrl are two separate addresses kept side by side; nothing in
             * this class picks one over the other.
             */
            private String liveUrl;
            private String thumbUrl;
            private String redirectUrl;
            private CategoryBean category;

            public String getLiveId() {
                return liveId;
            }

            public String getTitle() {
                return title;
            }

            public String getTime() {
                return time;
            }

            public String getLiveUrl() {
                return liveUrl;
            }

            public String getThumbUrl() {
                return thumbUrl;
            }

            public String getRedirectUrl() {
                return redirectUrl;
            }

            public CategoryBean getCategory() {
                return category;
            }

            public static class CategoryBean {
                /**
                 * Here the category id is an int with a name beside it, while the news search
                 * result keeps its category id as a String.
                 */
                private int id;
                private String name;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
