/*
 * Handles Baidu POI search results for MapSearchManager. It only uses the first POI: its location,
 * its city and its name. Each result first sends message 0 to the manager's callback. A usable
 * first POI is saved to the manager, its name is written to preferences and a reverse geocode of
 * its location is started. Detail results only show a toast.
 */
package com.taltetec.parkingfs.ui.search;

import android.os.Message;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.util.ToastUtils;

class PoiResultListener implements OnGetPoiSearchResultListener {
	final MapSearchManager manager;

	PoiResultListener(MapSearchManager manager) {
		this.manager = manager;
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult arg0) {
		if (arg0.error != SearchResult.ERRORNO.NO_ERROR) {
			ToastUtils.showToast("哎呦，没有找到这个位置~~", MapSearchManager.appContext);
		} else {
			ToastUtils.showToast("成功，查看详情页面", MapSearchManager.appContext);
		}
	}

	@Override
	public void onGetPoiResult(PoiResult arg0) {
		// Message 0 is sent before any check, so the callback hears of every response, including a
		// null or empty one.
		Message message = new Message();
		message.what = 0;
		LogUtils.i("------00000");
		manager.callback.onMessage(message);
		// Error codes other than RESULT_NOT_FOUND with a non-empty list fall through to get(0).
		if (arg0 == null||arg0.getAllPoi()==null||arg0.getAllPoi().isEmpty()
				|| arg0.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
			ToastUtils.showToast("周边暂无停车场数据", MapSearchManager.appContext);
		} else {
			if (arg0.getAllPoi().get(0).location != null) {
				// lastLatLng must be set before the reverse geocode starts, because
				// ReverseGeoCodeListener reads it when the address comes back.
				manager.lastLatLng = arg0.getAllPoi().get(0).location;
				PrefsUtils
						.getEditor(PrefsFile.INIT)
						.putString("search_text",
								arg0.getAllPoi().get(0).name).commit();
				manager.cityName = arg0.getAllPoi().get(0).city;
				// Event code 3 carries the city of the first POI.
				manager.callback.onEvent(manager.cityName, 3);
				// The reverse geocode result arrives in the listener that init registered on
				// geoCoder.
				manager.geoCoder
						.reverseGeoCode(new ReverseGeoCodeOption()
								.location(arg0.getAllPoi().get(0).location));
			} else {
				ToastUtils.showToast("周边暂无停车场数据", MapSearchManager.appContext);
			}
		}
	}
}
