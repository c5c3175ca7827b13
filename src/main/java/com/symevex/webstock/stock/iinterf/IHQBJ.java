/*
 * Callback receiving StockHQBJEntity records for stocks whose quotes have changed.
 */
package com.symevex.webstock.stock.iinterf;

import com.symevex.webstock.stock.entity.StockHQBJEntity;

import java.util.ArrayList;

public interface IHQBJ {
	/** 有行情变更的股票*/
	public void hqbj(ArrayList<StockHQBJEntity> list);
}
