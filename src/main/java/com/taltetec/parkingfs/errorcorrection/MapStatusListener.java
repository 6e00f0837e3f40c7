/*
 * Forwards the map state to ModifyPositionActivity.updateMapState only when a map change finishes.
 * The start and in-progress callbacks are empty, so the activity is told once per completed
 * gesture or status change, not on every intermediate frame.
 */
package com.taltetec.parkingfs.errorcorrection;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;

// 地图状态改变监听
class MapStatusListener implements BaiduMap.OnMapStatusChangeListener {
	final ModifyPositionActivity activity;

	MapStatusListener(ModifyPositionActivity activity) {
		this.activity = activity;
	}

	/**
	 * 手势操作地图，设置地图状态等操作导致地图状态开始改变。
	 * 
	 * @param status
	 *            地图状态改变开始时的地图状态
	 */
	@Override
	public void onMapStatusChangeStart(MapStatus status) {
	}

	@Override
	public void onMapStatusChange(MapStatus status) {
	}

	/**
	 * 地图状态改变结束
	 * 
	 * @param status
	 *            地图状态改变结束后的地图状态
	 */
	@Override
	public void onMapStatusChangeFinish(MapStatus status) {
		activity.updateMapState(status);
	}

}
