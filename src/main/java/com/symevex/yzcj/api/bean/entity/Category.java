/*
 * Serializable news category with an id, name and display colour, all held as strings.
 */
package com.symevex.yzcj.api.bean.entity;

import java.io.Serializable;

/**
 * Class: Category
 */

public class Category implements Serializable {
    public String id;
    public String name;
    public String color;
}
