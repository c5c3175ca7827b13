/*
 * Builds one full-size, center-cropped ImageView per slider item, loads its picture with Glide,
 * and attaches a click handler that routes by listType. instantiateItem creates each view, adds it
 * to the pager's container and returns it as the page key. isViewFromObject matches that key by
 * identity, and destroyItem removes the view again.
 */
package com.symevex.yzcj.adapter;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.symevex.yzcj.R;
import com.symevex.yzcj.api.bean.entity.SliderCategoryImgItem;
import com.symevex.yzcj.ui.news.PictureNewsDetailActivity;
import com.symevex.yzcj.utils.SysUtils;

import java.util.List;

/**
 * 轮播图：一页一张图，点击打开它的 redirectUrl。
 * The list screens stamp each slide with their listType: in a picture list ("2") a slide opens
 * the picture viewer, otherwise the page its redirectUrl names.
 */
public class SliderBannerAdapter extends PagerAdapter {
    private List<SliderCategoryImgItem> sliderItems;

    public SliderBannerAdapter(List<SliderCategoryImgItem> sliderItems) {
        this.sliderItems = sliderItems;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, which gives zero pages.
        return sliderItems == null ? 0 : sliderItems.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key returned by instantiateItem is the view itself, so identity is the match.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Final so the click listener below can read this slide's fields when it is tapped.
        final SliderCategoryImgItem item = sliderItems.get(position);
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(container.getContext()).load(item.url).placeholder(R.drawable.bg_default).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a picture list, newsId and categoryId are read from redirectUrl's query
                // string. For example, a redirectUrl ending in ?newsId=7&categoryId=3 opens the
                // picture viewer with extras "7" and "3". A missing parameter gives a null extra.
                if ("2".equals(item.listType)) {
                    Uri uri = Uri.parse(item.redirectUrl);
                    Intent intent = new Intent(v.getContext(), PictureNewsDetailActivity.class);
                    intent.putExtra("newsId", uri.getQueryParameter("newsId"));
                    intent.putExtra("categoryId", uri.getQueryParameter("categoryId"));
                    v.getContext().startActivity(intent);
                } else {
                    SysUtils.gotoNewsOrVideoDetail(item.redirectUrl, v.getContext());
                }
            }
        });
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
