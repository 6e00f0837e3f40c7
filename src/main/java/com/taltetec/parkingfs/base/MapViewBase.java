/*
 * Abstract map view driven by MapPresenter: it builds the Android view, selects pops and sets
 * their icons by index, draws overlays from Bundle parameters with optional icons, and reports
 * visibility.
 */
package com.taltetec.parkingfs.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

public abstract class MapViewBase implements MapControl {

	public abstract View createMapView(Context context);

	public abstract void setPopSelected(int type, Boolean isSelect);

	public abstract void setPopIcon(int type, Bitmap... icons);
	
	public abstract void showOverlay(Bundle param);

	public abstract void showOverlayWithIcons(Bundle param,
			Bitmap... icons);

	public abstract void setPopVisible(boolean isVisible);

	public abstract boolean isCityShown(String city);

	public abstract boolean isPointShown(double[] latlng);

	public abstract void setTrafficEnabled(boolean enabled);

	/**
	 * Index 0 is longitude and index 1 latitude, matching how MapPresenter reads the centre.
	 */
	public abstract double[] getCenter();

}
