/*
 * Handles offline-map state callbacks from the Baidu map SDK and writes the results back into the
 * owning OfflineMapManager's markers, selection and callback. For a download-update event, `state`
 * is treated as a city ID: the matching marker is found, its download progress is read from the
 * offline map, and its flags and the selected marker are updated. The affected markers are then
 * reported through onMarkersChanged. onDismiss runs after every event, whatever its type.
 */
package com.taltetec.parkingfs.map;

import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;

import java.util.ArrayList;

class OfflineMapStateListener implements MKOfflineMapListener {
	final OfflineMapManager owner;

	OfflineMapStateListener(OfflineMapManager manager) {
		this.owner = manager;
	}

	@Override
	public void onGetOfflineMapState(int type, int state) {
		switch (type) {
		case MKOfflineMap.TYPE_DOWNLOAD_UPDATE:
			// 离线地图下载状态更新
			ArrayList<MapNaviManager.OfflineCityItem> info = new ArrayList<MapNaviManager.OfflineCityItem>();
			for (MapNaviManager.OfflineCityItem item : owner.markers) {
				// For TYPE_DOWNLOAD_UPDATE the `state` argument holds a city ID, so it is compared
				// against each record's cityID.
				if (state != item.record.cityID) {
					continue;
				}

				MKOLUpdateElement update = owner.offlineMap
						.getUpdateInfo(state);
				if (update != null) {
					// A ratio of 100 clears all three flags, adds the item to the report and
					// reselects it. The selected marker is cleared only when the item is the last
					// one in markers.
					if (100 == update.ratio) {
						item.downloading = false;
						item.downloaded = false;
						item.available = false;
						info.add(item);
						if (owner.markers.indexOf(item) == owner.markers.size() - 1) {
							owner.selectedMarker = null;
						}
						owner.callback.onMarkerSelected(item);
					} else {
						item.downloading = false;
						owner.selectedMarker = item;
					}
				}
				// Only the first marker with a matching city ID is handled; the loop stops there
				// even when getUpdateInfo returned null.
				break;
			}
			// info holds at most one item and is empty when no marker matched or the download is
			// below 100. It is still reported in that case.
			owner.callback.onMarkersChanged(info);
			break;
		default:
			break;
		}
		owner.callback.onDismiss();
	}
}
