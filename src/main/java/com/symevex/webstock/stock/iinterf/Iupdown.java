/*
 * Callback receiving a single StockHQBJEntity per change, not a list.
 */
package com.symevex.webstock.stock.iinterf;

import com.symevex.webstock.stock.entity.StockHQBJEntity;

public interface Iupdown {
	/**涨跌幅更新*/
	public void updown(StockHQBJEntity entity);
}
