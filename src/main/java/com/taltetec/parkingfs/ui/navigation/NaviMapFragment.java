/*
 * Shows the destination on a map, takes one location fix as the start point, plans a driving route
 * between the two, draws it and passes the route text to the list fragment. The end point comes
 * from the host's intent in initData and the start point from onReceiveLocation. Both are stored
 * on NaviPageActivity, which this fragment and the list fragment share. Each onResume registers
 * the location listener and requests a fix; the first fix stops the client and starts the search,
 * and onGetDrivingRouteResult fills routeLists and instructions before calling updateList.
 */
package com.taltetec.parkingfs.ui.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.lidroid.xutils.util.LogUtils;
import com.taltetec.parkingfs.map.MapNaviManager;
import com.taltetec.parkingfs.ui.fragment.BaseFragment;
import com.taltetec.parkingfs.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/***
 * 展示地图信息的Fragment（使用百度地图展示）
 */
public class NaviMapFragment extends BaseFragment implements BDLocationListener, OnGetRoutePlanResultListener {

    private NaviPageActivity mNaviPageActivity;    //主控制类

    private MapView mapView;
    private BaiduMap mBaiduMap;
    private LocationClient mLocClient;
    private RoutePlanSearch mSearch;

    public float FLOAT_ZOOM = 17;    // 地图展示缩放等级

    /**
     * Needs mapView from onCreateView and the host from onAttach. The intent must carry a double
     * array "nav_gp" with at least two entries, latitude at 0 and longitude at 1, or the array
     * access fails.
     */
    private void initData() {
        mBaiduMap = mapView.getMap();
        Intent intent = mNaviPageActivity.getIntent();
        if (null != intent) {
            // 获取跳转时加入的终点位置信息
            LatLng endGP = new LatLng(intent.getDoubleArrayExtra("nav_gp")[0], intent.getDoubleArrayExtra("nav_gp")[1]);
            mNaviPageActivity.end_gp = endGP;
            LogUtils.i("lat" + intent.getDoubleArrayExtra("nav_gp")[0]);
            LogUtils.i("long" + intent.getDoubleArrayExtra("nav_gp")[1]);
            // 根据终点位置加载地图视角
            MapStatusUpdate status = MapStatusUpdateFactory.newLatLngZoom(endGP, FLOAT_ZOOM);
            mBaiduMap.animateMapStatus(status);
        }

        // 初始化定位客户端
        mLocClient = MapNaviManager.getInstance().createLocationClient(getActivity());

        // 初始化路径规划搜索器
        mSearch = RoutePlanSearch.newInstance();
        mSearch.setOnGetRoutePlanResultListener(NaviMapFragment.this);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mNaviPageActivity = (NaviPageActivity) activity;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // 获取地图视图
        mapView = MapNaviManager.getInstance().createMapView((Context) getActivity());

        initData();
        return mapView;
    }

    @Override
    public void onDestroy() {
        LogUtils.i("onDestroy");
        // 关闭定位客户端、路径搜索器、销毁地图
        mLocClient.stop();
        mSearch.destroy();
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        // Any result other than NO_ERROR, an ambiguous address included, ends here with the
        // not-found toast.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            ToastUtils.showToast("抱歉，未找到结果", getActivity());
            return;
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            //起终点或途经点地址有歧义
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            DrivingRouteOverlay overlay = new DrivingRouteOverlay(mBaiduMap);
            // Only the first route line returned is drawn and listed, and zoomToSpan fits the
            // camera to it.
            overlay.setData(result.getRouteLines().get(0));
            overlay.addToMap();
            overlay.zoomToSpan();

            LogUtils.v("搜索成功!");
            DrivingRouteLine routeLine = result.getRouteLines().get(0);
            int distance = routeLine.getDistance();
            // 计算距离（公里）
            String travelTime = "总距离:" + String.valueOf(distance / 1000) + "." +String.format("%03d", distance % 1000)+"公里 (推荐)";

            // Fresh lists replace the host's previous ones on each result, so the list fragment
            // always copies what the latest search produced.
            mNaviPageActivity.routeLists = new ArrayList<String>();
            mNaviPageActivity.instructions = new ArrayList<String>();
            List<DrivingRouteLine.DrivingStep> allStep = routeLine.getAllStep();
            LogUtils.v("step：" + allStep.get(0).getInstructions() + allStep.get(0).getEntranceInstructions() + allStep.get(0).getExitInstructions());
            // Both lists get one entry per step plus a leading entry, "起点" here and the distance
            // text in routeLists, so index i+1 in each describes step i.
            mNaviPageActivity.instructions.add("起点");
            for (int i = 0; i < allStep.size(); i++) {
                mNaviPageActivity.instructions.add(allStep.get(i).getExitInstructions());
            }
            // 加入总距离展示数据
            mNaviPageActivity.routeLists.add(travelTime);
            // 加入各路段详情
            for (int i = 0; i < allStep.size(); i++) {
                mNaviPageActivity.routeLists.add(allStep.get(i).getInstructions());
            }
            // The host's naviListFragment and its views must already exist, since updateList
            // writes to them directly.
            mNaviPageActivity.naviListFragment.updateList();
        }
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

    }

    @Override
    public void onPause() {
        LogUtils.i("onPause");

        mapView.onPause();
        // 取消注册定位监听
        mLocClient.unRegisterLocationListener(this);
        super.onPause();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        LogUtils.i("---onReceiveLocation()---");
        if (null != location) {
            // 获取定位结果后停止定位
            if (null != mLocClient)
                mLocClient.stop();

            mNaviPageActivity.start_gp = new LatLng(location.getLatitude(), location.getLongitude());
            mNaviPageActivity.showOrHideNaviIconMethod(true);
            showParkingRouteLine();

        }
    }


    @Override
    public void onResume() {
        LogUtils.i("onResume");

        mapView.onResume();
        // 注册定位监听器
        mLocClient.registerLocationListener(this);
        super.onResume();
        // 获取定位
        requestLocation();
    }

    /**
     * 请求刷新定位
     */
    public void requestLocation() {
        LogUtils.i("mLocClient.isStarted:" + mLocClient.isStarted());
        if (null != mLocClient) {
            // The client is started only when stopped, as it is after a fix, and is then asked for
            // a new location.
            if (!mLocClient.isStarted())
                mLocClient.start();
            mLocClient.requestLocation();
            LogUtils.i("地图开始定位...");
        }
    }

    /**
     * 获取路径数据
     */
    public void showParkingRouteLine() {
        // Needs both start_gp and end_gp set; it runs from onReceiveLocation, by which time end_gp
        // is set if the intent carried it.
        PlanNode stNode = PlanNode.withLocation(mNaviPageActivity.start_gp);
        PlanNode enNode = PlanNode.withLocation(mNaviPageActivity.end_gp);
        mSearch.drivingSearch(new DrivingRoutePlanOption().from(stNode).to(enNode));
    }

}
