/*
 * Receives offline map state events registered by initOfflineMap and only logs each event's type
 * and state; the stored owner is not read here.
 */
package com.taltetec.parkingfs.map;

import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.lidroid.xutils.util.LogUtils;

class OfflineMapListener implements MKOfflineMapListener {
	

	final MapNaviManager owner;
	
	OfflineMapListener(MapNaviManager owner){
		this.owner = owner;
	}
	
	@Override
	public void onGetOfflineMapState(int type, int state) {
		LogUtils.d("------>onGetOfflineMapState():"+type+";"+state);
	}

}
