/*
 * Message about a collected item, with title, link, time and a new flag; every field defaults to
 * "", never null.
 */
package com.symevex.yzcj.api.bean.entity;

/**
 * Class: CollectionMessageEntity
 */

public class CollectionMessageEntity {

    public String messageId ="";
    public String title ="";
    public String redirectUrl ="";
    public String messageTime ="";
    public String messageIsNew ="";
}
