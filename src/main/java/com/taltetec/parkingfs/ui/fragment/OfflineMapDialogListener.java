/*
 * Button callback for the offline map prompt: button 0 opens OfflineMapActivity, and every other
 * button does nothing.
 */
package com.taltetec.parkingfs.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;

import com.lidroid.xutils.util.LogUtils;
import com.taltetec.parkingfs.ui.tools.OfflineMapActivity;
import com.taltetec.parkingfs.util.UtilDialog;

class OfflineMapDialogListener implements UtilDialog.ButtonCallback{
	final MapFragment owner;
	private final String cityName;
	
	OfflineMapDialogListener(MapFragment fragment,String city) {
		owner=fragment;
		cityName = city;
	}

	@Override
	public void onButtonClick(int which) {
		switch (which) {
		case 0:
			Intent intent = new Intent(owner.getActivity(),
					OfflineMapActivity.class);
			// The city name and the auto-download flag are sent together, and only for a non-empty
			// name; otherwise the activity starts with no extras.
			if (!TextUtils.isEmpty(cityName)) {
				intent.putExtra("current_city_name",
						cityName);
				intent.putExtra(
						"current_city_is_autodown", true);
			}
			LogUtils.v("弹出离线地图下载提示!");
			owner.getActivity().startActivity(intent);
			break;

		default:
			break;
		}
	}
}
