/*
 * Maps the live-detail response. data holds the broadcast state, the comment count, the stream's
 * title, time, address and thumbnail, a list of recommended videos each with its category, and a
 * comment list. Only getters are exposed. Any object or list missing from the JSON stays null, so
 * each level is checked before use.
 */
package com.symevex.yzcj.entity;

import com.symevex.yzcj.api.bean.entity.NewsBKDetailEntity;

import java.util.List;

/**
 * 直播详情：data.live、推荐视频与评论（Gson 映射整个返回）
 */
public class LiveContentResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /* 1 正在直播 */
        private int state;
        /**
         * The count is a String here, unlike the int commentNumber of the article entities.
         */
        private String commentNumber;
        private LiveBean live;
        /**
         * Null, not empty, when the response leaves out the list.
         */
        private List<RecommandedVideoListBean> recommandedVideoList;
        private CommentListBean commentList;

        public int getState() {
            return state;
        }

        public String getCommentNumber() {
            return commentNumber;
        }

        public LiveBean getLive() {
            return live;
        }

        public List<RecommandedVideoListBean> getRecommandedVideoList() {
            return recommandedVideoList;
        }

        public CommentListBean getCommentList() {
            return commentList;
        }

        public static class LiveBean {
            private String title;
            private String time;
            /**
             * Stream address kept exactly as the server sends it.
             */
            private String liveUrl;
            private String thumbUrl;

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
        }

        public static class RecommandedVideoListBean {
            private String videoId;
            private String title;
            private String time;
            private String thumbUrl;
            private String duration;
            private String playTimes;
            /**
             * The category id is an int, as in MovieCategoryItem.CategoryEntity, while videoId is
             * a String.
             */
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

            /**
             * Declared separately from the article CategoryBean, and has no color field.
             */
            public static class CategoryBean {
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

        /**
         * Unlike the article comment wrappers, this one has no count; the total comes from
         * DataBean.commentNumber.
         */
        public static class CommentListBean {
            private List<SubCommentListBean> commentList;

            public List<SubCommentListBean> getCommentList() {
                return commentList;
            }

            /**
             * Adds the commenter's userId, which the article CommentBean lacks, and reuses the
             * article ReplyToBean for the replied-to user.
             */
            public static class SubCommentListBean {
                private String commentId;
                private String userId;
                private String name;
                private String avatar;
                private String time;
                private String comment;
                /**
                 * Null when the JSON has no replyTo, so check it before reading the replied-to
                 * name.
                 */
                private NewsBKDetailEntity.ReplyToBean replyTo;

                public String getCommentId() {
                    return commentId;
                }

                public String getUserId() {
                    return userId;
                }

                public String getName() {
                    return name;
                }

                public String getAvatar() {
                    return avatar;
                }

                public String getTime() {
                    return time;
                }

                public String getComment() {
                    return comment;
                }

                public NewsBKDetailEntity.ReplyToBean getReplyTo() {
                    return replyTo;
                }
            }
        }
    }
}
