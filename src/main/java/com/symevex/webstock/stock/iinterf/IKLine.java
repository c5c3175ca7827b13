/*
 * Callback receiving candlestick rows as one KlineEntity list per call.
 */
package com.symevex.webstock.stock.iinterf;

import com.symevex.webstock.stock.entity.KlineEntity;

import java.util.ArrayList;

public interface IKLine {
	/** k线*/
	public void kline(ArrayList<KlineEntity>  list);
}
