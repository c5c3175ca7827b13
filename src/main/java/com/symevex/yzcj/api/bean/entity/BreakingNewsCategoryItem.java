/*
 * One breaking-news entry with its ids, text, display time, timestamp and name, all held as
 * strings.
 */
package com.symevex.yzcj.api.bean.entity;

/**
 * Class: BreakingNewsCategoryItem
 */

public class BreakingNewsCategoryItem {

    public String id;
    public String newsId;
    public String content;
    public String time;
    public String timestamp;
    public String name;
}
