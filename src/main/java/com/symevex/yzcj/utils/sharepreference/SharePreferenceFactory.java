/*
 * Opens named private SharedPreferences through the application context.
 */
package com.symevex.yzcj.utils.sharepreference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 按名字取应用的 SharedPreferences（私有模式）
 */
public class SharePreferenceFactory {

    private final Context context;

    private SharePreferenceFactory(Context context) {
        // Keeping only the application context means a factory built from an Activity does not
        // hold on to that Activity.
        this.context = context.getApplicationContext();
    }

    /**
     * 不缓存：总是用传入 context 所属的应用
     */
    public static SharePreferenceFactory getInstance(Context context) {
        // Each call builds a new factory, yet the same name still reaches the same preferences
        // file.
        return new SharePreferenceFactory(context);
    }

    public SharedPreferences createSharedPreferences(String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
