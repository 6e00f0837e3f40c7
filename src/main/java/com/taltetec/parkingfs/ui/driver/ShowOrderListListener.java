/*
 * When the dialog button is pressed, opens the order list, sets result code 2 with the same intent
 * for the caller, and closes the call-driver screen.
 */
package com.taltetec.parkingfs.ui.driver;

import android.content.Intent;

import com.taltetec.parkingfs.util.UtilDialog;

class ShowOrderListListener implements UtilDialog.ButtonCallback {
    final CallDriverServerActivity activity;

    ShowOrderListListener(CallDriverServerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(int which) {
        Intent i = new Intent(activity, MyOrderActivity.class);
        activity.setResult(2, i);
        activity.startActivity(i);
        activity.finish();
        
    }
}
