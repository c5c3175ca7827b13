/*
 * Implemented by LibraryApplication, which calls it from its onCreate.
 */
package com.symevex.interf;

public interface IDaoInit {

	/**
	 * 检测本地数据库是否存在，如不存在自动导入
	 */
	void DaoInit();
}
