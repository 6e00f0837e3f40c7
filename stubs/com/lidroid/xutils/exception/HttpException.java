// Replacement for the xUtils 2 library (not app code): the HTTP failure handed to RequestCallBack.onFailure.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    private int exceptionCode;

    /** A failed connection or I/O; the message is the cause's toString (its class name and text). */
    public HttpException(Throwable cause) {
        super(cause);
    }

    /** A reply whose status is not 2xx; the status is the exception code. */
    public HttpException(int statusCode, String reasonPhrase) {
        super(statusCode + " " + reasonPhrase);
        this.exceptionCode = statusCode;
    }

    /** The reply's HTTP status, or 0 when no reply came. */
    public int getExceptionCode() {
        return exceptionCode;
    }
}
