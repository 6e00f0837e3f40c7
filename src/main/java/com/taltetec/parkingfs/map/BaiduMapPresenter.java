/*
 * Wraps a Baidu map view for the app's map screen: it draws plain, search and selected markers,
 * shows the device's location, runs single-shot location fixes and zooms, and reports map moves to
 * MapPresenter. createMapView must run first, because it builds the map, the location client and
 * the geocoder that nearly every other method uses. Map callbacks drive most of the flow. A
 * finished camera move stores the new center, starts a reverse geocode, and calls reportLocation,
 * either directly or from the geocode result when AppConfig.debugEnabled is set. locateTag,
 * searchMode and locatedMode are shared between these callbacks so that reportLocation can tell a
 * locate or search jump from a drag.
 */
package com.taltetec.parkingfs.map;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.navisdk.BNaviPoint;
import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.AppConfig;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.base.MapEventListener;
import com.taltetec.parkingfs.base.MapPresenter;
import com.taltetec.parkingfs.base.MapViewBase;
import com.taltetec.parkingfs.base.MapControl.Bounds;
import com.taltetec.parkingfs.ui.PWApp;
import com.taltetec.parkingfs.ui.navigation.BNavigatorActivity;
import com.taltetec.parkingfs.util.CoordinateConverter;
import com.taltetec.parkingfs.util.DensityUtil;
import com.taltetec.parkingfs.util.SettingsStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度地图展现层UI
 */
