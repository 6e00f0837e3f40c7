// Replacement for the xUtils 2 library (not app code): a successful reply handed to RequestCallBack.onSuccess.
package com.lidroid.xutils.http;

public final class ResponseInfo<T> {

    /** The reply body. */
    public final T result;

    /**
     * Only the body is kept here; xUtils' ResponseInfo also carries the status code and headers.
     */
    public ResponseInfo(T result) {
        this.result = result;
    }
}
