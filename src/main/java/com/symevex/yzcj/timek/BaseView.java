/*
 * Extends View without overriding drawing or touch handling, so all drawing stays with subclasses.
 * Subclasses can use the protected border width and dash effect and the two public helpers.
 */
package com.symevex.yzcj.timek;

import android.content.Context;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.symevex.webstock.stock.entity.KlineEntity;

/**
 * 图表基础：边框宽度、网格虚线、文字测量和点击判断，供 TimeView 与 BaseK 共用
 */
public class BaseView<T> extends View {

	/**
	 * 边框宽度（像素）
	 */
	protected float BORDERW = 1;
	/**
	 * 网格虚线
	 */
	protected PathEffect effects = new DashPathEffect(new float[]{5, 5}, 1);

	public BaseView(Context context) {
		super(context);
	}

	public BaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaseView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 文字的宽和高：{宽, 高}
	 */
	public float[] getStringWH(Paint paint, String str) {
		Rect rect = new Rect();
		paint.getTextBounds(str, 0, str.length(), rect);
		// Width comes from measureText, the advance width, while height is the tight ink box from
		// getTextBounds, so the height fits only the glyphs drawn and differs between "ac" and
		// "Ag".
		return new float[]{paint.measureText(str), rect.height()};
	}

	/**
	 * 点是否落在这根K线的左右范围内
	 */
	public boolean containsPoint(PointF point, KlineEntity.MyRectF rect) {
		// Only x is tested, with both edges inclusive, so a touch anywhere above or below the
		// candle still hits it; a null rect counts as a miss.
		return rect != null && point.x >= rect.getLeft() && point.x <= rect.getRight();
	}
}
