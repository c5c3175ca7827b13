/*
 * Application subclass that, during initialization, forces the non-night theme and publishes
 * itself through a static accessor.
 */
package com.symevex.yzcj.utils;

import android.support.v7.app.AppCompatDelegate;

public class APP extends BaseApp {

    private static final String TAG = "xujun";

    /**
     * 初始化资源
     */
    @Override
    protected void initData()
    {
        super.initData();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        app = this;
    }

    private static APP app;
    public static APP getInstance()
    {
        // Null until initData has run.
        return app;
    }
}
