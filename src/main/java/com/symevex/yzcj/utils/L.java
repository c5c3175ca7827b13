/*
 * Debug logging under one tag, gated by the static mAddLog switch, which defaults to off.
 */
package com.symevex.yzcj.utils;

import android.util.Log;

import com.alibaba.fastjson.JSON;

/**
 * 日志，只在 mAddLog 为 true（清单 meta-data DEBUG）时输出
 */
public class L {

    private static final String TAG = "yzcj";

    public static boolean mAddLog = false;

    /**
     * 格式化输出 JSON；不是 JSON 时原样输出
     */
    public static void json(String json) {
        if (!mAddLog) {
            return;
        }
        try {
            // JSON is parsed and written back with indentation; text that fails to parse is logged
            // as it is.
            Log.d(TAG, JSON.toJSONString(JSON.parse(json), true));
        } catch (Exception e) {
            Log.d(TAG, String.valueOf(json));
        }
    }
}
