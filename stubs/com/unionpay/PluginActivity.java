/*
 * Stand-in (not app code) for the UnionPay payment plugin's screen: it returns at once with the
 * extra pay_result, "fail" unless a test marked the transaction paid with UPPayAssistEx.setPaid.
 */
package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PluginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        // Never gives "cancel", the plugin's answer when the user quits.
        result.putExtra("pay_result", UPPayAssistEx.isPaid(getIntent().getStringExtra("tn")) ? "success" : "fail");
        setResult(RESULT_OK, result);
        finish();
    }
}
