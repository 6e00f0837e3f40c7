/*
 * Handles the location prompt's buttons for MainMapActivity. Only button index 0 acts, by calling
 * opnSetGPs; other indices are ignored.
 */
package com.taltetec.parkingfs.ui;

import com.taltetec.parkingfs.util.UtilDialog;

/**
 * 定位弹框回调
 */
class GpsPromptCallback implements UtilDialog.ButtonCallback {
	final MainMapActivity activity;

	GpsPromptCallback(MainMapActivity activity) {
		this.activity = activity;
	}

	@Override public void onButtonClick(int which) {
		switch (which) {
			case 0:
				activity.opnSetGPs();
				break;
		}
	}
}
