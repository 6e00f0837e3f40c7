/*
 * Handles the update dialog. Index 1 ("update now") starts the version check and raises
 * updateClickCount, so SetActivity stops showing the dialog; other buttons only log.
 */
package com.taltetec.parkingfs.ui.setting;

import com.lidroid.xutils.util.LogUtils;
import com.taltetec.parkingfs.util.UtilDialog;

class UpdateDialogListener implements UtilDialog.ButtonCallback {
	final SetActivity activity;

	UpdateDialogListener(SetActivity target) {
		activity = target;
	}

	@Override
	public void onButtonClick(int which) {
		LogUtils.v("更新...");
		switch (which) {
		case 1:
			activity.checkUpdate(activity.getApplicationContext());
			activity.updateClickCount++;
			break;
		}
	}
}
