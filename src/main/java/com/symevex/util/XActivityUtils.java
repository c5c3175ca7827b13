package com.symevex.util;

import android.app.Activity;
import android.content.Context;

/**
 * The base activities register here on create; context is the newest one.
 */
public class XActivityUtils {

	/**
	 * The activity pushed last, for code that has no context of its own.
	 */
	public static Context context = null;

	private static XActivityUtils instance = null;

	public static synchronized XActivityUtils getInstance() {
		if (instance == null) {
			instance = new XActivityUtils();
		}
		return instance;
	}

	public void pushActivity(Activity activity) {
		context = activity;
	}
}
