package com.symevex.yzcj.api.bean.entity;

import java.util.List;

/**
 * Class: NewsMJDetailEntity
 * 名家正文（contentType "4"），Gson 按整个返回映射：data.content，作者为 master
 */

public class NewsMJDetailEntity {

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
        private CategoryBean category;
        private MasterBean master;
        private List<RecommandedNewsinfoBean> recommandedNewsinfo;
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

        public CategoryBean getCategory() {
            return category;
        }

        public MasterBean getMaster() {
            return master;
        }

        public List<RecommandedNewsinfoBean> getRecommandedNewsinfo() {
            return recommandedNewsinfo;
        }

        public CommentListBean getCommentList() {
            return commentList;
        }
    }

    public static class CategoryBean {
        private int id;
        private String name;
        private String color;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getColor() {
            return color;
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

    public static class BlogerBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class RecommandedNewsinfoBean {
        private String newsId;
        private String title;
        private String time;
        private String avatar;
        private BlogerBean bloger;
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

        public String getAvatar() {
            return avatar;
        }

        public BlogerBean getBloger() {
            return bloger;
        }

        public CategoryBean getCategory() {
            return category;
        }
    }

    public static class CommentListBean {
        private int count;
        private List<CommentBean> commentList;

        public int getCount() {
            return count;
        }

        public List<CommentBean> getCommentList() {
            return commentList;
        }
    }

    public static class CommentBean {
        private String commentId;
        private String name;
        private String avatar;
        private String time;
        private String comment;
        private ReplyToBean replyTo;

        public String getCommentId() {
            return commentId;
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

        public ReplyToBean getReplyTo() {
            return replyTo;
        }
    }

    public static class ReplyToBean {
        private String userId;
        private String name;

        public String getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }
    }
}
