/*
 * Finishes the search chain started by PoiResultListener. A reverse-geocoded address is turned
 * into a city event (code 2) and a district event (code 1, through handleCityAddress). The address
 * is then followed by onLocate with the stored lastLatLng and saved in SettingsStore. Forward
 * geocode results are ignored.
 */
package com.taltetec.parkingfs.ui.search;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.lidroid.xutils.util.LogUtils;
import com.taltetec.parkingfs.util.SettingsStore;
import com.taltetec.parkingfs.util.ToastUtils;

class ReverseGeoCodeListener implements OnGetGeoCoderResultListener {
	final MapSearchManager manager;

	ReverseGeoCodeListener(MapSearchManager manager) {
		this.manager = manager;
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult arg0) {

	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult arg0) {
		if (arg0 != null	 && arg0.error == SearchResult.ERRORNO.NO_ERROR) {
			String address = arg0.getAddress();
			if (address != null) {
				int i = manager.findCityIndex(address);
				// For "深圳市南山区…", findCityIndex gives 2, and "深圳市", including "市", is sent with
				// code 2.
				if (i > 0) {
					manager.callback.onEvent(address.substring(0, i + 1), 2);
				}
				manager.handleCityAddress(address);
				// lastLatLng was set by PoiResultListener just before it requested this reverse
				// geocode.
				manager.callback.onLocate(manager.lastLatLng.latitude,
						manager.lastLatLng.longitude);
				SettingsStore.setSearchAddress(address);
			}
			LogUtils.v("SearchPage--坐标转地址：" + address);
		} else {
			ToastUtils.showToast("抱歉，未能找到结果！", MapSearchManager.appContext);
		}

	}
}
