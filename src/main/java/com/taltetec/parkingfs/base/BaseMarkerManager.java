/*
 * Holds the shared marker list, and the selected marker that stays null until set, for marker
 * manager subclasses.
 */
package com.taltetec.parkingfs.base;

import com.taltetec.parkingfs.map.MapNaviManager.OfflineCityItem;

import java.util.ArrayList;

public abstract class BaseMarkerManager implements MarkerManager {

	public ArrayList<OfflineCityItem> markers = new ArrayList<OfflineCityItem>();
	public OfflineCityItem selectedMarker = null;

}
