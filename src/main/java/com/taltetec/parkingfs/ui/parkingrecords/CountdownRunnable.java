package com.taltetec.parkingfs.ui.parkingrecords;

import android.os.Handler;

import com.taltetec.parkingfs.util.DateTimeUtil;

/**
 * Runnable that updates the countdown timer text every second.
 * <p>
 * Counts down the remaining time and updates the TextView with the
 * formatted time remaining using DateTimeUtil.formatTimeOfDay.
 */
class CountdownRunnable implements Runnable {
	final ParkingDetailsInfoActivity activity;
	private final long[] remainingSeconds;
	private final Handler handler;

	CountdownRunnable(ParkingDetailsInfoActivity activity, long[] remainingSeconds, Handler handler) {
		this.activity = activity;
		this.remainingSeconds = remainingSeconds;
		this.handler = handler;
	}

	@Override
	public void run() {
		// The count stops at zero and the runnable is not posted again; the array is shared so the
		// caller sees the remaining value.
		if (remainingSeconds[0] > 0) {
			remainingSeconds[0]--;
			// The decremented value is shown, so from 60 the first tick displays 59 seconds'
			// worth.
			String timeText = DateTimeUtil.formatTimeOfDay((int) remainingSeconds[0]);
			activity.parking_details_info_time.setText(timeText);
			handler.postDelayed(this, 1000L);
		}
	}
}
