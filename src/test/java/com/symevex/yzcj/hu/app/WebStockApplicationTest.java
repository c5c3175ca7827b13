/*
 * Checks the manifest application's start-up under Robolectric. After the first start, the stock
 * table's stored marker equals DaoVersion and row 600000 is present. Calling DaoInit again must
 * not re-import a deleted row. With the DEBUG meta-data set, onCreate must turn on L.mAddLog.
 */
package com.symevex.yzcj.hu.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.symevex.app.StockApp;
import com.symevex.dao.DaoImpl;
import com.symevex.webstock.stock.entity.StockEntity;
import com.symevex.yzcj.utils.L;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;

/** The manifest's application imports the bundled stock list on a fresh install only, and reads DEBUG. */
@RunWith(RobolectricTestRunner.class)
public class WebStockApplicationTest {

    @Test
    public void freshInstallImportsTheStockListOnceAndDebugIsRead() throws Exception {
        WebStockApplication app = (WebStockApplication) RuntimeEnvironment.getApplication();
        DbManager db = DaoImpl.getDaoImpl(app);
        // The marker that StockApp keeps must equal DaoVersion once the first start has imported
        // the list.
        assertEquals(WebStockApplication.DaoVersion, StockApp.getStockTB(app));
        assertNotNull(db.selector(StockEntity.class).where("code", "=", "600000").findFirst());

        // a later start keeps the table as it is
        db.delete(StockEntity.class, WhereBuilder.b("code", "=", "600000"));
        // A second DaoInit with the marker already stored must leave the table alone, so the
        // deleted row stays missing.
        app.DaoInit();
        assertNull(db.selector(StockEntity.class).where("code", "=", "600000").findFirst());

        // The DEBUG flag is set through the shadow package manager, because onCreate reads it from
        // the application's meta-data.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putBoolean("DEBUG", true);
        app.onCreate();
        try {
            assertTrue(L.mAddLog);
        } finally {
            // L.mAddLog is static and would leak into later tests in the same JVM, so it is reset
            // even when the assert fails.
            L.mAddLog = false;
        }
    }
}
