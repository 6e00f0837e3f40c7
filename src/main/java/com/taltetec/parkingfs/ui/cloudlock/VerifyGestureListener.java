/*
 * Receives gesture-lock events for the verify screen and chooses between a local check and a
 * network one. When a non-empty password was passed in, match and mismatch events decide the
 * outcome here. An empty password, or mtype 2, sends the drawn pattern to activity.check instead.
 * Wrong local attempts share the activity's number counter and shaking tip with
 * VerifyCloudLockHandler, and running out logs the user out.
 */
package com.taltetec.parkingfs.ui.cloudlock;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.loginandregister.UserLogin;
import com.taltetec.parkingfs.util.LogoutHelper;

class VerifyGestureListener implements GestureLock.GestureLockListener {
	
	final VerifyCloudLockActivity activity;
	private final String password;
	
	VerifyGestureListener(VerifyCloudLockActivity activity, String password) {
		this.activity = activity;
		this.password = password;
	}

	@Override
	public void onPatternMatched() {
		activity.mGestureContentView.showErrorDelayed(0L);
		// Only type 1 opens CarCloudLock; other types leave the screen as it is.
		switch (activity.mtype) {
		case 1:
			Intent intent = new Intent(activity, CarCloudLock.class);
			activity.startActivity(intent);
			activity.finish();
			break;
		}
	}

	@Override
	public void onPatternSet(String passWord) {
		
	}

	// 错误绘制
	@Override
	public void onPatternMismatched() {
		activity.mGestureContentView.showErrorDelayed(1300L);
		switch (activity.mtype) {
		case 1:
			// With an empty password the pattern goes to the network check instead, so no try is
			// spent here.
			if (!"".equals(password)) {
				
				activity.tip.setVisibility(View.VISIBLE);
				activity.tip.setTextColor(Color.parseColor("#c70c1e"));
				activity.number--;// 手势密码错误计数
				
				if (activity.number == 0) {
					LogoutHelper.logout(activity);
					activity.startActivity(new Intent(activity, UserLogin.class));
					activity.finish();
				}
				activity.tip.setText("密码错误，你还可以输入" + activity.number + "次");
				Animation shake = AnimationUtils.loadAnimation(activity,
						R.anim.shake);
				activity.tip.startAnimation(shake);
			}
		}
		
	}

	@Override
	public void onPatternEntered(String password1) {
		switch (activity.mtype) {
		case 1:
			/*手势校验*/
			if (!"".equals(password)) {
				
			} else {
				/*联网校验*/
				activity.check(password1);
			}
			
			break;
			
		case 2:
			/*联网校验*/
			activity.check(password1);
			break;
		}
	}
}
