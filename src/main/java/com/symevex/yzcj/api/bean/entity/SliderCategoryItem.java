/*
 * Image slider for one category; categoryId defaults to "" and imageList starts empty, so a fresh
 * item has no null fields.
 */
package com.symevex.yzcj.api.bean.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Class: SliderCategoryItem
 */

public class SliderCategoryItem implements Serializable {
    public String categoryId = "";

    public List<SliderCategoryImgItem> imageList = new ArrayList<>();
}
