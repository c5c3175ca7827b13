/*
 * Imports the bundled stock list twice into the Robolectric database and checks that the row count
 * does not grow and that the stored table version equals DaoVersion. It then looks rows up by code
 * and by initials.
 */
package com.symevex.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.symevex.app.StockApp;
import com.symevex.base.LibraryApplication;
import com.symevex.webstock.stock.entity.StockEntity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xutils.DbManager;
import org.xutils.x;

@RunWith(RobolectricTestRunner.class)
public class DaoImplTest {

    @Test
    public void importsTheBundledListOnceAndFindsByCodeAndInitials() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // xUtils needs its application set before DaoImpl opens the DbManager.
        x.Ext.init(app);
        DbManager db = DaoImpl.getDaoImpl(app);

        new DaoImpl().imporDatabase(app);
        // The row count after the first import is the baseline that the second import must keep.
        int count = db.selector(StockEntity.class).findAll().size();
        // a second import (a raised DaoVersion) replaces the rows instead of adding to them
        new DaoImpl().imporDatabase(app);
        assertEquals(count, db.selector(StockEntity.class).findAll().size());
        assertEquals(LibraryApplication.DaoVersion, StockApp.getStockTB(app));

        StockEntity pf = db.selector(StockEntity.class).where("code", "=", "600000").findFirst();
        assertNotNull(pf);
        assertEquals("SH", pf.getType());
        assertEquals("浦发银行", pf.getName());

        // The like pattern matches the initials anywhere in jc; exactly one row, code 000001,
        // carries PAYH.
        List<StockEntity> byJc = db.selector(StockEntity.class).where("jc", "like", "%PAYH%").findAll();
        assertEquals(1, byJc.size());
        assertEquals("000001", byJc.get(0).getCode());
    }
}
