/*
 * Click handler on the query-detail screen that opens a list dialog of the stored payment-time
 * strings.
 */
package com.taltetec.parkingfs.ui.parkingrecords;

import android.app.AlertDialog;
import android.view.View;

/**
 * Opens a plain list dialog of payment times; items have no click action.
 */
class QueryDetailPaymentTimeClickListener implements View.OnClickListener {
    final ParkingRecordsQueryDetail detail;
    private final String[] paymentTimes;

    QueryDetailPaymentTimeClickListener(final ParkingRecordsQueryDetail detail, final String[] paymentTimes) {
        this.detail = detail;
        // The array given here is shown as is, and no copy is made in this class.
        this.paymentTimes = paymentTimes;
    }

    @Override
    public void onClick(View v) {
        // The detail activity is used as the dialog's context.
        AlertDialog.Builder builder = new AlertDialog.Builder(detail);
        // The items and the button are passed null listeners, so tapping them runs no code of this
        // class.
        builder.setTitle("缴费时间")
            .setItems(paymentTimes, null)
            .setNegativeButton("确定", null)
            .show();
    }
}
