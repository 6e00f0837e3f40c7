/*
 * Wraps the map and navigation SDK for the app. Static helpers start the navigation engine, plan
 * routes and open a caller-given activity with navigation parameters, while the lazily created
 * singleton holds the map manager, offline map and default center used to build map views and
 * location clients. EngineInitListener sets engineReady after initNavi succeeds, and
 * startNavigatorWithMode launches only once it is set. initMapSdk runs SDK setup before the
 * manager and offline map are built, and toCalcMode maps route types 0–3 to engine calc modes.
 */
package com.taltetec.parkingfs.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.baidu.lbsapi.BMapManager;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.model.LatLng;
import com.baidu.navisdk.BNaviPoint;
import com.baidu.navisdk.BaiduNaviManager;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.comapi.routeplan.IRouteResultObserver;
import com.baidu.navisdk.model.RoutePlanModel;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.navisdk.ui.widget.RoutePlanObserver;
import com.baidu.nplatform.comapi.map.MapGLSurfaceView;
import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.network2.AppVersionFormatter;
import com.taltetec.parkingfs.base.MapType;

import java.util.ArrayList;
import java.util.List;

public class MapNaviManager extends MapType {

	/**
	 * Created by getInstance on its first call; the private constructor leaves that as the only
	 * way to obtain an instance.
	 */
	private static MapNaviManager instance;
	
	/**
	 * Camera tilt read by createMapOptions, so it applies to every map view built after it is set.
	 */
	public static float overlook = 0;
	/**
	 * Set to true by EngineInitListener once engine initialization succeeds;
	 * startNavigatorWithMode refuses to launch while it is false.
	 */
	public static boolean engineReady = false;
	
    private BMapManager mapManager = null;
	/**
	 * Initial center for new map views, given as latitude then longitude.
	 */
	private LatLng defaultCenter = new LatLng(23.020494, 113.119744);
	private MKOfflineMap offlineMap = null;
	
	private MapNaviManager(){}
	
	public static MapNaviManager getInstance(){
		if(instance == null){
			instance = new MapNaviManager();
		}
		return instance;
	}
	
	
	/**
	 * Uses the SD card root path from AppVersionFormatter; engine and key results arrive on the
	 * two listeners rather than as a return value.
	 */
	public static void initNavi(Activity activity) {
		// 导航引擎初始化
		BaiduNaviManager.getInstance().initEngine(activity, AppVersionFormatter.getSdcardRootPath(), new EngineInitListener(), new AuthListener());
	}

	public static void startRouteGuide(Activity activity, Class<?> targetCls, RoutePlanModel planModel) {
		// toCalcMode(4) falls to the default branch, so this passes calc mode 1.
		startRouteGuideWithMode(activity, targetCls, planModel, MapNaviManager.toCalcMode(4));
	}

