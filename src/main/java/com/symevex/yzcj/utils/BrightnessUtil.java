/*
 * Reads and sets brightness for one Activity window on a 0–255 scale, converting to and from the
 * window's 0–1 float.
 */
package com.symevex.yzcj.utils;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * 当前页面的亮度，0-255
 */
public class BrightnessUtil {

    /**
     * 页面设过亮度时取页面的，否则取系统的
     */
    public static int getScreenBrightness(Activity activity) {
        float brightness = activity.getWindow().getAttributes().screenBrightness;
        // A negative value means the window has no override of its own; e.g. 0.5 gives 127, since
        // the cast truncates.
        if (brightness >= 0) {
            return (int) (brightness * 255);
        }
        // Falls back to 255 when the system setting cannot be read.
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
    }

    /**
     * 只改当前页面的亮度，不改系统设置
     */
    public static void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // E.g. 128 becomes about 0.502 of full brightness.
        lp.screenBrightness = brightness / 255f;
        activity.getWindow().setAttributes(lp);
    }
}
