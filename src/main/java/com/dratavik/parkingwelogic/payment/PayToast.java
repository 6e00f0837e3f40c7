/*
 * Shows a message as a short Android Toast; it has to be called on a thread with a Looper,
 * normally the UI thread.
 */
package com.dratavik.parkingwelogic.payment;

import android.content.Context;
import android.widget.Toast;

public class PayToast {

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
