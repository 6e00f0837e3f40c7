/*
 * Builds an Alipay order string and signs it with an MD5 hex digest of the string plus a key.
 * PayTask runs on a new thread because its pay call blocks until the user finishes. The raw result
 * string goes back through the caller's Handler, so it is handled on that Handler's thread.
 * tradeNo is a static field that every pay call overwrites, so it only ever names the most recent
 * order.
 */
package com.dratavik.parkingwelogic.payment;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.taltetec.parkingfs.PathAddress;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * Alipay payment: builds and signs the order, pays it on a worker thread and posts the result
 * string to the handler as message 4096.
 */
public class PayUtils {

    public static final int SDK_PAY_FLAG = 0x1000;

    // 商户PID、收款账号、签名密钥 (placeholders)
    private static final String PARTNER = "YOUR_ALIPAY_PARTNER";
    private static final String SELLER = "YOUR_ALIPAY_SELLER";
    private static final String SIGN_KEY = "YOUR_ALIPAY_KEY";

    /** out_trade_no of the last order. */
    public static String tradeNo;

    /**
     * @param type 1 wallet top-up, 2 parking fee: picks the server's notify address
     */
    public static void pay(final Activity activity, final Handler handler, String subject, String body,
            String price, int type) {
        tradeNo = getOutTradeNo();
        // Only type 1 selects the wallet notify path; every other value falls through to the order
        // path.
        String orderInfo = getOrderInfo(subject, body, price, tradeNo,
                PathAddress.getUrlPath() + (type == 1 ? "/notify/wallet" : "/notify/order"));
        // The signature covers orderInfo exactly as it was built, so changing the field order or
        // quoting changes the sign.
        final String payInfo = orderInfo + "&sign=\"" + sign(orderInfo) + "\"&sign_type=\"MD5\"";
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = new PayTask(activity).pay(payInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        }).start();
    }

    static String getOrderInfo(String subject, String body, String price, String outTradeNo, String notifyUrl) {
        return "partner=\"" + PARTNER + "\"" + "&seller_id=\"" + SELLER + "\"" + "&out_trade_no=\"" + outTradeNo
                + "\"" + "&subject=\"" + subject + "\"" + "&body=\"" + body + "\"" + "&total_fee=\"" + price + "\""
                + "&notify_url=\"" + notifyUrl + "\"" + "&service=\"mobile.securitypay.pay\""
                + "&payment_type=\"1\"" + "&_input_charset=\"utf-8\"" + "&it_b_pay=\"30m\"";
    }

    /** 订单号：时间 + 随机数 */
    static String getOutTradeNo() {
        String key = new SimpleDateFormat("MMddHHmmss", Locale.getDefault()).format(new Date());
        // Ten time digits are followed by nextInt's 0-99999 with no zero padding, so the number is
        // 11 to 15 characters long.
        return key + new Random().nextInt(100000);
    }

    private static String sign(String content) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest((content + SIGN_KEY).getBytes("UTF-8"))) {
                // Each byte is masked to 0-255 and written as two lowercase hex digits, which
                // gives a 32-character sign.
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            // Wraps the checked digest and encoding exceptions in an unchecked one, so pay fails
            // before any thread starts.
            throw new IllegalStateException(e);
        }
    }
}
