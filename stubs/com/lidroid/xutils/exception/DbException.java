// Replacement for the xUtils 2 library (not app code): the failure thrown by DbUtils.
package com.lidroid.xutils.exception;

public class DbException extends Exception {

    public DbException(Throwable cause) {
        super(cause);
    }

    public DbException(String message) {
        super(message);
    }
}
