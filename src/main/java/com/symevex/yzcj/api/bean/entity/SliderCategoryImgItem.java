/*
 * One slide image with URL, alt text, redirect link and list type, serializable as part of
 * SliderCategoryItem.
 */
package com.symevex.yzcj.api.bean.entity;

import java.io.Serializable;

/**
 * Class: SliderCategoryImgItem
 */

public class SliderCategoryImgItem implements Serializable{
    public String url;
    public String alt;
    public String redirectUrl;
    public String listType;
}
