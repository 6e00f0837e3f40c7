/*
 * Shows text as a short toast, and does nothing for a null activity or a null or empty text.
 */
package com.talvelor.ble;

import android.app.Activity;
import android.widget.Toast;

/**
 * Short notices to the user.
 */
public class Notices {

    static void show(Activity activity, String text) {
        if (activity != null && text != null && !text.isEmpty()) {
            Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
        }
    }
}
