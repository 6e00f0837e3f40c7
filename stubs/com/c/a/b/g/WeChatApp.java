/*
 * Stand-in (not app code) for the WeChat app's side of a payment: it answers a pay request by
 * starting the requesting app's wxapi.WXPayEntryActivity with the result, UNPAID (errCode -2, the
 * user left) unless a test's own call to setNextPaid marked the next payment paid (errCode 0).
 */
package com.c.a.b.g;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public final class WeChatApp {

    private static boolean nextPaid;

    private WeChatApp() {
    }

    /** For tests only: the next payment succeeds. */
    public static synchronized void setNextPaid() {
        nextPaid = true;
    }

    private static synchronized boolean takePaid() {
        boolean paid = nextPaid;
        nextPaid = false;
        return paid;
    }

    static boolean pay(Context context, PayReq req) {
        if (req.prepayId == null || req.sign == null) {
            return false;
        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("wechat_pay_err_code", takePaid() ? 0 : -2);
        intent.putExtra("wechat_pay_prepay_id", req.prepayId);
        intent.putExtra("wechat_pay_ext_data", req.extData);
        context.startActivity(intent);
        return true;
    }

    /** Reads the answer that pay put in the entry activity's intent. */
    static boolean deliver(Intent intent, PayRespHandler handler) {
        if (intent == null || !intent.hasExtra("wechat_pay_err_code")) {
            return false;
        }
        PayResp resp = new PayResp();
        resp.errCode = intent.getIntExtra("wechat_pay_err_code", -1);
        resp.prepayId = intent.getStringExtra("wechat_pay_prepay_id");
        resp.extData = intent.getStringExtra("wechat_pay_ext_data");
        handler.onResp(resp);
        return true;
    }
}
