/*
 * Reads and writes single typed values in one preferences file named by CONFIG_NAME, which every
 * method here obtains through SharePreferenceFactory on each call. Each save method writes one key
 * with commit(), which finishes writing before it returns; its success result is dropped. A save
 * with a null or empty key does nothing. Getters do not check the key and return a default when it
 * is absent: 0, false or an empty string for the short overloads. A key must be read with the same
 * type it was saved with, since SharedPreferences throws ClassCastException on a mismatch.
 */
package com.symevex.yzcj.utils.sharepreference;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * SharePreference utils.
 */
public class SharePreferenceUtil {

    /**
     * Name of the single preferences file shared by all methods, so keys from every caller live in
     * one namespace and clear() wipes them all.
     */
    private static final String CONFIG_NAME = "context_config";

    /**
     * Reports presence only; a key saved with any type counts, so this cannot tell whether getInt
     * or getString is the right reader.
     */
    public static boolean checkKeyExists(String key, Context context) {
    	 SharedPreferences sp = SharePreferenceFactory.getInstance(context).createSharedPreferences(CONFIG_NAME);
         return sp.contains(key);
    }

    public static void saveInt(String key, int value, Context context) {
        if (!TextUtils.isEmpty(key)) {
            SharedPreferences sp = SharePreferenceFactory.getInstance(context).createSharedPreferences(CONFIG_NAME);
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt(key, value);
            // commit() blocks until the value is written to disk, so a save called on the main
            // thread does file I/O there.
            editor.commit();
        }
    }

    public static int getInt(String key, Context context, int defaultValue) {
    	SharedPreferences sp = SharePreferenceFactory.getInstance(context).createSharedPreferences(CONFIG_NAME);
        return sp.getInt(key, defaultValue);
    }

    public static int getInt(String key, Context context) {
        return getInt(key, context, 0);
    }

    public static void saveBoolean(String key, boolean value, Context context) {
        if (!TextUtils.isEmpty(key)) {
            SharedPreferences sp = SharePreferenceFactory.getInstance(context).createSharedPreferences(CONFIG_NAME);
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean(key, value);
            editor.commit();
        }
    }

    public static boolean getBoolean(String key, Context context) {
        return getBoolean(key, false, context);
    }

    public static boolean getBoolean(String key, boolean defaultValue, Context context) {
    	SharedPreferences sp = SharePreferenceFactory.getInstance(context).createSharedPreferences(CONFIG_NAME);
        return sp.getBoolean(key, defaultValue);
    }

    public static void saveString(String key, String value, Context context) {
        if (!TextUtils.isEmpty(key)) {
            SharedPreferences sp = SharePreferenceFactory.getInstance(context).createSharedPreferences(CONFIG_NAME);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(key, value);
            editor.commit();
        }
    }

    public static String getString(String key, Context context) {
        return getString(key, context, "");
    }

    public static String getString(String key, Context context, String defaultValue) {
    	SharedPreferences sp = SharePreferenceFactory.getInstance(context).createSharedPreferences(CONFIG_NAME);
        return sp.getString(key, defaultValue);
    }

    public static void saveFloat(String key, float value, Context context) {
        if (!TextUtils.isEmpty(key)) {
            SharedPreferences sp = SharePreferenceFactory.getInstance(context).createSharedPreferences(CONFIG_NAME);
            SharedPreferences.Editor editor = sp.edit();
            editor.putFloat(key, value);
            editor.commit();
        }
    }

    public static float getFloat(String key, Context context) {
    	SharedPreferences sp = SharePreferenceFactory.getInstance(context).createSharedPreferences(CONFIG_NAME);
        // An absent key reads as 0f and there is no overload taking a caller default, so a stored
        // 0 and a missing key look the same.
        return sp.getFloat(key, 0);
    }

    public static void saveLong(String key, long value, Context context) {
        if (!TextUtils.isEmpty(key)) {
            SharedPreferences sp = SharePreferenceFactory.getInstance(context).createSharedPreferences(CONFIG_NAME);
            SharedPreferences.Editor editor = sp.edit();
            editor.putLong(key, value);
            editor.commit();
        }
    }

    public static long getLong(String key, Context context) {
    	SharedPreferences sp = SharePreferenceFactory.getInstance(context).createSharedPreferences(CONFIG_NAME);
    	return sp.getLong(key, 0);
    }
    /**
     *clear
     * @param context
     */
    public static void clear(Context context){
        SharedPreferences sp = SharePreferenceFactory.getInstance(context).createSharedPreferences(CONFIG_NAME);
        // Removes every key in the CONFIG_NAME file whatever its type, and also commits
        // synchronously.
        sp.edit().clear().commit();
    }
}
