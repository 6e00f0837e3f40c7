/*
 * Runs the blocking PayTask call off the main thread and posts whatever it returns to
 * PayLauncher.handler as message 1.
 */
package com.dratavik.parkingwelogic.pay;

import android.app.Activity;
import android.os.Message;

import com.galnefen.sevenpay.app.PayTask;

class PayRunnable implements Runnable {
    private final String payInfo;

    PayRunnable(String orderInfo) {
        payInfo = orderInfo;
    }

    /**
     * The activity and payType are read from PayLauncher's statics when the thread runs, not when
     * the runnable was created.
     */
    @Override
    public void run() {
        // 构造PayTask 对象
        PayTask alipay = new PayTask((Activity) PayLauncher.context, PayLauncher.payType);
        // 调用支付接口，获取支付结果
        String result = "ERROR";
        // result starts as ERROR, so if pay throws, the handler still receives a message and does
        // not wait forever.
        try {
            result = alipay.pay(payInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sending to the handler moves the result back to the thread that created PayHandler,
        // where the toasts are shown.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        PayLauncher.handler.sendMessage(msg);
    }
}
