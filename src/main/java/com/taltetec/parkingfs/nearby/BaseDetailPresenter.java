/*
 * Shared base for presenters of one map pop-up item, identified by `position` in MapPresenter's
 * pop list. Subclasses implement DetailView and getDetailInfo by casting the item at that index to
 * their own bean type. This base supplies page launching plus the navigation and destination
 * helpers, which take a [lat, lng] array.
 */
package com.taltetec.parkingfs.nearby;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;

import com.taltetec.parkingfs.adapter.InfoPagerAdapter;
import com.taltetec.parkingfs.base.MapControl;
import com.taltetec.parkingfs.base.MapPresenter;
import com.taltetec.parkingfs.ui.navigation.NaviTextActivity;

public abstract class BaseDetailPresenter implements DetailView{
	protected Context context = null;
	protected int position;
	/**
	 * Set through setProgressListener; subclasses null-check it before reporting loading state or
	 * item changes.
	 */
	protected InfoPagerAdapter.ItemCallback progressListener = null;

	/**
	 * Texts for one pop-up card; enabled is true unless a subclass clears it.
	 */
	public static class DetailInfo {
		public String title;
		public SpannableStringBuilder apartText;
		public SpannableStringBuilder priceText;
		public SpannableStringBuilder leftText;
		public String tip;
		public boolean enabled = true;
	}

	public BaseDetailPresenter(Context context, int position) {
		this.context = context;
		this.position = position;
	}

	/**
	 * Returns the unit unchanged. Subclasses append its result to the distance value, so an
	 * override changes only the unit part of apartText.
	 */
	protected String formatUnit(String unit) {
		return unit;
	}

	protected void startPage(Context ctx, Class<?> targetPage, Bundle bundle) {
		Intent intent = new Intent(ctx, targetPage);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		ctx.startActivity(intent);
	}

	public void setProgressListener(InfoPagerAdapter.ItemCallback listener) {
		this.progressListener = listener;
	}
	
	/**
	 * 选择目的地
	 */
	public void	saveDestination(double[] geoLocation){
		// getMyLocation is indexed as [lng, lat] while geoLocation arrives as [lat, lng]. The min
		// fields therefore carry the current position and the max fields carry the destination,
		// rather than a true bounding box.
		MapControl.Bounds data = new MapControl.Bounds();
		Double[] my_GeoPoint = MapPresenter.getInstance().getMyLocation();
		data.minLng = my_GeoPoint[0];
		data.minLat = my_GeoPoint[1];
		data.maxLng = geoLocation[1];
		data.maxLat = geoLocation[0];
		MapPresenter.getInstance().init(context, data);
	}
	
	public void startNavigation(double[] nav_geoPoint,String name) {
		// Current position goes in as separate lat/lng doubles; the destination array is passed
		// through in the [lat, lng] order the caller built.
		Bundle bun = new Bundle();
		Double[] myLocation = MapPresenter.getInstance().getMyLocation();
		bun.putDouble("locatonLat", myLocation[1]);
		bun.putDouble("locationLng", myLocation[0]);
		bun.putDoubleArray("nav_gp", nav_geoPoint);
		bun.putString("name", name);
		startPage(context, NaviTextActivity.class, bun);
	}
	
	public abstract DetailInfo getDetailInfo();
	
}
