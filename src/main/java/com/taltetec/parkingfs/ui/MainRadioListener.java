/*
 * Handles bottom-tab selection for MainMapActivity. The map and user info tabs check their radio
 * button, jump the pager to page 0 or 1 without animation, record that index and call
 * app.setForeground(true). The third tab instead opens another activity, chosen by the stored
 * login flag.
 */
package com.taltetec.parkingfs.ui;

import android.content.Intent;

import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.loginandregister.UserLogin;
import com.taltetec.parkingfs.ui.vehiclemanagement.VehicleManagement;

class MainRadioListener implements CustomRadioGroup.SelectionCallback {
	final MainMapActivity activity;

	MainRadioListener(MainMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelected(CustomRadioGroup customRadioGroup, int checkedId) {
		// Ids other than the three handled ones fall through the switch with no effect.
		switch (checkedId) {
		case R.id.map:
			activity.RBMap.setChecked(true);
			activity.mPager.setCurrentItem(0, false);
			activity.mCurrentFragment = 0;
			activity.app.setForeground(true);
			break;
		case R.id.userinfo:
			activity.RBUseInfo.setChecked(true);
			activity.mPager.setCurrentItem(1, false);
			activity.mCurrentFragment = 1;
			activity.app.setForeground(true);
			break;
		case R.id.cat:
			// A missing isLogin key in the INIT preferences defaults to false, so it counts as
			// logged out and opens UserLogin with isCat set to true. Otherwise VehicleManagement
			// opens directly.
			if (!PrefsUtils.getPrefs(PrefsFile.INIT).getBoolean(
					"isLogin", false)) {
				Intent intent = new Intent(activity, UserLogin.class);
				intent.putExtra("isCat", true);
				activity.startActivity(intent);
			} else {
				activity.startActivity(new Intent(activity,
						VehicleManagement.class));
			}
			break;
		}
	}
}
