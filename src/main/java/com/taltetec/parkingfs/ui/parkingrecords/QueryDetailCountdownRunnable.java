/*
 * A one-second countdown that shows the remaining time in the detail screen's time view, running
 * on whatever thread the given handler belongs to.
 */
package com.taltetec.parkingfs.ui.parkingrecords;

import android.os.Handler;

import com.taltetec.parkingfs.util.DateTimeUtil;

/**
 * Counts down one second per run and reschedules itself until the shared counter reaches zero.
 */
class QueryDetailCountdownRunnable implements Runnable {
    /**
     * A one-element array so the caller and this runnable share and change the same count.
     */
    private final long[] remainingSeconds;
    private final Handler handler;

    final ParkingRecordsQueryDetail detail;
    /**
     * The caller keeps the same array and handler, so it can read the count and remove the
     * callbacks from the handler.
     */
    QueryDetailCountdownRunnable(final ParkingRecordsQueryDetail detail, final long[] remainingSeconds, final Handler handler) {
        this.detail = detail;
        this.remainingSeconds = remainingSeconds;
        this.handler = handler;
    }

    @Override
    public void run() {
        // Example: starting at 2, the first run shows 1, the second shows 0, and the third run
        // does nothing and stops rescheduling. A count of 0 at the start never changes the view.
        if (remainingSeconds[0] > 0) {
            --remainingSeconds[0];
            // For example, a count of 3661 becomes 3660 before it is formatted.
            final String timeText = DateTimeUtil.formatTimeOfDay((int)remainingSeconds[0]);
            detail.parking_details_info_time.setText(timeText);
            // Each run posts itself again, so only one post should be pending at a time or the
            // count drops faster.
            handler.postDelayed(this, 1000);
        }
    }
}
