/*
 * Holds one shared static cancellable handle for an xUtils HTTP call.
 */
package com.symevex.base;

import org.xutils.common.Callback;

/**
 * 软件的HTTP工具类
 */
public class LibraryHttpDataUtils {
	
	public static Callback.Cancelable callhttp = null;
	
	
	

}
