/*
 * Abstract custom view base that keeps its constructor context in a public field and offers two
 * helpers that measure a string's drawn size with a given Paint.
 */
package com.symevex.base;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public abstract class LibraryBaseView extends View {
	
	public Context context = null;
	
	public LibraryBaseView(Context contex) {
		super(contex);
		context = contex;
	}

	public LibraryBaseView(Context conex, AttributeSet attrs) {
		super(conex, attrs);
		context = conex;
	}

	public LibraryBaseView(Context contex, AttributeSet attrs, int defStyle) {
		super(contex, attrs, defStyle);
		context = contex;
	}

	public float getStringW(Paint pFont, String value) {
		Rect rect = new Rect();
		pFont.getTextBounds(value, 0, value.length(), rect);
		// Adds the left offset to the bounds width, giving the right edge of the text; for
		// example, left 2 and width 30 give 32.
		return rect.left + rect.width();
	}

	public float getStringH(Paint pFont, String value) {
		Rect rect = new Rect();
		pFont.getTextBounds(value, 0, value.length(), rect);
		// Adds the bottom coordinate to the bounds height; for example, bottom 3 and height 12
		// give 15.
		return rect.bottom + rect.height();
	}
}
