/*
 * Removes two stocks from the local table, starts the app and runs the service the main screen
 * asked for. It then waits until both rows are back and the table is at its original size.
 */
package com.symevex.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.symevex.dao.DaoImpl;
import com.symevex.webstock.stock.entity.StockEntity;
import com.symevex.yzcj.AppTest;
import com.symevex.yzcj.ui.TabMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;

/**
 * The service the main screen starts puts back the stocks of blocks "1" and "4" that the local
 * table lacks, and adds none twice.
 */
@RunWith(RobolectricTestRunner.class)
public class TBStockServiceTest {

    @Test
    public void addsTheMissingStocksOfBothBlocks() throws Exception {
        DbManager db = DaoImpl.getDaoImpl(RuntimeEnvironment.getApplication());
        // Counted before the deletes, so the final equality holds only if both rows came back and
        // nothing was added twice.
        int all = db.selector(StockEntity.class).findAll().size();
        db.delete(StockEntity.class, WhereBuilder.b("code", "=", "600519"));
        db.delete(StockEntity.class, WhereBuilder.b("code", "=", "000858"));

        TabMainActivity main = AppTest.start();
        // getNextStartedService hands over the intent the main screen sent, and the service is
        // created with it as the system would.
        Robolectric.buildService(TBStockService.class, shadowOf(main).getNextStartedService()).create();
        AppTest.idleUntil(() -> db.selector(StockEntity.class).where("code", "=", "000858").findFirst() != null);
        assertEquals("贵州茅台", db.selector(StockEntity.class).where("code", "=", "600519").findFirst().getName());
        assertEquals(all, db.selector(StockEntity.class).findAll().size());
    }
}
