/*
 * Serializable news list entry with title, thumbnail, share and redirect links, plus its Category
 * and Editor, which are also Serializable.
 */
package com.symevex.yzcj.api.bean.entity;

import java.io.Serializable;

/**
 * Class: NormalNewsCategoryItem
 */

public class NormalNewsCategoryItem implements Serializable {

    public String newsId;
    public String title;
    public String imageNumber;
    public String thumbUrl;
    public String shareUrl;

    public String time;

    /**
     * Starts unselected; favoriteId stays 0 until it is set.
     */
    public boolean isSelected = false;

    public int favoriteId;

    public Category category;

    public Editor editor;
    public String redirectUrl;

}
