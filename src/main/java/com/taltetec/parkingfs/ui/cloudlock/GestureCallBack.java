/*
 * Runs the two-step gesture setup on SetCloudLockActivity's fields. mIsFirstInput chooses the
 * step. The first stroke is checked by isInputPassValidate and, if it passes, stored in
 * mFirstPassword. The second stroke is compared with mFirstPassword, and save is called only on an
 * exact match. Each outcome updates the tip text and calls showErrorDelayed: 0 on success, 1300 ms
 * on an error.
 */
package com.taltetec.parkingfs.ui.cloudlock;

import android.graphics.Color;

/**
 * Set-mode gesture listener: the first stroke (at least 4 nodes) is kept, the second must repeat
 * it before the password is saved. Every stroke is cleared afterwards.
 */
class GestureCallBack implements GestureLock.GestureLockListener {

	final SetCloudLockActivity activity;

	GestureCallBack(SetCloudLockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPatternSet(String pattern) {
		// A first stroke that fails validation leaves mIsFirstInput true, so the next stroke is
		// treated as a first stroke again.
		if (activity.mIsFirstInput && !activity.isInputPassValidate(pattern)) {
			activity.tip.setTextColor(Color.parseColor("#c70c1e"));
			activity.tip.setText("最少连接4个点，请重新绘制");
			activity.mGestureContentView.showErrorDelayed(1300L);
		} else if (activity.mIsFirstInput) {
			activity.mFirstPassword = pattern;
			activity.updateCodeList(pattern);
			// After this, every later stroke is checked against mFirstPassword, including after a
			// mismatch, since nothing here sets mIsFirstInput back to true.
			activity.mIsFirstInput = false;
			activity.tip.setTextColor(Color.parseColor("#333333"));
			activity.tip.setText("请再次绘制解锁图案");
			activity.mGestureContentView.showErrorDelayed(0L);
		} else if (pattern.equals(activity.mFirstPassword)) {
			activity.mGestureContentView.showErrorDelayed(0L);
			activity.save();
		} else {
			activity.tip.setTextColor(Color.parseColor("#c70c1e"));
			activity.tip.setText("与上一次绘制不一致，请重新绘制");
			activity.mGestureContentView.showErrorDelayed(1300L);
		}
	}

	@Override
	public void onPatternEntered(String pattern) {
	}

	@Override
	public void onPatternMatched() {
	}

	@Override
	public void onPatternMismatched() {
	}
}
