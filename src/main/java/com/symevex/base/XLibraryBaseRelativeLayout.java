/*
 * RelativeLayout base whose three constructors store the given context in a public field for
 * subclasses to use.
 */
package com.symevex.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

public class XLibraryBaseRelativeLayout extends RelativeLayout {
	
	/**
	 * No constructor here assigns this, so it stays null until a subclass sets it.
	 */
	public LayoutInflater mInflater = null;
	public Context context = null;

	public XLibraryBaseRelativeLayout(Context context) {
		super(context);
		this.context = context;
	}

	public XLibraryBaseRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public XLibraryBaseRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
}
