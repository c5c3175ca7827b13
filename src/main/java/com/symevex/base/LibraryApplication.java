/*
 * On startup, compares the stored "nets" value with DaoVersion and asks DaoImpl to import the
 * local database only when the stored value is lower. It logs either outcome and exposes two
 * static three-thread pools for shared use.
 */
package com.symevex.base;

import android.util.Log;

import com.symevex.app.StockApp;
import com.symevex.dao.DaoImpl;
import com.symevex.interf.IDaoInit;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LibraryApplication extends XLibraryApplication implements IDaoInit {
	public static ExecutorService poolstock = Executors.newFixedThreadPool(3); // 创建线程池 
	public static ExecutorService poolhttp = Executors.newFixedThreadPool(3); // 创建线程池
	public static int DaoVersion=5;
	
	@Override
	public void onCreate() {
		super.onCreate();
		DaoInit();
	}

	

	@Override
	public void DaoInit() {

		// On a fresh install the stored value is 0, and 0 < 5 triggers the import.
		if(StockApp.getStockTB(getApplicationContext())<DaoVersion){
			Log.w("cc","导入本地数据库");
			DaoImpl impl=new DaoImpl();
			impl.imporDatabase(getApplicationContext());
		}else{
			Log.w("cc","本地数据库已导入");
		}
		
	}

}
