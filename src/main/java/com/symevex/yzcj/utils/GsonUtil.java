/*
 * Converts JSON text into an object of a given class through one shared Gson instance.
 */
package com.symevex.yzcj.utils;

import com.google.gson.Gson;

public class GsonUtil {

    private static final Gson gson = new Gson();

    /**
     * JSON 文本转成对象
     */
    public static <T> T Json2Bean(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }
}
