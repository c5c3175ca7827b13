/*
 * Application subclass whose onCreate runs the framework setup first, then the initData hook that
 * subclasses override.
 */
package com.symevex.yzcj.utils;

import android.app.Application;

/**
 * 应用基类：onCreate 时调用 initData()，子类在其中初始化资源
 */
public class BaseApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        initData();
    }

    /**
     * 初始化资源
     */
    protected void initData() {
    }
}
