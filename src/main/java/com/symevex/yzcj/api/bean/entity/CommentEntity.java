/*
 * A comment on a news item or video, together with its author details; replyTo names the user
 * being answered. The three id fields default to "", and the rest stay null until set.
 */
package com.symevex.yzcj.api.bean.entity;

/**
 * Class: CommentEntity
 */

public class CommentEntity {
    public String categoryId = "";
    public String newsId = "";
    public String videoId = "";

    public String commentId;
    public String comment;
    public String time;
    public String userId;
    public String name;
    public String avatar;  /*用户头像地址*/

    public ReplyCommentEntity replyTo;

    public int commentType;
}
