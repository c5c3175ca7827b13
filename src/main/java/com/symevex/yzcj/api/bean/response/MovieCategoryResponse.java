/*
 * Video list response holding the base code and message plus a list of movie category items.
 */
package com.symevex.yzcj.api.bean.response;

import com.symevex.yzcj.api.bean.entity.MovieCategoryItem;

import java.util.ArrayList;

/**
 * 视频列表bean
 */

public class MovieCategoryResponse extends BaseResultResponse {
    public ArrayList<MovieCategoryItem> videoList = new ArrayList<MovieCategoryItem>();
}
