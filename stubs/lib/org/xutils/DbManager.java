/*
 * xUtils3 declares DbManager as an interface that its own implementation fulfils. Here it is a
 * final class with a package-private constructor, built on a single SQLiteOpenHelper at version 1
 * whose onCreate and onUpgrade do nothing. Tables are created lazily by db() instead.
 */
package org.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for xUtils3's DbManager: only the members this app calls, on Android's SQLite.
 * One database file; get it with x.getDb(). A class maps to the table named by @Table, its
 * @Column fields to columns; the table is created on first use (again after dropTable).
 * Values always go into SQL as bound parameters.
 */
public final class DbManager {

    static final String DB_NAME = "xutils.db";

    private final SQLiteOpenHelper helper;
    private final Set<String> createdTables = new HashSet<String>();
    private final Map<Class<?>, TableInfo> tables = new HashMap<Class<?>, TableInfo>();

    DbManager(Context context) {
        helper = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public <T> Selector<T> selector(Class<T> entityType) {
        return new Selector<T>(this, entityType);
    }

    public void save(Object entity) throws DbException {
        try {
            TableInfo table = table(entity.getClass());
            boolean autoId = table.id != null && table.autoGen;
            long rowId = db(table).insertOrThrow(quote(table.name), null, values(table, entity, !autoId));
            // This writes the generated row id back into the entity. The library's save() leaves
            // the id untouched; only its saveBindingId() does this.
            if (autoId) {
                if (table.id.getType() == long.class || table.id.getType() == Long.class) {
                    table.id.set(entity, rowId);
                } else {
                    table.id.set(entity, (int) rowId);
                }
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /** 有 id 则按 id 替换, 否则(或自增 id 未设)插入 */
    public void saveOrUpdate(Object entity) throws DbException {
        try {
            TableInfo table = table(entity.getClass());
            Object id = table.id == null ? null : table.id.get(entity);
            if (table.id == null || (table.autoGen && (id == null || ((Number) id).longValue() == 0))) {
                save(entity);
            } else {
                db(table).replaceOrThrow(quote(table.name), null, values(table, entity, true));
            }
        } catch (DbException e) {
            throw e;
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void delete(Class<?> entityType, WhereBuilder where) throws DbException {
        try {
            TableInfo table = table(entityType);
            db(table).delete(quote(table.name), where == null ? null : where.getSql(),
                    where == null ? null : where.getArgs());
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void dropTable(Class<?> entityType) throws DbException {
        try {
            TableInfo table = table(entityType);
            synchronized (createdTables) {
                helper.getWritableDatabase().execSQL("DROP TABLE IF EXISTS " + quote(table.name));
                createdTables.remove(table.name);
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    <T> List<T> query(Class<T> entityType, WhereBuilder where, String orderBy, int limit) throws DbException {
        Cursor cursor = null;
        try {
            TableInfo table = table(entityType);
            cursor = db(table).query(quote(table.name), null, where == null ? null : where.getSql(),
                    where == null ? null : where.getArgs(), null, null, orderBy,
                    limit > 0 ? String.valueOf(limit) : null);
            Constructor<T> constructor = entityType.getDeclaredConstructor();
            constructor.setAccessible(true);
            List<T> result = new ArrayList<T>();
            while (cursor.moveToNext()) {
                T entity = constructor.newInstance();
                for (int i = 0; i < table.fields.size(); i++) {
                    int index = cursor.getColumnIndex(table.columns.get(i));
                    if (index >= 0 && !cursor.isNull(index)) {
                        read(table.fields.get(i), entity, cursor, index);
                    }
                }
                result.add(entity);
            }
            return result;
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    static String quote(String name) {
        return "\"" + name + "\"";
    }

    /** 打开数据库, 表不存在时建表 */
    private SQLiteDatabase db(TableInfo table) {
        synchronized (createdTables) {
            SQLiteDatabase db = helper.getWritableDatabase();
            if (!createdTables.contains(table.name)) {
                StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(table.name)).append(" (");
                for (int i = 0; i < table.fields.size(); i++) {
                    Field field = table.fields.get(i);
                    if (i > 0) {
                        sql.append(", ");
                    }
                    sql.append(quote(table.columns.get(i))).append(' ').append(sqlType(field.getType()));
                    if (field == table.id) {
                        sql.append(table.autoGen ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
                    }
                }
                db.execSQL(sql.append(')').toString());
                createdTables.add(table.name);
            }
            return db;
        }
    }

    private synchronized TableInfo table(Class<?> entityType) {
        TableInfo table = tables.get(entityType);
        if (table == null) {
            table = new TableInfo(entityType);
            tables.put(entityType, table);
        }
        return table;
    }

    private static ContentValues values(TableInfo table, Object entity, boolean withId) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        for (int i = 0; i < table.fields.size(); i++) {
            Field field = table.fields.get(i);
            if (field == table.id && !withId) {
                continue;
            }
            String column = table.columns.get(i);
            Object value = field.get(entity);
            if (value == null) {
                values.putNull(column);
            } else if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
                values.put(column, ((Number) value).longValue());
            } else if (value instanceof Float || value instanceof Double) {
                values.put(column, ((Number) value).doubleValue());
            } else if (value instanceof Boolean) {
                values.put(column, (Boolean) value ? 1 : 0);
            } else {
                values.put(column, value.toString());
            }
        }
        return values;
    }

    private static void read(Field field, Object entity, Cursor cursor, int index) throws IllegalAccessException {
        Class<?> type = field.getType();
        if (type == int.class || type == Integer.class) {
            field.set(entity, cursor.getInt(index));
        } else if (type == long.class || type == Long.class) {
            field.set(entity, cursor.getLong(index));
        } else if (type == short.class || type == Short.class) {
            field.set(entity, cursor.getShort(index));
        } else if (type == byte.class || type == Byte.class) {
            field.set(entity, (byte) cursor.getInt(index));
        } else if (type == float.class || type == Float.class) {
            field.set(entity, cursor.getFloat(index));
        } else if (type == double.class || type == Double.class) {
            field.set(entity, cursor.getDouble(index));
        } else if (type == boolean.class || type == Boolean.class) {
            field.set(entity, cursor.getInt(index) != 0);
        } else {
            field.set(entity, cursor.getString(index));
        }
    }

    private static String sqlType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        return "TEXT";
    }

    /** @Table 类的表名与 @Column 字段 */
    private static final class TableInfo {
        final String name;
        final List<Field> fields = new ArrayList<Field>();
        final List<String> columns = new ArrayList<String>();
        Field id;
        boolean autoGen;

        TableInfo(Class<?> entityType) {
            Table annotation = entityType.getAnnotation(Table.class);
            if (annotation == null) {
                throw new IllegalArgumentException(entityType.getName() + " has no @Table");
            }
            name = annotation.name();
            for (Class<?> c = entityType; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    Column column = field.getAnnotation(Column.class);
                    if (column == null) {
                        continue;
                    }
                    field.setAccessible(true);
                    fields.add(field);
                    columns.add(column.name());
                    if (column.isId()) {
                        id = field;
                        Class<?> type = field.getType();
                        autoGen = type == int.class || type == Integer.class || type == long.class || type == Long.class;
                    }
                }
            }
        }
    }
}
