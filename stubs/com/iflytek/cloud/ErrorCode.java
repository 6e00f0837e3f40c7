/* Stand-in (not app code) for the iFlytek MSC speech SDK: error codes used by the app. */
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
    /** No speech was heard. */
    public static final int MSP_ERROR_NO_DATA = 10118;
}
