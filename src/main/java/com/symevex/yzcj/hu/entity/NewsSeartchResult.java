/*
 * Holds the parsed body of the news search call, read through JsonResponseParser as the annotation
 * directs. data pairs an int count with the list of hits. Each hit nests an editor and a category
 * object beside its own id, title, time, thumbnail and redirect address. Only getters are public,
 * so callers read what the parser has filled.
 */
package com.symevex.yzcj.hu.entity;

import com.symevex.base.JsonResponseParser;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

/**
 * 新闻搜索列表：data.count 与 data.newsList
 */
@HttpResponse(parser = JsonResponseParser.class)
public class NewsSeartchResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Kept apart from newsList; nothing here ties it to the list's size, and it reads 0 when
         * unset.
         */
        private int count;
        private List<NewsListBean> newsList;

        public int getCount() {
            return count;
        }

        public List<NewsListBean> getNewsList() {
            return newsList;
        }

        public static class NewsListBean {
            private String newsId;
            private String title;
            private String time;
            private String thumbUrl;
            private String redirectUrl;
            private EditorBean editor;
            private CategoryBean category;

            public String getNewsId() {
                return newsId;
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

            public String getRedirectUrl() {
                return redirectUrl;
            }

            public EditorBean getEditor() {
                return editor;
            }

            public CategoryBean getCategory() {
                return category;
            }

            public static class EditorBean {
                /**
                 * The editor id is a String, not a number.
                 */
                private String id;
                private String name;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
            }

            public static class CategoryBean {
                /**
                 * The category id is a String here, while LiveResult and LiveListResult hold
                 * theirs as an int, so ids from the two need converting before they can be
                 * compared.
                 */
                private String id;
                private String name;
                /**
                 * Kept as a raw String; any conversion to a colour value is left to the caller.
                 */
                private String color;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getColor() {
                    return color;
                }
            }
        }
    }
}
