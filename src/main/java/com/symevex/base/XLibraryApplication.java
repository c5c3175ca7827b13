package com.symevex.base;

import android.app.Application;

import org.xutils.x;

/**
 * Starts xUtils before anything else, so subclasses may use x.app(), x.http() and the shared
 * database (DaoImpl) from their own onCreate.
 */
public class XLibraryApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		x.Ext.init(this);
		x.Ext.setDebug(false);
	}
}
