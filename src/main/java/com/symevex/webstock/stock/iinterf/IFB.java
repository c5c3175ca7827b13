/*
 * Callback receiving a batch of FBEntity tick records in one call.
 */
package com.symevex.webstock.stock.iinterf;

import com.symevex.webstock.stock.entity.FBEntity;

import java.util.ArrayList;

public interface IFB {
	/** 盘口分笔*/
	public void fb(ArrayList<FBEntity> list);
}