public final class BaiduMapPresenter extends MapViewBase implements BDLocationListener,
        BaiduMap.OnMapClickListener, BaiduMap.OnMapDoubleClickListener,
        BaiduMap.OnMapLoadedCallback, BaiduMap.OnMapStatusChangeListener,
        BaiduMap.OnMarkerClickListener, BaiduMap.OnMyLocationClickListener,
        OnGetGeoCoderResultListener {
    /**
     * Holds the single instance; only the listener passed on the first getInstance call is kept.
     */
    private static BaiduMapPresenter instance;
    private MapView mapView; // 百度地图矢量图
    private BaiduMap baiduMap;
    private GeoCoder geoCoder = null;
    private LocationClient locationClient;
    private BDLocation location;

    /**
     * Plain markers, in the order they were added; setPopSelected and setPopIcon address them by
     * that list index.
     */
    private ArrayList<Overlay> overlays;
    private Overlay searchOverlay;
    private Overlay selectedOverlay;

    /**
     * Offset in dp that lifts the info window above the device-location point.
     */
    private final float locateZoom = 8;// 定位信息窗口偏移量
    /**
     * Offset in dp that lifts the info window above the search marker.
     */
    private final float searchOffset = 32; // 搜索坐标偏移量
    // 地图缩放比例
    private float zoomLevel = 10.9f;
    // 选中图标的动画刷新周期
    private int markerPeriod = 12;
    /**
     * Cleared by the first non-null fix, which is also the only fix that seeds center on its own.
     */
    private boolean firstLocate = true;
    /**
     * Set by clearOverlays and cleared by the next non-null fix, so only a fix asked for that way
     * moves the camera.
     */
    private boolean locating = false;
    private boolean locatedMode = false;
    private boolean searchMode = false;
    /**
     * Counts the steps of a locate or search jump; reportLocation treats exactly 3 as a completed
     * jump and resets it to 0.
     */
    private int locateTag = 0; // 定位、搜索及地图移动的计数
    /**
     * Selected and highlighted markers use z-index 5 so that they draw above plain markers at 2.
     */
    private int selectedZIndex = 5;
    private int normalZIndex = 2;
    private int highlightZIndex = 5;
    private String pendingText = "";
    /**
     * The UI-layer listener that receives toasts, locate start and stop events, and the tapped
     * marker index.
     */
    private MapEventListener mapCallback; // 向UI层回调
    /**
     * Last map center: it is set by the first fix and after each finished camera move, and it
     * stays null before either.
     */
    private LatLng center;

    private BaiduMapPresenter(MapEventListener mapCallback) { // singleton
        super();
        this.mapCallback = mapCallback;
    }

    public static BaiduMapPresenter getInstance(MapEventListener mapCallback) {
        if (instance == null)
            instance = new BaiduMapPresenter(mapCallback);
        return instance;
    }

    /**
     * Shows a text popup above the device location when type is 0, or above the search marker for
     * any other type. It returns without showing anything when no address text is found, for
     * example type 0 before any fix. The negative dp offset moves the window up by 8 dp for the
     * location and by 32 dp for the search marker.
     */
    private void showInfoWindow2(int type) {
        LogUtils.d("------>showInfoWindow():" + type);
        LatLng point = null;
        String locationAddress = "";
        float offset = 0;
        if (0 == type) {
            if (null != location) {
                point = new LatLng(location.getLatitude(), location.getLongitude());
                locationAddress = location.getAddrStr();
                offset = locateZoom;
            }
        } else if (null != searchOverlay) {
            Marker marker = (Marker) searchOverlay;
            point = marker.getPosition();
            // The text comes from the "search_text" key of the marker's extra info bundle, which
            // showOverlayWithIcons stored when it added the marker.
            locationAddress = "" + marker.getExtraInfo().getString("search_text");
            offset = searchOffset;
        }
        LogUtils.i("locationAddress:" + locationAddress);
        if (TextUtils.isEmpty(locationAddress)) {
            return;
        }
        //构造InfoWindow
        Button textView = new Button(mapView.getContext());
        textView.setBackgroundResource(R.drawable.popup);
        textView.setText(locationAddress);
        // dipToPx turns the dp offset into pixels for this view's density, and the minus sign
        // places the window above the point.
        InfoWindow infoWindow = new InfoWindow(textView, point, -DensityUtil.dipToPx(mapView
                .getContext(), offset));
        baiduMap.showInfoWindow(infoWindow);
    }

    /**
     * 移动地图到point位置
     */
    private void moveCamera(LatLng point) {
        // Animated rather than set at once, so the map status callbacks fire and advance
        // locateTag.
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(point);
        baiduMap.animateMapStatus(msu);
    }

    /**
     * 上报当前位置
     *
     * @param center 地图中心位置
     */
    private void reportLocation(LatLng center) {
        Bundle bundle = new Bundle();
        bundle.putString("centerLng", String.valueOf(center.longitude));
        bundle.putString("centerLat", String.valueOf(center.latitude));

        String lat, lng;
        if (null == searchOverlay) {
            lat = String.valueOf(location.getLatitude());
            lng = String.valueOf(location.getLongitude());
        } else {
            LatLng latLng = ((Marker) searchOverlay).getPosition();
            lat = String.valueOf(latLng.latitude);
            lng = String.valueOf(latLng.longitude);
        }
        bundle.putString("myLng", lng);
        bundle.putString("myLat", lat);

        // Worked trace: a manual locate raises locateTag in onReceiveLocation (1), in
        // onMapStatusChangeStart (2) and in onMapStatusChangeFinish (3), so type is 1. A search
        // takes the same path through showOverlayWithIcons, so type is 2. A plain drag reaches
        // only 2, so type is -1.
        int latested = 3 == locateTag ? 1 : 0;
        int type; // 2:搜索后上报; 1:定位后上报; -1:其他
        if (searchMode && 0 != latested) {
            type = 2;
        } else if (locatedMode && 0 != latested) {
            type = 1;
        } else {
            type = -1;
        }
        bundle.putInt("type", type);
        // Resetting here means the next move is judged from zero, whatever the previous jump was.
        searchMode = false;
        locatedMode = false;
        locateTag = 0;
        LogUtils.i("zoom:" + baiduMap.getMapStatus().zoom);
        // The center is also kept in the INIT preferences file, as longitude and latitude strings.
        PrefsUtils.getEditor(PrefsFile.INIT).putString("currentLocateLng", String.valueOf(center.longitude)).commit();
        PrefsUtils.getEditor(PrefsFile.INIT).putString("currentLocateLat", String.valueOf(center.latitude)).commit();

        MapPresenter.getInstance().requestData2(bundle);
    }

    private void clearSearchOverlay() {
        if (null != searchOverlay) {
            searchOverlay.remove();
            searchOverlay = null;
        }
    }

    private void clearSelectedOverlay() {
        if (null != selectedOverlay) {
            selectedOverlay.remove();
            selectedOverlay = null;
        }
    }

    private void initGeoCoder() {
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
    }

    /**
     * Turns on the my-location layer and places the blue dot at the last fix, using its radius as
     * the accuracy circle; the direction is fixed at 100.
     */
    private void showMyLocation() {
        LogUtils.i("当前位置信息:" + location.getAddrStr() + "-lng:" + location.getLongitude() + "-lat:" + location.getLatitude());
        // 生成GPS定位数据
        baiduMap.setMyLocationEnabled(true);
        MyLocationData data = new MyLocationData.Builder()
                .accuracy(location.getRadius()) // 精确度
                .direction(100).latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        baiduMap.setMyLocationData(data);
    }

    private void hideInfoWindow() {
        if (null != baiduMap) {
            baiduMap.hideInfoWindow();
        }
    }

    /**
     * Builds the map through MapNaviManager, registers this object for every map callback, starts
     * a zoom animation to level 18, and creates the location client and the geocoder. The first
     * locate does not start here: it starts in onMapLoaded.
     */
    @Override
    public View createMapView(Context context) {
        // 实例化百度地图
        mapView = MapNaviManager.getInstance().createMapView(context);
        baiduMap = mapView.getMap();

        baiduMap.setOnMapStatusChangeListener(this);
        baiduMap.setOnMarkerClickListener(this);
        baiduMap.setOnMapClickListener(this);
        baiduMap.setOnMapDoubleClickListener(this);
        baiduMap.setOnMyLocationClickListener(this);

        baiduMap.setOnMapLoadedCallback(this);
        baiduMap.animateMapStatus(MapStatusUpdateFactory
                .zoomTo(18.0f));

        locationClient = MapNaviManager.getInstance().createLocationClient(context);
        locationClient.registerLocationListener(this);
        initGeoCoder();
        return mapView;
    }

    @Override
    public void onResume() {
        // 清除所有图层
        if (null != overlays) {
            overlays.clear();
            overlays = null;
        }
        try {
            // 之后释放
            mapView.onDestroy();
        } catch (Exception e) {
            System.err.println(e.getLocalizedMessage());
        }
        locationClient.unRegisterLocationListener(this);
    }

    @Override
    public void setPadding(int left, int top, int x, int bottom) {
        int y = mapView.getHeight() - bottom;
        Point pos = new Point(x, y);
        mapView.setScaleControlPosition(pos);
    }

    @Override
    public void setPopSelected(int index, Boolean selected) {
        // The index must be inside the overlays list; an empty list returns early, and a null list
        // (before any plain marker, or after onResume) is not guarded.
        if (overlays.size() == 0) {
            return;
        }
        Marker marker = (Marker) overlays.get(index);
        marker.setZIndex(selected ? highlightZIndex : normalZIndex);
    }

    /**
     * Change popup icon
     * If only one icon supplied, the icon will replace the old one.
     * otherwise, the icons compose an icon list.
     */
    @Override
    public void setPopIcon(int index, Bitmap... bitmaps) {
        if (overlays.size() == 0) {
            return;
        }
        if (null == bitmaps || bitmaps.length <= 0) {
            return;
        }
        Marker marker = (Marker) overlays.get(index);

        ArrayList<BitmapDescriptor> bitmapDescriptorList = marker.getIcons();
        if (null != bitmapDescriptorList) {
            for (BitmapDescriptor bitmapDescriptor : bitmapDescriptorList) {
                bitmapDescriptor.recycle();
            }
            bitmapDescriptorList.clear();
        } else {
            bitmapDescriptorList = new ArrayList<BitmapDescriptor>();
        }
        for (int i = 0; i < bitmaps.length; i++) {
            bitmapDescriptorList.add(BitmapDescriptorFactory.fromBitmap(bitmaps[i]));
        }
        marker.setIcons(bitmapDescriptorList);
    }

    @Override
    public void init(Context context, Bounds bound) {
        List<BNaviPoint> list = new ArrayList<BNaviPoint>();
        // The bounds hold bd09ll degrees; the navigator is given them as GCJ-02, longitude first.
        double[] start = CoordinateConverter.bd09ToGcj02(bound.minLat.doubleValue(), bound.minLng.doubleValue());
        double[] end = CoordinateConverter.bd09ToGcj02(bound.maxLat.doubleValue(), bound.maxLng.doubleValue());
        BNaviPoint startNode = new BNaviPoint(start[1], start[0], "起点",
                BNaviPoint.CoordinateType.GCJ02);
        BNaviPoint endNode = new BNaviPoint(end[1], end[0], "终点",
                BNaviPoint.CoordinateType.GCJ02);
        list.add(0, startNode);
        list.add(1, endNode);
        LogUtils.v("开始内置百度导航");
        LogUtils.v("startPoint：" + startNode.getLatitude() + "-" + startNode.getLongitude());
        LogUtils.v("endPoint：" + endNode.getLatitude() + "-" + endNode.getLongitude());
        MapNaviManager.startNavigator((Activity) context, BNavigatorActivity.class, list);
    }

    @Override
    public void showOverlay(Bundle extraInfo) {
        baiduMap.setMyLocationEnabled(true);
        if (extraInfo.containsKey("isSearch") && extraInfo
                .getBoolean("isSearch")) {
            clearSearchOverlay();
        } else {
            clearSelectedOverlay();
            if (null != overlays) {
                for (Overlay overlay : overlays) {
                    if (null != overlay) {
                        overlay.remove();
                    }
                }
                overlays.clear();
            }
        }
    }

    @Override
    public void showOverlayWithIcons(Bundle extraInfo, Bitmap... bitmaps) {
        LogUtils.d("------>showMarkerOverlay()");

        if (null == bitmaps || bitmaps.length == 0) {
            return;
        }
        ArrayList<BitmapDescriptor> bitmapDescriptorList = new ArrayList<BitmapDescriptor>();
        for (int i = 0; i < bitmaps.length; i++) {
            bitmapDescriptorList.add(BitmapDescriptorFactory.fromBitmap(bitmaps[i]));
        }
        LatLng point = new LatLng(extraInfo.getDouble("lat"), extraInfo
                .getDouble("lng"));
        MarkerOptions markerOptions = new MarkerOptions().position(point).icons
                (bitmapDescriptorList).zIndex(normalZIndex).extraInfo(extraInfo);
        Overlay overlay;
        if (extraInfo.containsKey("isSearch") && extraInfo.getBoolean
                ("isSearch")) {
            clearSearchOverlay();
            searchMode = true;
            searchOverlay = baiduMap.addOverlay(markerOptions);
            Marker marker = (Marker) searchOverlay;
            // This counts as step 1 of a search jump, and moveCamera supplies steps 2 and 3
            // through the map status callbacks.
            locateTag++;
            moveCamera(marker.getPosition());
            return;
        } else if (extraInfo.containsKey("isSelected")) {
            clearSelectedOverlay();
            markerOptions.zIndex(selectedZIndex).anchor(0.5f, 0.5f).period
                    (markerPeriod);
            selectedOverlay = baiduMap.addOverlay(markerOptions);
            return;
        } else {
            if (null == overlays) {
                overlays = new ArrayList<Overlay>();
            }
            overlay = baiduMap.addOverlay(markerOptions);
            overlays.add(overlay);
        }
    }

    @Override
    public void setPopVisible(boolean visible) {
        LogUtils.d("------>setTraffic():" + visible);
        baiduMap.setTrafficEnabled(visible);
        mapView.postInvalidate();
    }

    @Override
    public boolean isCityShown(String city) {
        boolean isShown = false;
        MKOfflineMap offlineMap = MapNaviManager.getInstance().getOfflineMap();
        if (offlineMap != null && !TextUtils.isEmpty(city)) {
            // No record found means the city is not shown. The city counts as shown when it
            // has no local data or its download is below 100 percent.
            List<MKOLSearchRecord> records = offlineMap.searchCity(city);
            MKOLSearchRecord cityMapInfo = (records == null || records.isEmpty()) ? null : records.get(0);
            if (cityMapInfo != null) {
                MKOLUpdateElement element = offlineMap.getUpdateInfo(cityMapInfo.cityID);
                if (element == null) {
                    isShown = true;
                } else if (100 != element.ratio) {
                    isShown = true;
                }
            }
        }
        return isShown;
    }

    @Override
    public boolean isPointShown(double[] point/*double lng,double lat*/) {
        LatLng latLng = new LatLng(point[1], point[0]);
        return baiduMap.getMapStatus().bound.contains(latLng);
    }

    @Override
    public void onPause() {
        geoCoder.destroy();
        MapNaviManager.getInstance().destroyOfflineMap();
    }

    @Override
    public void setTrafficEnabled(boolean zoomIn) {
        float zoomLevel = baiduMap.getMapStatus().zoom;
        // Zooming is allowed only between levels 3 and 19.
        if ((zoomIn && zoomLevel < 19.0f) || (!zoomIn && zoomLevel > 3.0f)) {
            MapStatusUpdate mapUpdate;
            if (zoomIn) {
                mapUpdate = MapStatusUpdateFactory.zoomIn();
            } else {
                mapUpdate = MapStatusUpdateFactory.zoomOut();
            }
            baiduMap.setMapStatus(mapUpdate);
        }
    }

    @Override
    public void clearOverlays() {
        if (null != locationClient) {
            mapCallback.locationStart();
            locating = true;
            clearSearchOverlay();
            if (!locationClient.isStarted()) {
                locationClient.start();
            } else {
                locationClient.requestLocation();
            }
        }
    }

    @Override
    public Double[] getMyLocation() {
        return null == location ? null : new Double[]{location.getLongitude(), location
                .getLatitude()};
    }

    @Override
    public double[] getCenter() {
        return null != center ? new double[]{center.longitude, center.latitude} : null;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        LogUtils.d("------>onGetGeoCodeResult()");
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        LogUtils.d("------>onGetReverseGeoCodeResult()");

        if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO
                .NO_ERROR) {
            mapCallback.showToast(PWApp.getInstance().getResources().getString(R.string
                    .sorry_no_result));
        } else {
            if (null != reverseGeoCodeResult.getAddress()) {
                LogUtils.i("反地理编码地址：" + reverseGeoCodeResult.getAddress());
                SettingsStore.setCenterAddress(reverseGeoCodeResult.getAddress());
            }
            if (AppConfig.debugEnabled && null != location) {
                reportLocation(center);
            }
        }
    }

    @Override
    public void onMapClick(LatLng point) {
        LogUtils.d("------>onMapClick()");
        hideInfoWindow();
    }

    @Override
    public void onMapDoubleClick(LatLng point) {
        LogUtils.d("------>onMapDoubleClick()");
        hideInfoWindow();
    }

    @Override
    public void onMapLoaded() {
        LogUtils.d("------>onMapLoaded()");
        clearOverlays();
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        LogUtils.d("------>onMapPoiClick()");
        //暂不处理
        return false;
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
        LogUtils.d("------>onMapStatusChange()");
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        LogUtils.d("------>onMapStatusChangeFinish()");
        locateTag++;
        center = mapStatus.target;
        LogUtils.d("--->hasMoved");

        // 反地理编码，会触发回调
        geoCoder.reverseGeoCode((new ReverseGeoCodeOption()).location(center));

        // 上报当前地图坐标
        if (!AppConfig.debugEnabled && null != location) {
            reportLocation(center);
        }
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
        LogUtils.d("------>onMapStatusChangeStart()");
        locateTag++;
        hideInfoWindow();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        LogUtils.d("------>onMarkerClick()");
        Bundle bundle = marker.getExtraInfo();
        // A marker whose bundle has no isSearch key reads as false here, so it is handled as a
        // plain marker.
        if (bundle.getBoolean("isSearch")) {
            showInfoWindow2(1);
        } else {
            mapCallback.setBottomIndex(marker.getExtraInfo().getInt("index"));
        }
        return true;
    }

    @Override
    public boolean onMyLocationClick() {
        LogUtils.d("---->onMyLocationClick()");
        showInfoWindow2(0);
        return true;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        LogUtils.d("------>onReceiveLocation()");
        if (null != locationClient) {
            locationClient.stop();
            mapCallback.locationStop(new Bundle());
        }
        if (null != location) {
            this.location = location;
            showMyLocation();
            // The city is stored for other screens; the blue dot is updated on every non-null fix,
            // even one the user did not ask for.
            SettingsStore.setCity(location.getCity());

            if (firstLocate) {
                firstLocate = false;
                center = new LatLng(location.getLatitude(), location.getLongitude());
            }
            // 手动定位的单独处理
            if (locating) {
                locating = false;
                locateTag++;
                locatedMode = true;
                moveCamera(new LatLng(this.location.getLatitude(),
                        this.location.getLongitude()));
            }
        } else {
            mapCallback.showToast(PWApp.getInstance().getString(R.string.to_locate_failure));
        }
    }
}
