/*
 * Callback receiving all time-share points as one TimeLineEntity list.
 */
package com.symevex.webstock.stock.iinterf;

import com.symevex.webstock.stock.entity.TimeLineEntity;

import java.util.ArrayList;

public interface IFS {
	/** 分时 */
	public void fs(ArrayList<TimeLineEntity> list);
}
