/*
 * Keeps two integers in the private "stock" SharedPreferences file, under "nets" and "stocktime".
 * Each save commits synchronously before returning, and each getter falls back to a default: 0 for
 * "nets" and 15000 for "stocktime".
 */
package com.symevex.app;

import android.content.Context;
import android.content.SharedPreferences;

public class StockApp {
	public static void saveStockTB(Context activity,int tb){
		SharedPreferences sp=activity.getSharedPreferences("stock", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=sp.edit();
		editor.putInt("nets",tb);
		editor.commit();
	}
	
	public static int getStockTB(Context activity){
		SharedPreferences sp=activity.getSharedPreferences("stock", Context.MODE_PRIVATE);
		return sp.getInt("nets", 0);
	}
	
	public static void saveStockFreshTime(Context activity,int n){
		SharedPreferences sp=activity.getSharedPreferences("stock", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=sp.edit();
		editor.putInt("stocktime", n);
		editor.commit();
	}
	
	public static int getStockFreshTime(Context activity){
		// A null context skips the preferences lookup and returns the same 15000 default.
		if(activity!=null){
			SharedPreferences sp=activity.getSharedPreferences("stock", Context.MODE_PRIVATE);
			return sp.getInt("stocktime", 15000);
		}else{
			return 15000;
		}
	}

}
