/*
 * Callback for sector stock rankings; the whole list arrives in one call.
 */
package com.symevex.webstock.stock.iinterf;

import com.symevex.webstock.stock.entity.StockEntity;

import java.util.ArrayList;

public interface IBKGP {
	/** 版块个股排名*/
	public void bkGP(ArrayList<StockEntity> stock);
}
