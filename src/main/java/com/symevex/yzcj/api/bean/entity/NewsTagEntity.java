/*
 * News tag with an id and a name, both null until set.
 */
package com.symevex.yzcj.api.bean.entity;

public class NewsTagEntity {

    public String id;

    public String name;
}
