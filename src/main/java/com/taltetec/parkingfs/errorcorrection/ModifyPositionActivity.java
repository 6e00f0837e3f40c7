/*
 * Lets the user pick a new map position for a parking lot. onCreate reads the lot's stored
 * coordinates and address, creates the map and location client through MapNaviManager, attaches
 * the map to the frame, and then creates the geocoder. On the first location fix the client stops,
 * the user's position is drawn, and the camera animates to the lot's stored coordinates.
 * updateMapState records the map centre as strings and reverse-geocodes it, and the resulting
 * address replaces the text in tip_text. The top-right action returns the last recorded centre as
 * "lat" and "lng".
 */
package com.taltetec.parkingfs.errorcorrection;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dratavik.parkingwelogic.bean.data.ParkingDetail;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.map.MapNaviManager;
import com.taltetec.parkingfs.ui.BaseActivity;

public class ModifyPositionActivity extends BaseActivity implements BDLocationListener, OnGetGeoCoderResultListener{

	/**
	 * Used both for the initial zoom and for the zoom when the camera moves to the lot.
	 */
	public static final float mZoomLevel = 18f;
	LocationClient mLocClient;
	@ViewInject(R.id.tip_text)
	private TextView tip_text;
	GeoCoder mSearch = null;
	ParkingDetail detail = null;
	/**
	 * Written only by updateMapState and returned as String extras; they stay null until it runs.
	 */
	private String lat;
	private String lng;
	private String street;

	/**
	 * Read from the ParkingDetail extra in init(), which must run before any location fix arrives
	 * because onReceiveLocation recentres on them.
	 */
	private Double defaultLat;
	private Double defaultLng;
	private String defaultAddr;

	private MapView mMapView = null;
	private BaiduMap mBaiduMap = null;
	private FrameLayout frameLayout = null;
	boolean isFirstLoc = true;
	LatLng point = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_for_choosing);
		// initMapView must come before initView, which adds mMapView to the frame; the geocoder is
		// created last, by search().
		init();
		initMapView();
		initView();
		search();
	}


	private void init() {
		detail = (ParkingDetail) getIntent().getSerializableExtra("parkDetail");
		defaultLat = detail.getLat();
		defaultLng = detail.getLng();
		defaultAddr = detail.getAddr();
	}

	private void initMapView() {
		
		// The cast selects the Context overload of createMapView.
		mMapView=MapNaviManager.getInstance().createMapView((Context) this);
		mBaiduMap = mMapView.getMap();

		mBaiduMap.setOnMapStatusChangeListener(new MapStatusListener(this));

		mLocClient = MapNaviManager.getInstance().createLocationClient(this);
		
		// Sets the zoom before any fix arrives, so the map opens at level 18.
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(mZoomLevel));
		mLocClient.registerLocationListener(this);
		requestLocation();
	}

	@SuppressLint("InflateParams")
	private void initView() {
		setTopTitle(getResources().getString(R.string.map_for_choosing));
		addRightView();
		frameLayout = (FrameLayout) findViewById(R.id.frame);
		frameLayout.addView(mMapView);
		// Shows the lot's stored address until a reverse-geocode result replaces it.
		tip_text.setText(defaultAddr);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Added after the map view, so this layout is drawn on top of the map.
		View view = inflater.inflate(R.layout.error_correction_layout, null);
		frameLayout.addView(view);
	}

	@SuppressLint("InflateParams")
	private void addRightView() {
		View top_right_view_layout = getLayoutInflater().inflate(
				R.layout.error_title_right, null);
		setRightView(top_right_view_layout);
	}

	private void search() {

		// The no-argument overload only creates the geocoder and sets this activity as its
		// listener; the (lat, lng) overload sends the queries.
		mSearch = GeoCoder.newInstance();
		mSearch.setOnGetGeoCodeResultListener(this);
	}

	private void search(double lat, double lng) {
		LatLng point = new LatLng(lat, lng);
		mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(point));
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {

	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// Failed or empty lookups are ignored, leaving the previous address in tip_text.
		if (result == null
				|| result.error != SearchResult.ERRORNO.NO_ERROR
				|| result.getAddress() == null) {
			return;
		}
		tip_text.setText(result.getAddress());
		LogUtils.v("address：" + result.getAddress());
	}

	@Override
	protected void onDestroy() {
		if (mSearch != null) {
			mSearch.destroy();
		}
		mLocClient.stop();
		mBaiduMap.setMyLocationEnabled(false);
		mMapView.onDestroy();
		mMapView = null;
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		mMapView.onPause();
		// The listener is removed here and added back in onResume, so fixes are delivered only
		// while the screen is in the foreground.
		mLocClient.unRegisterLocationListener(this);
		super.onPause();
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// Stopping the client after a fix makes each request a single reading.
		if (mLocClient != null) {
			mLocClient.stop();
		}
		isFirstLoc = false;
		if (location == null || location == null || mBaiduMap == null)
			return;
		mBaiduMap.setMyLocationEnabled(true);
		MyLocationData locData = new MyLocationData.Builder()
				.accuracy(location.getRadius()).direction(100)
				.latitude(location.getLatitude())
				.longitude(location.getLongitude()).build();
		mBaiduMap.setMyLocationData(locData);

		// The camera goes to the lot's stored coordinates, not the device location, so the user
		// starts adjusting from the current position.
		LatLng myLatLng = new LatLng(defaultLat, defaultLng);
		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(myLatLng,
				mZoomLevel);
		mBaiduMap.animateMapStatus(mapStatusUpdate);
	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		mLocClient.registerLocationListener(this);
		super.onResume();
	}

	@Override
	public void onStop() {
		mLocClient.unRegisterLocationListener(this);
		mLocClient.stop();
		super.onStop();
	}

	/**
	 * Starts the client if it is not already running, then requests a fix while it runs.
	 */
	public void requestLocation() {
		if (!mLocClient.isStarted()) {
			isFirstLoc = true;
			mLocClient.start();
		}
		if (mLocClient != null && mLocClient.isStarted()) {
			isFirstLoc = true;
			mLocClient.requestLocation();
		} 
	}

	
	@Override
	protected void top_right_onClick() {
		super.top_right_onClick();
		Intent intent = new Intent();
		// Both values are Strings, not doubles.
		intent.putExtra("lat", lat);
		intent.putExtra("lng", lng);
		setResult(RESULT_OK, intent);
		finish();
	}



	protected void updateMapState(MapStatus ms) {

		LatLng target = ms.target;
		// The centre coordinates are stored by concatenating each double with "", so 39.9 becomes
		// "39.9".
		lat = target.latitude + "";
		lng = target.longitude + "";
		LogUtils.v("移动地图中心点坐标：" + lat + "--" + lng);
		search(target.latitude, target.longitude);
	}
}
