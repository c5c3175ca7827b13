/*
 * News category response holding the base code and message plus a list of category items, starting
 * empty.
 */
package com.symevex.yzcj.api.bean.response;

import com.symevex.yzcj.api.bean.entity.CategoryItem;

import java.util.ArrayList;

/**
 * 新闻列表bean
 */

public class NewsCategoryItemResponse extends BaseResultResponse {
    public ArrayList<CategoryItem> categoryList = new ArrayList<CategoryItem>();
}
