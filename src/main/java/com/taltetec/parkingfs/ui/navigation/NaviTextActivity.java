/*
 * Shows a driving route between the user's position and a chosen destination as a text list of
 * steps, and launches turn-by-turn navigation between the same two points from the top-right
 * action. initData reads both points from the intent and starts a driving search.
 * onGetDrivingRouteResult turns the first returned route into two parallel string lists, and
 * updateList copies those into the lists the adapter was built on. initData runs before initView,
 * so the search is started before the adapter and its lists are created.
 */
package com.taltetec.parkingfs.ui.navigation;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteLine.DrivingStep;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.navisdk.BNaviPoint;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.adapter.NaviListAdapter;
import com.taltetec.parkingfs.map.MapNaviManager;
import com.taltetec.parkingfs.ui.BaseActivity;
import com.taltetec.parkingfs.ui.PWApp;
import com.taltetec.parkingfs.util.AppUpdateHelper;
import com.taltetec.parkingfs.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字导航路线列表
 */
public class NaviTextActivity extends BaseActivity implements
		OnGetRoutePlanResultListener {

	// baidu search
	protected LatLng start_gp, end_gp;
	/**
	 * Created in initData and destroyed in onDestroy.
	 */
	private RoutePlanSearch mSearch; // 搜索模块
	private String name = null;

	/**
	 * routeLists holds the step descriptions and instructions holds the exit turn texts; each gets
	 * one entry per step plus a start marker and an end marker, so both lists have the same
	 * length.
	 */
	public ArrayList<String> routeLists;
	public ArrayList<String> instructions;
	/**
	 * lists and instructionsTemp back the adapter; updateList refills them in place instead of
	 * replacing them, so the adapter keeps seeing the same objects.
	 */
	public ArrayList<String> lists;
	public NaviListAdapter adapter = null;
	public ArrayList<String> instructionsTemp = null;

	@ViewInject(R.id.navi_list_layout_nodata_tv)
	private TextView navi_list_layout_nodata_tv;
	@ViewInject(R.id.navi_list_layout_lv)
	private ListView navi_list_layout_lv;
	@ViewInject(R.id.navi_list_layout_pb)
	private ProgressBar navi_list_layout_pb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_navi_text_page);

		initData();
		initView();
	}

	private void initData() {
		// The start comes from separate latitude and longitude extras that default to 0; the end
		// comes from nav_gp, with latitude at index 0 and longitude at index 1.
		start_gp = new LatLng(getIntent().getDoubleExtra("locatonLat", 0),
				getIntent().getDoubleExtra("locationLng", 0));
		end_gp = new LatLng(getIntent().getDoubleArrayExtra("nav_gp")[0],
				getIntent().getDoubleArrayExtra("nav_gp")[1]);
		name = getIntent().getStringExtra("name");

		showOrHideNaviIconMethod(true);

		// 初始化搜索模块，注册事件监听
		mSearch = RoutePlanSearch.newInstance();
		mSearch.setOnGetRoutePlanResultListener(this);
		showParkingRouteLine();
	}

	private void initView() {
		// tesla takes priority over roadside when both are set; with neither set, the parking
		// title is used.
		boolean isTesla = getIntent().getBooleanExtra("tesla", false);
		boolean isRoadside = getIntent().getBooleanExtra("roadside", false);
		if (isTesla) {
			setTopTitle(getResources().getString(
					R.string.title_activity_piles_navi_text));
		} else if (isRoadside) {
			setTopTitle(getResources().getString(
					R.string.title_activity_roadside_navi_text));
		} else {
			setTopTitle(getResources().getString(
					R.string.title_activity_park_navi_text));
		}

		top_right_tv.setText("导航");

		lists = new ArrayList<String>();
		instructionsTemp = new ArrayList<String>();
		adapter = new NaviListAdapter(PWApp.getInstance(), lists,
				instructionsTemp, true);
		navi_list_layout_lv.setAdapter(adapter);
	}

	/**
	 * 发起导航
	 */
	protected void startNavigation() {
		// 检查网络
		if (!AppUpdateHelper.isNetworkAvailable(this)) {
			ToastUtils.showToast(
					getResources().getString(R.string.no_network), this);
			return;
		}
		// Navigation is not started without both points, even when the network is available.
		if (start_gp == null || end_gp == null) {
			return;
		}
		
		navi_list_layout_pb.setVisibility(View.GONE);
		List<BNaviPoint> points = new ArrayList<BNaviPoint>();
		// BNaviPoint takes longitude first; both points are marked BD09LL.
		BNaviPoint startPoint = new BNaviPoint(start_gp.longitude,
				start_gp.latitude, "起点",
				BNaviPoint.CoordinateType.BD09LL);
		BNaviPoint endPoint = new BNaviPoint(end_gp.longitude, end_gp.latitude,
				"终点", BNaviPoint.CoordinateType.BD09LL);
		points.add(0, startPoint);
		points.add(1, endPoint);
		LogUtils.v("开始内置百度导航");
		LogUtils.v("startPoint："+startPoint.getLatitude()+"-"+startPoint.getLongitude());
		LogUtils.v("endPoint："+endPoint.getLatitude()+"-"+endPoint.getLongitude());
		MapNaviManager.startNavigator(this, BNavigatorActivity.class, points);
	}

	@Override
	public void onDestroy() {
		mSearch.destroy();
		super.onDestroy();
	}

	/**
	 * 获取搜索结果
	 */
	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {

		// Null or any error stops here with a toast, so only a successful result reaches the list
		// building below.
		if (result == null
				|| result.error != SearchResult.ERRORNO.NO_ERROR) {
			ToastUtils.showToast("抱歉，未找到结果", getApplicationContext());
			return;
		}
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			// 起终点或途经点地址有岐义
			return;
		}
		
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			LogUtils.v("搜索成功!");
			
			// Only the first route line is listed; for a two-step route each list becomes start,
			// step 1, step 2, end, which is four entries.
			DrivingRouteLine route = result.getRouteLines().get(0);
			routeLists = new ArrayList<String>();
			instructions = new ArrayList<String>();
			List<DrivingStep> steps = route.getAllStep();
			
			instructions.add("起点__>");
			routeLists.add("起点(我的位置)");
			for (int i = 0; i < steps.size(); i++) {
				instructions.add(steps.get(i).getExitInstructions());
				LogUtils.v("转向信息："+steps.get(i).getExitInstructions());
				routeLists.add(steps.get(i).getInstructions());
				LogUtils.v("列表文字导航内容："+steps.get(i).getInstructions());
			}
			
			routeLists.add("终点("+name+")");
			instructions.add("终点__>");
			updateList();
		}

	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {
	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {
	}

	@OnClick(R.id.base_top_right_tv)
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.base_top_right_tv:
			// 发起导航
			startNavigation();
			break;

		default:
			break;
		}
	}

	/**
	 * true shows the top-right navigation action and false removes it from the layout.
	 */
	protected void showOrHideNaviIconMethod(boolean show_layout) {
		if (show_layout) {
			top_right_tv.setVisibility(View.VISIBLE);
		} else {
			top_right_tv.setVisibility(View.GONE);
		}
	}

	/**
	 * 规划驾车路线
	 */
	public void showParkingRouteLine() {
		// No search runs unless both points are set.
		if (start_gp == null || end_gp == null) {
			return;
		}
		PlanNode stNode = PlanNode.withLocation(start_gp);
		PlanNode enNode = PlanNode.withLocation(end_gp);
		mSearch.drivingSearch((new DrivingRoutePlanOption()).from(stNode).to(
				enNode));

	}

	/**
	 * 更新数据列表
	 */
	public void updateList() {
		navi_list_layout_pb.setVisibility(View.GONE);
		// When no route has arrived, routeLists is null, so the list is hidden and the no-data
		// text is shown instead.
		ArrayList<String> listsFromMap = this.routeLists;
		ArrayList<String> listsFromMap1 = this.instructions;
		lists.clear();
		instructionsTemp.clear();
		if (listsFromMap != null) {
			for (int i = 0; i < listsFromMap.size(); i++) {
				lists.add(listsFromMap.get(i));
				LogUtils.v("更新数据列表："+listsFromMap.get(i));
			}
			LogUtils.v("listsFromMap1大小"+listsFromMap1.size());
			for (int i = 0; i < listsFromMap1.size(); i++) {
				instructionsTemp.add(listsFromMap1.get(i));
				LogUtils.v("更新数据转向："+listsFromMap1.get(i));
			}
			adapter.notifyDataSetChanged();
			showViewType(true);
		} else {
			showViewType(false);
		}
	}

	/**
	 * 设置数据状态
	 * 
	 * @param hasValue
	 */
	public void showViewType(boolean hasValue) {
		// Exactly one of the no-data text and the list is visible at a time.
		if (hasValue) {
			navi_list_layout_nodata_tv.setVisibility(View.GONE);
			navi_list_layout_lv.setVisibility(View.VISIBLE);
		} else {
			navi_list_layout_nodata_tv.setVisibility(View.VISIBLE);
			navi_list_layout_lv.setVisibility(View.GONE);
		}
	}

}
