package com.symevex.yzcj.api.bean.entity;

import java.io.Serializable;

/**
 * Class: CategoryItem
 * 新闻/视频频道。Serializable: the channel order is saved to category.dat and handed to
 * AdjustNewsCategoryActivity as an extra.
 */

public class CategoryItem implements Serializable {

    private String categoryId;
    private String categoryName;
    private int order;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
