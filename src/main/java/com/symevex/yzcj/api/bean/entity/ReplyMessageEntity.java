/*
 * Message telling a user about a reply, with sender, comment id, content, link, time and read
 * flag, all defaulting to "".
 */
package com.symevex.yzcj.api.bean.entity;

/**
 * Class: ReplyMessageEntity
 */

public class ReplyMessageEntity {
    public String messageId ="";
    public String messageType ="";
    public String userId ="";
    public String name ="";
    public String commentId ="";
    public String content ="";
    public String redirectUrl ="";
    public String messageTime ="";
    public String messageIsNew ="";
}
