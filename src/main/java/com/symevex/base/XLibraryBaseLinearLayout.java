/*
 * Abstract LinearLayout base whose constructors store the given context in a public field for
 * subclasses. It also declares an inflater and a database manager, both left unset, and a Handler
 * bound to the looper of the thread that constructs the view.
 */
package com.symevex.base;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import org.xutils.DbManager;

public abstract class XLibraryBaseLinearLayout extends LinearLayout {

	/**
	 * No constructor here assigns this, so it stays null until a subclass sets it.
	 */
	public LayoutInflater mInflater = null;
	public Context context = null;
	public Handler mHandler = new Handler();
	public DbManager db = null;

	public XLibraryBaseLinearLayout(Context context) {
		super(context);
		this.context = context;
	}

	public XLibraryBaseLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public XLibraryBaseLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

}
