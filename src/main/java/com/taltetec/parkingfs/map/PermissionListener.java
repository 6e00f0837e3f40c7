/*
 * Registered with the map manager by initBMapManager; it ignores the permission error code it
 * receives.
 */
package com.taltetec.parkingfs.map;

import com.baidu.lbsapi.MKGeneralListener;

class PermissionListener implements MKGeneralListener {
	
	final MapNaviManager owner;
	
	PermissionListener(MapNaviManager owner){
		this.owner = owner;
	}
	
	@Override
	public void onGetPermissionState(int iError) {
	}

}
