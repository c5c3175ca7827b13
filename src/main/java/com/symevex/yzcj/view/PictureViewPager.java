/*
 * Adds no behaviour to ViewPager; it is constructed only from layout attributes.
 */
package com.symevex.yzcj.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 图集详情的翻页容器。
 */
public class PictureViewPager extends ViewPager {

    public PictureViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
