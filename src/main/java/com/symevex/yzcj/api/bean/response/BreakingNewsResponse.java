/*
 * Response bean that adds a list of breaking-news category items, starting empty, to the base code
 * and message.
 */
package com.symevex.yzcj.api.bean.response;

import com.symevex.yzcj.api.bean.entity.BreakingNewsCategoryItem;

import java.util.ArrayList;

/**
 * 热点新闻bean
 */

public class BreakingNewsResponse extends BaseResultResponse {
    public ArrayList<BreakingNewsCategoryItem> breakingNewsCategoryItems = new ArrayList<BreakingNewsCategoryItem>();
}
