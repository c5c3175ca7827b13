/*
 * Pairs a code with a ticket string, both null until set.
 */
package com.symevex.yzcj.api.bean.entity;

/**
 * Class: TicketEntity
 */

public class TicketEntity{

    public String code;
    public String ticket;
}