	public static void startRouteGuideWithMode(Activity activity,
			Class<?> targetCls, RoutePlanModel planModel, final int calcMode){
		// Returns silently when the plan, the activity or either end node is missing, so callers
		// get no signal that nothing started.
		if (planModel == null || activity == null) {
			return;
		}
		RoutePlanNode startNode = planModel.getStartNode();
		RoutePlanNode endNode = planModel.getEndNode();
		if (startNode == null || endNode == null) {
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putInt("routeguide_view_mode", 0);
		bundle.putInt("calroute_done", 0);
		// Coordinates go in as E6 integers, with longitude as x and latitude as y.
		bundle.putInt("start_x", startNode.getLongitudeE6());
		bundle.putInt("start_y", startNode.getLatitudeE6());
		bundle.putInt("end_x", endNode.getLongitudeE6());
		bundle.putInt("end_y", endNode.getLatitudeE6());
		bundle.putString("start_name", planModel.getStartName(activity,false));
		bundle.putString("end_name", planModel.getEndName(activity, false));
		bundle.putInt("calcroute_mode", calcMode);
		bundle.putInt("locate_mode", 1);
		// The activity is started right after init is requested, without checking engineReady.
		initNavi(activity);
		startNaviActivity(activity, bundle, targetCls);
	}
	
	@Deprecated
	public static void setReserved(boolean isReserved){
		
	}
	
	public static boolean startNavigator(Activity activity,Class<?> targetCls,List<BNaviPoint> datas) {
		return startNavigatorWithMode(activity, targetCls, datas,toCalcMode(4));
	}

	public static boolean startNavigatorWithMode(Activity activity,
			Class<?> targetCls, List<BNaviPoint> datas, final int calcMode) {
		
		// Returns false and launches nothing until the engine has reported success and all
		// arguments are non-null; calcMode is passed through unconverted, unlike in
		// calculateRoute.
		if (engineReady && activity != null && targetCls != null
				&& datas != null) {
			BaiduNaviManager.getInstance().launchNavigator(activity, datas,
					calcMode, true, 1,
					new NaviStartListener(activity, targetCls));
			return true;
		} else {
			return false;
		}

	}

	public static boolean calculateRoute(Activity activity,
			ArrayList<RoutePlanNode> planNodes, int calcMode,
			IRouteResultObserver observer) {
		// The observer, mode and result observer are set on the shared planner singleton first, so
		// they are in place when the points are submitted.
		BNRoutePlaner.getInstance().setObserver(
				new RoutePlanObserver(activity, null));
		// Here calcMode is a route type and is converted; for example, 0 becomes 32.
		BNRoutePlaner.getInstance().setCalcMode(toCalcMode(calcMode));
		BNRoutePlaner.getInstance().setRouteResultObserver(observer);
		boolean isSuccess = BNRoutePlaner.getInstance()
				.setPointsToCalcRoute(planNodes, 1);
		return isSuccess;
	}

	/**
	 * 创建导航地图视图
	 */
	public static MapGLSurfaceView createNaviMapView(Activity activity) {
		// Below API 14, an existing navigation map view is destroyed before a new one is created.
		if (Build.VERSION.SDK_INT < 14) {
			BaiduNaviManager.getInstance().destroyNMapView();
		}
		return BaiduNaviManager.getInstance().createNMapView(activity);
	}

	/**
	 * 跳转到导航界面
	 */
	static void startNaviActivity(Context context, Bundle bundle, Class<?> cls) {
		Intent intent = new Intent(context, cls);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	/**
	 * 导航初始化
	 */
	public static View initNaviView(final Activity activity) {
		// A map view is created here and again inside createNaviMapView; BNavigator receives the
		// second one, along with the extras that startNaviActivity put on the launching intent.
		BaiduNaviManager.getInstance().createNMapView(activity);
		return BNavigator.getInstance().init(activity,
				activity.getIntent().getExtras(), createNaviMapView(activity));
	}

	private BaiduMapOptions createMapOptions(){
		BaiduMapOptions mapOptions = new BaiduMapOptions();
        mapOptions.zoomControlsEnabled(false);
        mapOptions.mapStatus(
        		new MapStatus.Builder()
        		.target(defaultCenter)
        		.overlook(overlook)
        		.build());
        mapOptions.compassEnabled(true);
        return mapOptions;
	}
	
	private void initOfflineMap(){
		offlineMap = new MKOfflineMap();
		LogUtils.i("mkOfflineMap is null:"+(offlineMap==null));
		offlineMap.init(new OfflineMapListener(this));
	}
	
	public void initMapSdk(Context context) {
		// SDK initialization runs first because the manager and the offline map built next depend
		// on it.
		SDKInitializer.initialize(context);
		initBMapManager(context);
		initOfflineMap();
	}
	
	public MKOfflineMap getOfflineMap(){
		// Builds the offline map on first use if initMapSdk has not already done so.
		if(offlineMap == null){
			initOfflineMap();
		}
		return offlineMap;
	}
	
	protected void initBMapManager(Context context){
		// An existing manager is reused, but init runs with a new PermissionListener on every
		// call.
		if(mapManager == null){
			mapManager = new BMapManager(context);
		}
		mapManager.init(new PermissionListener(this));
	}
	
	public MapView createMapView(Context context){
		// A null context yields null, so callers must check the result before adding the view.
		if(context == null)
		{
			return null;
		}
		
		MapView mapView = new MapView(context, createMapOptions());
		mapView.setClickable(true);
		mapView.setDrawingCacheEnabled(true);
		return mapView;
	}
	
	public void destroyOfflineMap() {
		// Throws NullPointerException if the offline map was never built by initMapSdk or
		// getOfflineMap.
		offlineMap.destroy();
	}
	
	public LocationClient createLocationClient(Context context){
		LocationClient locationClient = new LocationClient(context);
		LocationClientOption option = new LocationClientOption();
		// Uses high-accuracy mode, bd09ll coordinates and a 1000 ms request interval; the client
		// is returned unstarted, so the caller must start it.
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setCoorType("bd09ll");
		option.setScanSpan(1000);
		option.setIsNeedAddress(true);
		option.setNeedDeviceDirect(true);
		locationClient.setLocOption(option);
		return locationClient;
	}
	
	
	/**
	 * A per-city offline download entry whose flags start as available and not downloading,
	 * downloaded or paused.
	 */
	public static class OfflineCityItem {
		
		public MKOLSearchRecord record;
		public boolean available = true;
		public boolean downloading = false;
		public boolean downloaded = false;
		public boolean paused = false;

		public OfflineCityItem(MKOLSearchRecord record) {
			this.record = record;
		}
	}
	
	/**
	 * 将路线类型(0-3)转换为百度导航的算路模式，其他值返回1
	 */
	public static int toCalcMode(int intCalcType) {
		// Mapping: 0→32, 1→4, 2→2, 3→8; any other value, such as 4, keeps the default of 1.
		int calcMode = 1;
		switch (intCalcType) {
		case 1:
			calcMode = 4;
			break;
		case 0:
			calcMode = 32;
			break;
		case 2:
			calcMode = 2;
			break;
		case 3:
			calcMode = 8;
			break;
		default:
			break;
		}
		return calcMode;
	}
}
