/*
 * Opens the on-device SQLite database that stores search history through ORMLite, and creates its
 * one table on first open. A single lazily built instance, bound to the application context, hands
 * out a cached DAO for Search rows. Callers reach it through getHelper and then getSearchDao.
 */
package com.symevex.yzcj.api.bean.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * 本地搜索历史数据库（ORMLite），整个应用共用一个
 */
public class DataBaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DB_NAME = "search_history.db";
    private static final int DB_VERSION = 1;

    private static DataBaseHelper instance;

    private Dao<Search, Integer> searchDao;

    private DataBaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public static synchronized DataBaseHelper getHelper(Context context) {
        if (instance == null) {
            // Keeping the application context means the process-wide instance does not hold on to
            // an activity.
            instance = new DataBaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, Search.class);
        } catch (SQLException e) {
            // onCreate cannot declare SQLException, so table-creation failures surface as
            // unchecked exceptions.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // Any version change discards all stored history: the table is dropped, with errors
            // from a missing table ignored, and then created again.
            TableUtils.dropTable(connectionSource, Search.class, true);
            onCreate(database, connectionSource);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Synchronized and cached, so concurrent callers share one DAO instance.
     */
    public synchronized Dao<Search, Integer> getSearchDao() throws SQLException {
        if (searchDao == null) {
            searchDao = getDao(Search.class);
        }
        return searchDao;
    }
}
