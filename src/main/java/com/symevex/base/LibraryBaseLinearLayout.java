/*
 * Abstract linear layout base. Its three constructors pass their arguments straight to
 * XLibraryBaseLinearLayout, which records the context, and it adds no behaviour of its own.
 */
package com.symevex.base;

import android.content.Context;
import android.util.AttributeSet;

public abstract class LibraryBaseLinearLayout extends XLibraryBaseLinearLayout {
	
    public LibraryBaseLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public LibraryBaseLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LibraryBaseLinearLayout(Context context) {
		super(context);
	}
    
}
