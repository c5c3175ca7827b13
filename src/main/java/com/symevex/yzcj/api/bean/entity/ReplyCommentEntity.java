/*
 * The user being replied to, with id and display name, referenced from CommentEntity.replyTo.
 */
package com.symevex.yzcj.api.bean.entity;

/**
 * Class: ReplyCommentEntity
 */

public class ReplyCommentEntity {

    public String userId;
    public String name;
}
