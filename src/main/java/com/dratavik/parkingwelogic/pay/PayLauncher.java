/*
 * Entry point for payment: pay stores the activity in the static context and then runs a
 * PayRunnable on a new thread. The result comes back through the static PayHandler, which reads
 * the same context.
 */
package com.dratavik.parkingwelogic.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;

public class PayLauncher {

    static Context context = null;

    /**
     * Passed unchanged as the second argument of PayTask's constructor.
     */
    static String payType = "01";

    @SuppressLint("HandlerLeak")
    static Handler handler = new PayHandler();

    /**
     * Each call replaces the shared context, so the handler reports to whichever activity called
     * pay most recently.
     */
    public static void pay(Activity ct, String orderInfo) {
        context = ct;
        Runnable payRunnable = new PayRunnable(orderInfo);
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
