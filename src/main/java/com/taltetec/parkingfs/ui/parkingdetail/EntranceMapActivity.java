/*
 * Shows a map of a parking lot's entrances and then the user's own position. initMapView makes a
 * MapView the whole content view and adds one marker per entry in the "allentrance" parcelable
 * list. It zooms to 16.5 and centres on the last entrance, then requests a location fix. The first
 * fix stops the client, shows the my-location layer and animates to the first entrance. The
 * location listener is registered in initMapView and onResume and removed in onPause and onStop.
 * Marker taps go to EntranceMarkerClickListener.
 */
package com.taltetec.parkingfs.ui.parkingdetail;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dratavik.parkingwelogic.bean.data.Entrance;
import com.dratavik.parkingwelogic.bean.data.ParkingDetail;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.map.MapNaviManager;
import com.taltetec.parkingfs.ui.BaseActivity;

import java.util.ArrayList;

/** 
 * @类名 EntranceMapActivity.java
 * <p>
 *功能说明：停车入口出口地图
 */
public class EntranceMapActivity extends BaseActivity implements
		BDLocationListener {
	@ViewInject(R.id.base_top_title_tv)
	private TextView base_top_title_tv;
	private MapView mMapView = null;
	private BaiduMap mBaiduMap = null;
	LocationClient mLocClient;
	BitmapDescriptor mCurrentMarker;
	boolean isFirstLoc = true;// 是否首次定位
	/** 地图缩放级别 */
	public static final float mZoomLevel = 16.5f;
	
	String title = "";
	private ArrayList<Entrance> mAllEntrance;
	
	private void initMapView() {
		mMapView = MapNaviManager.getInstance().createMapView((Context) this);
		setContentView(mMapView);
		mBaiduMap = mMapView.getMap();
		mLocClient = MapNaviManager.getInstance().createLocationClient(this);
		mAllEntrance = this.getIntent().getExtras().getParcelableArrayList("allentrance");
		
		LatLng ll = null;
        // After the loop, ll holds the last entrance's position, which the initial centring uses.
        // The list needs at least one entry.
        for (int i = 0; i < mAllEntrance.size(); i++) {
        	ll = new LatLng(mAllEntrance.get(i).getLatitude(), mAllEntrance.get(i).getLongitude());
		    
		    BitmapDescriptor bd = BitmapDescriptorFactory
					.fromResource(R.drawable.park_in);
		    
		    MarkerOptions markOption = new MarkerOptions()
			.position(ll).icon(bd)
			.zIndex(9);
		    mBaiduMap.addOverlay(markOption);
		}
        // Zoom and centre are applied as two separate status updates: zoom first, then position.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(mZoomLevel));
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(ll));
        
        // The listener is registered before the request so that the first fix reaches
        // onReceiveLocation.
        mLocClient.registerLocationListener(this);
        requestLocation();
	}
	
	private void initView(){
		ParkingDetail parkingDetail = (ParkingDetail) this.getIntent().getSerializableExtra("parkDetail");
		base_top_title_tv.setText(parkingDetail.getName());
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initMapView();
		initView();
		// Set after initMapView because mBaiduMap is created there.
		mBaiduMap.setOnMarkerClickListener(new EntranceMarkerClickListener(this));
	}

	@Override
	protected void onDestroy() {
		// 退出时销毁定位
		mLocClient.stop();
		// 关闭定位图层
		mBaiduMap.setMyLocationEnabled(false);
		mMapView.onDestroy();
		mMapView = null;
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		mMapView.onPause();
		mLocClient.unRegisterLocationListener(this);
		super.onPause();
	}
	@Override
	public void onReceiveLocation(BDLocation location) {
		// 停止定位
		if(mLocClient!=null){
			// Stopping on the first fix makes each location request one-shot; requestLocation
			// starts the client again.
			mLocClient.stop();
		}
		isFirstLoc = false;
		if (null == location) {
			return;
		}
		if (location != null && null==location) {
			return;
		}
		if (mBaiduMap == null) {
			return;
		}
		// 开启定位图层
		mBaiduMap.setMyLocationEnabled(true);
		// Accuracy comes from the fix's radius, while the heading is fixed at 100 degrees
		// clockwise.
		MyLocationData locData = new MyLocationData.Builder()
				.accuracy(location.getRadius())
				// 此处设置开发者获取到的方向信息，顺时针0-360
				.direction(100).latitude(location.getLatitude())
				.longitude(location.getLongitude()).build();
		mBaiduMap.setMyLocationData(locData);
		mAllEntrance = this.getIntent().getExtras().getParcelableArrayList("allentrance");
		//移动到第一个入口点
		LatLng ll = new LatLng(mAllEntrance.get(0).getLatitude(), mAllEntrance.get(0).getLongitude());
				
		MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(ll,
				mZoomLevel);
		mBaiduMap.animateMapStatus(update);
		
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
	 * 定位
	 */
	public void requestLocation() {
		// A stopped client is started first, so the following check passes and an explicit request
		// is also sent.
		if (!mLocClient.isStarted()) {
			isFirstLoc = true;
			mLocClient.start();
		}
		if (mLocClient != null && mLocClient.isStarted()) {
			isFirstLoc = true;
			mLocClient.requestLocation();
		}
	}

}
