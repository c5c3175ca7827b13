/*
 * Serializable editor record with id and name, carried inside NormalNewsCategoryItem.
 */
package com.symevex.yzcj.api.bean.entity;

import java.io.Serializable;

/**
 * Class: Editor
 */

public class Editor implements Serializable {
    public String id;

    public String name;
}
