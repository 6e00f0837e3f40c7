/*
 * Counts down and, on each tick, writes the number of whole intervals left into a TextView. When
 * time runs out it shows 超时.
 */
package com.taltetec.parkingfs.ui.payfororder;

import android.os.CountDownTimer;
import android.widget.TextView;

public class PayCountDownTimer extends CountDownTimer {
	
	private TextView time;
	private long  countDownInterval;
	
	public PayCountDownTimer(long millisInFuture, long countDownInterval,
			TextView time) {
		
		super(millisInFuture, countDownInterval);
		this.time = time;
		this.countDownInterval=countDownInterval;
	}

	@Override
	public void onFinish() {
		time.setText("超时");
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division drops the remainder: with 1000 ms intervals, 59990 ms left shows 59.
		time.setText(String.valueOf(millisUntilFinished/countDownInterval));
	}
	

}
