/*
 * Only the author and the comment-count type differ from the blog tree: content holds a
 * MasterBean, and the count here is an int. Nested objects are null when the response leaves them
 * out.
 */
package com.symevex.yzcj.api.bean.entity;

import java.util.List;

/**
 * Class: NewsMJDetailEntity
 * 名家正文（contentType "4"），Gson 按整个返回映射：data.content，作者为 master；
 * 栏目、推荐与评论的形状同博客正文，用 NewsBKDetailEntity 的
 */

public class NewsMJDetailEntity {

    /**
     * Null when the response lacks data; callers check it and then getContent() before use.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ContentBean content;

        public ContentBean getContent() {
            return content;
        }
    }

    public static class ContentBean {
        private String newsId;
        private String title;
        private String time;
        private String content;
        private String shareUrl;
        private int commentNumber;
        private NewsBKDetailEntity.CategoryBean category;
        /**
         * MasterBean has a description where the blogger has post and follower counts.
         */
        private MasterBean master;
        /**
         * Recommended items are blog-shaped, each with a bloger object, even inside a
         * famous-author article.
         */
        private List<NewsBKDetailEntity.RecommandedNewsinfoBean> recommandedNewsinfo;
        private CommentListBean commentList;

        public String getNewsId() {
            return newsId;
        }

        public String getTitle() {
            return title;
        }

        public String getTime() {
            return time;
        }

        public String getContent() {
            return content;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public int getCommentNumber() {
            return commentNumber;
        }

        public NewsBKDetailEntity.CategoryBean getCategory() {
            return category;
        }

        public MasterBean getMaster() {
            return master;
        }

        public List<NewsBKDetailEntity.RecommandedNewsinfoBean> getRecommandedNewsinfo() {
            return recommandedNewsinfo;
        }

        public CommentListBean getCommentList() {
            return commentList;
        }
    }

    /* 名家：简介 desc */
    public static class MasterBean {
        private String id;
        private String name;
        private String avatar;
        private String desc;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getDesc() {
            return desc;
        }
    }

    /**
     * Defined here instead of reused because count is an int, while the blog version holds it as a
     * String.
     */
    public static class CommentListBean {
        private int count;
        /**
         * Individual comments keep the blog comment type, including its replyTo.
         */
        private List<NewsBKDetailEntity.CommentBean> commentList;

        public int getCount() {
            return count;
        }

        public List<NewsBKDetailEntity.CommentBean> getCommentList() {
            return commentList;
        }
    }
}
