package com.symevex.util;

import android.app.Activity;
import android.content.Context;

import java.util.Iterator;
import java.util.Stack;

/**
 * Keeps the activities the base activities register on create; context is the newest one.
 */
public class XActivityUtils {

	/**
	 * The activity pushed last, for code that has no context of its own.
	 */
	public static Context context = null;

	private static XActivityUtils instance = null;
	private final Stack<Activity> activityStack = new Stack<Activity>();

	public static synchronized XActivityUtils getInstance() {
		if (instance == null) {
			instance = new XActivityUtils();
		}
		return instance;
	}

	/**
	 * 入栈；已结束的 activity 同时出栈，不再被引用
	 */
	public void pushActivity(Activity activity) {
		for (Iterator<Activity> it = activityStack.iterator(); it.hasNext(); ) {
			if (it.next().isFinishing()) {
				it.remove();
			}
		}
		activityStack.push(activity);
		context = activity;
	}
}
