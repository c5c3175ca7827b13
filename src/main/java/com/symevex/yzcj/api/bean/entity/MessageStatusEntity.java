/*
 * Status of one message type: a numeric type, a new flag held as an int, and a summary line.
 */
package com.symevex.yzcj.api.bean.entity;

/**
 * Class: MessageStatusEntity
 */

public class MessageStatusEntity {


    public int type;
    public int isNew;
    public String summary;
}
