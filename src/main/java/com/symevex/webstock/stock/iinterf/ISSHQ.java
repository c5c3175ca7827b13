/*
 * Callback for real-time quotes; it accepts any List, unlike the ArrayList callbacks.
 */
package com.symevex.webstock.stock.iinterf;

import com.symevex.webstock.stock.entity.StockSSHQEntity;

import java.util.List;

public interface ISSHQ {
	/** 股票实时行情*/
	public void sshq(List<StockSSHQEntity> list);
}
