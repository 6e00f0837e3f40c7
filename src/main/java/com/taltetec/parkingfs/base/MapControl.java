/*
 * Lifecycle, padding, overlay clearing and location calls shared by the map presenter and map
 * views, plus a longitude/latitude bounds holder passed to init.
 */
package com.taltetec.parkingfs.base;

import android.content.Context;

public interface MapControl {

	public void init(Context context, Bounds bounds);
	
	public void onResume();

	public void onPause();

	public void setPadding(int left,int top, int right,int bottom);
	
	public void clearOverlays();

	public Double[] getMyLocation();
	
	public static class Bounds {
		public Double minLng;
		public Double maxLng;
		public Double minLat;
		public Double maxLat;
	}
	
}
