/*
 * System notification shown by SystemNotificationAdapter, where messageIsNew "1" marks it unread
 * and a non-empty redirectUrl makes the row open a target.
 */
package com.symevex.yzcj.api.bean.entity;

/**
 * Class: SystemNotificationEntity
 */

public class SystemNotificationEntity {

    public String messageId ="";
    public String messageContent ="";
    public String messageTime ="";
    public String messageIsNew ="";

    public String redirectUrl ="";
}
