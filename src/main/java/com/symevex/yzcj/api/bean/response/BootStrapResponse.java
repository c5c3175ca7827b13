/*
 * Startup data bean holding news and video slider categories plus four strings, filled field by
 * field by BootStrapController's success handler.
 */
package com.symevex.yzcj.api.bean.response;

import com.symevex.yzcj.api.bean.entity.BaseEntity;
import com.symevex.yzcj.api.bean.entity.SliderCategoryItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 启动类目bean（包括轮播图、网页链接地址等）
 */

public class BootStrapResponse extends BaseEntity implements Serializable {
    /**
     * The lists start empty, so callers can iterate them without a null check even when a fresh
     * instance is sent after a failed request.
     */
    public List<SliderCategoryItem> news = new ArrayList<SliderCategoryItem>();
    public List<SliderCategoryItem> video = new ArrayList<SliderCategoryItem>();
    public String aboutUs = "";
    public String agreement = "";
    public String privacyPolicy = "";
    public String customerHotline = "";
}
