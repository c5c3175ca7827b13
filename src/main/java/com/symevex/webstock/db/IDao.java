/*
 * Interface with one operation taking an Android Context, left to implementers.
 */
package com.symevex.webstock.db;

import android.content.Context;

public  interface IDao {
    /**
     * imporDatabase:导入股票数据库
     */
    public void imporDatabase(Context context);
}
