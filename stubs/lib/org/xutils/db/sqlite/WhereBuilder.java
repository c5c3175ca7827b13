package org.xutils.db.sqlite;

/**
 * Stand-in for xUtils3's WhereBuilder: only the members this app calls.
 * The value is bound as a parameter; the column name and operator come from the code.
 */
public class WhereBuilder {
    private final String sql;
    private final String[] args;

    private WhereBuilder(String columnName, String op, Object value) {
        sql = "\"" + columnName + "\" " + op + " ?";
        args = new String[]{String.valueOf(value)};
    }

    public static WhereBuilder b(String columnName, String op, Object value) {
        return new WhereBuilder(columnName, op, value);
    }

    public String getSql() {
        return sql;
    }

    public String[] getArgs() {
        return args;
    }
}
