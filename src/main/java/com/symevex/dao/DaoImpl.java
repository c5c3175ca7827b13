package com.symevex.dao;

import android.content.Context;
import android.util.Log;

import com.symevex.app.StockApp;
import com.symevex.base.LibraryApplication;
import com.symevex.webstock.db.IDao;
import com.symevex.webstock.stock.entity.StockEntity;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.xutils.DbManager;
import org.xutils.x;

/**
 * 本地股票数据库：共用一个 DbManager，首次启动时从 assets 导入股票列表
 */
public class DaoImpl implements IDao {

    /**
     * 股票列表，每行 "type,code,name,jc"（UTF-8）
     */
    private static final String STOCK_LIST = "stocks.txt";

    /**
     * The one DbManager of the process; xUtils must be initialised first (x.Ext.init), and it
     * already holds the application, so context is not needed here.
     */
    public static DbManager getDaoImpl(Context context) {
        return x.getDb();
    }

    /**
     * Replaces the StockEntity table with the bundled list, then stores DaoVersion so the next
     * start skips the import. A failed import stores nothing and is tried again next start.
     */
    @Override
    public void imporDatabase(Context context) {
        DbManager db = getDaoImpl(context);
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open(STOCK_LIST), "UTF-8"));
            db.dropTable(StockEntity.class);
            int n = 0;
            String line;
            while ((line = reader.readLine()) != null) {
                String[] ss = line.split(",");
                if (ss.length >= 4) {
                    db.save(new StockEntity(ss[0].trim(), ss[1].trim(), ss[2].trim(), ss[3].trim()));
                    n++;
                }
            }
            StockApp.saveStockTB(context, LibraryApplication.DaoVersion);
            Log.w("cc", "导入股票 " + n + " 只");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
