/*
 * Stand-in (not app code) for the Alipay SDK's PayTask. It answers every payment UNPAID ("6001",
 * the user left the cashier) unless a test's own call to setNextPaid marked the next payment paid;
 * that one answers "9000" with the order in result.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static boolean nextPaid;

    /** For tests only: the next payment succeeds. */
    public static synchronized void setNextPaid() {
        nextPaid = true;
    }

    private static synchronized boolean takePaid() {
        boolean paid = nextPaid;
        nextPaid = false;
        return paid;
    }

    public PayTask(Activity activity) {
    }

    /**
     * No cashier opens, and showLoading is ignored; the call returns at once, unlike the Alipay
     * SDK.
     */
    public String pay(String orderInfo, boolean showLoading) {
        if (takePaid()) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
        }
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
