package org.xutils.ex;

/**
 * Stand-in for xUtils3's DbException: only the members this app calls.
 */
public class DbException extends Exception {
    public DbException(Throwable cause) {
        super(cause);
    }
}
