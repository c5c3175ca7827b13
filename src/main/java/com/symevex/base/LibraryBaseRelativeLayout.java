/*
 * Relative layout base. Its three constructors pass their arguments straight to
 * XLibraryBaseRelativeLayout, which records the context, and it adds no behaviour of its own.
 */
package com.symevex.base;

import android.content.Context;
import android.util.AttributeSet;

public class LibraryBaseRelativeLayout extends XLibraryBaseRelativeLayout {

    public LibraryBaseRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public LibraryBaseRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LibraryBaseRelativeLayout(Context context) {
		super(context);
	}
    
}
