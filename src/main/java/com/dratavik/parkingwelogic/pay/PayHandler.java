/*
 * Main-thread handler that turns a payment result into user feedback. Message 1 carries the raw
 * result string from PayRunnable, which PayResult parses. Status 9000 shows a success toast and
 * calls increaseWallets on the launching activity, 8000 shows a pending-confirmation toast, and
 * any other status shows a failure toast. Message 2 shows its object as a check result. All toasts
 * use PayLauncher.context, which pay sets.
 */
package com.dratavik.parkingwelogic.pay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.taltetec.parkingfs.ui.mywallet.BalanceRecharge;

class PayHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                PayResult payResult = new PayResult((String) msg.obj);
                payResult.parse();
                // resultStatus 为“9000”代表支付成功
                String resultStatus = payResult.getResultStatus();
                // TextUtils.equals also accepts a null status, which then falls through to the
                // failure branch.
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(PayLauncher.context, "支付成功", Toast.LENGTH_SHORT).show();
                    ((BalanceRecharge) PayLauncher.context).increaseWallets();
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    Toast.makeText(PayLauncher.context, "支付结果确认中", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(PayLauncher.context, "支付失败", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            // Shows msg.obj as a check result; PayRunnable only ever sends what = 1.
            case 2: {
                Toast.makeText(PayLauncher.context, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                break;
            }
            default:
                break;
        }
    }
}
