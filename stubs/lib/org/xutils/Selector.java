/*
 * Collects a filter, ordering and limit and passes them to DbManager.query.
 */
package org.xutils;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

import java.util.List;

/**
 * Stand-in for xUtils3's Selector: only the members this app calls (from DbManager.selector).
 */
public final class Selector<T> {
    private final DbManager db;
    private final Class<T> entityType;
    private WhereBuilder where;
    private String orderBy;
    private int limit;

    Selector(DbManager db, Class<T> entityType) {
        this.db = db;
        this.entityType = entityType;
    }

    public Selector<T> where(String columnName, String op, Object value) {
        where = WhereBuilder.b(columnName, op, value);
        return this;
    }

    public Selector<T> where(WhereBuilder where) {
        this.where = where;
        return this;
    }

    public Selector<T> orderBy(String columnName, boolean desc) {
        // Replaces any earlier ordering, whereas xUtils3 keeps every orderBy call.
        orderBy = DbManager.quote(columnName) + (desc ? " DESC" : " ASC");
        return this;
    }

    public Selector<T> limit(int limit) {
        this.limit = limit;
        return this;
    }

    /** 没有结果时返回 null */
    public T findFirst() throws DbException {
        List<T> list = db.query(entityType, where, orderBy, 1);
        return list.isEmpty() ? null : list.get(0);
    }

    /** 没有结果时返回空表 */
    public List<T> findAll() throws DbException {
        return db.query(entityType, where, orderBy, limit);
    }
}
