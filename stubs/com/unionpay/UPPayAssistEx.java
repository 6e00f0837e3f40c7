/*
 * Stand-in (not app code) for the UnionPay payment plugin's launcher. It opens the stand-in plugin
 * screen, which answers "fail" (unpaid) for every transaction number unless a test's own call to
 * setPaid marked it paid.
 */
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

import java.util.HashSet;
import java.util.Set;

public class UPPayAssistEx {

    public static final int REQUEST_CODE = 10;

    private static final Set<String> PAID = new HashSet<>();

    /** For tests only: the plugin answers "success" for this transaction number. */
    public static synchronized void setPaid(String tn) {
        PAID.add(tn);
    }

    static synchronized boolean isPaid(String tn) {
        return tn != null && PAID.contains(tn);
    }

    public static int startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
        // spId, sysProvider and mode are ignored here; UnionPay's plugin picks its live or test
        // environment from mode.
        Intent intent = new Intent(activity, PluginActivity.class);
        intent.putExtra("tn", tn);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, REQUEST_CODE);
        return 0;
    }
}
