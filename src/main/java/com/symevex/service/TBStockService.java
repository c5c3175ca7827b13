/*
 * Background service that copies stock listings from the network into the local database,
 * inserting only codes not already stored. onCreate gets the database handle, then starts a thread
 * that runs run, which requests block "1". When that list arrives, each entry is looked up by code
 * and saved if absent, and only then is block "4" requested and handled the same way. The two
 * requests therefore run one after the other, never together.
 */
package com.symevex.service;

import com.symevex.base.LibraryBaseService;
import com.symevex.dao.DaoImpl;
import com.symevex.webstock.http.Network;
import com.symevex.webstock.stock.entity.StockEntity;
import com.symevex.webstock.stock.iinterf.IBKGP;

import java.util.ArrayList;

import org.xutils.ex.DbException;

/**
 * @ClassName: TBStockService
 * @Description: TB股票独立服务,在服务里面更新本地sqlight 股票代号，名称，市场 ，py
 */
public class TBStockService extends LibraryBaseService implements Runnable {
    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the thread starts, so run and its callbacks see a ready handle.
        db = DaoImpl.getDaoImpl(this);
        new Thread(this).start();
    }

    @Override
    public void run() {
        Network.getInstance().GetBlock("1", new IBKGP() {

            @Override
            public void bkGP(ArrayList<StockEntity> list) {
                for (int i = 0; i < list.size(); i++) {
                    try {
                        StockEntity en = db.selector(StockEntity.class).where("code", "=", list.get(i).getCode())
                                .findFirst();
                        // A row already stored under the same code is left as it is, so names and
                        // other columns are never refreshed by this loop.
                        if (en == null) {
                            db.saveOrUpdate(new StockEntity(list.get(i).getType(), list.get(i).getCode(),
                                    list.get(i).getName(), list.get(i).getJc()));
                        }
                    } catch (DbException e) {
                        // A failed lookup or save is logged and skipped, and the loop goes on to
                        // the next entry.
                        e.printStackTrace();
                    }
                }
                Network.getInstance().GetBlock("4", new IBKGP() {

                    @Override
                    public void bkGP(ArrayList<StockEntity> list) {
                        for (int i = 0; i < list.size(); i++) {
                            try {
                                StockEntity en = db.selector(StockEntity.class).where("code", "=", list.get(i).getCode())
                                        .findFirst();
                                if (en == null) {
                                    db.saveOrUpdate(new StockEntity(list.get(i).getType(), list.get(i).getCode(),
                                            list.get(i).getName(), list.get(i).getJc()));
                                }
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, 0);
            }
        }, 0);
    }

}
