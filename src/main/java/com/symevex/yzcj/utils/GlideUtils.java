/*
 * Wraps Glide loads into an ImageView: remote URLs scaled with fit-center, optionally using one
 * drawable as both placeholder and error image, and local resources center-cropped behind the logo
 * placeholder.
 */
package com.symevex.yzcj.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.symevex.yzcj.R;

public class GlideUtils {

    public static void display(Context context, ImageView imageView, String imageUrl) {
        Glide.with(context)
                .load(imageUrl)
                .fitCenter()
                .crossFade()
                .into(imageView);
    }

    /**
     * The same drawable id is shown while loading and is shown again if the load fails.
     */
    public static void display(Context context, ImageView imageView, String imageUrl, int error) {
        Glide.with(context)
                .load(imageUrl)
                .crossFade()
                .fitCenter()
                .placeholder(error)
                .error(error)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * 加载本地图片
     */
    public static void display(Context context, ImageView imageView, int rid) {
        Glide.with(context)
                .load(rid)
                .centerCrop()
                .placeholder(R.drawable.ico_logo)
                .crossFade()
                .dontAnimate()
                .into(imageView);
    }
}
