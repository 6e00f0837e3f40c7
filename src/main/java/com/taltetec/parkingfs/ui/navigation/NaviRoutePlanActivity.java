/*
 * Plans a driving route between a start point and an end point passed in the launching intent,
 * shows the route on a navigation map view, and starts route guidance from the top-right action.
 * onCreate builds the map view and then reads the intent, which adds the two route nodes and
 * requests a route with preference 4. The preference buttons recalculate with another preference,
 * and NaviRouteResultObserver stores the resulting RoutePlanModel into mRoutePlanModel on success.
 * The map view is attached to the frame layout only while the activity is resumed.
 */
package com.taltetec.parkingfs.ui.navigation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.comapi.routeplan.IRouteResultObserver;
import com.baidu.navisdk.model.RoutePlanModel;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.nplatform.comapi.map.MapGLSurfaceView;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.map.MapNaviManager;
import com.taltetec.parkingfs.ui.BaseActivity;

import java.util.ArrayList;

/**
 * 导航路线规划
 */
public class NaviRoutePlanActivity extends BaseActivity {

	@ViewInject(R.id.navi_route_plan_mapcontent_fl)
	private FrameLayout mapcontent_fl;

	@ViewInject(R.id.navi_route_plan_tafficjam_btn)
	private Button tafficjam_btn;

	/**
	 * This field and the next three are injected from the same view id as tafficjam_btn.
	 */
	@ViewInject(R.id.navi_route_plan_tafficjam_btn)
	private Button min_dist_btn;

	@ViewInject(R.id.navi_route_plan_tafficjam_btn)
	private Button min_time_btn;

	@ViewInject(R.id.navi_route_plan_tafficjam_btn)
	private Button min_toll_btn;

	@ViewInject(R.id.navi_route_plan_tafficjam_btn)
	private Button recommend_btn;

	private MapGLSurfaceView mMapGLSurfaceView;
	/**
	 * The observer holds this activity and writes mRoutePlanModel back into it when planning
	 * succeeds.
	 */
	private IRouteResultObserver mIRouteResultObserver = new NaviRouteResultObserver(
			this);
	private ArrayList<RoutePlanNode> mRoutePlanNodes = new ArrayList<RoutePlanNode>();
	/**
	 * Stays null until a plan succeeds; top_right_onClick passes it to the guidance start as it
	 * is.
	 */
	RoutePlanModel mRoutePlanModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_navi_route_plan);

		initView();
		initData();
	}


	private void initData() {
		Intent intent = getIntent();
		if (intent != null) {
			if (intent.hasExtra("start") && intent.hasExtra("end")) {
				// Each array holds latitude at index 0 and longitude at index 1, in degrees, as
				// the log lines label them.
				double[] s_gps = intent.getDoubleArrayExtra("start");
				double[] e_gps = intent.getDoubleArrayExtra("end");
				LogUtils.i("s_lat:" + (int) (s_gps[0] * 1E5) + ";s_long:"
						+ (int) (s_gps[1] * 1E5));
				LogUtils.i("e_lat:" + (int) (e_gps[0] * 1E5) + ";e_long:"
						+ (int) (e_gps[1] * 1E5));
				// Degrees become integer units of 1E-5 degree by scaling and truncating, so
				// 31.234567 gives 3123456, and GeoPoint receives longitude before latitude.
				if (s_gps.length > 0 && e_gps.length > 0) {
					// 起点
					GeoPoint s_gp = new GeoPoint((int) (s_gps[1] * 1E5),
							(int) (s_gps[0] * 1E5));
					RoutePlanNode s_node = new RoutePlanNode(s_gp,
							4, "起始地", "起点");
					mRoutePlanNodes.add(s_node);

					// 终点
					GeoPoint e_gp = new GeoPoint((int) (e_gps[1] * 1E5),
							(int) (e_gps[0] * 1E5));
					RoutePlanNode e_node = new RoutePlanNode(e_gp,
							4, "目的地", "终点");
					mRoutePlanNodes.add(e_node);

					// Preference 4 is the same value the recommend button selects.
					searchNaviPlan(4);
				}
			}
		}
	}

	private void initView() {
		top_right_tv.setVisibility(View.VISIBLE);
		top_right_tv.setText("导航");

		mMapGLSurfaceView = MapNaviManager.createNaviMapView(this);
		BNMapController.getInstance().setLevel(14);
		BNMapController.getInstance().setLayerMode(0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The view is removed again in onPause, so each resume adds it to an emptied layout.
		mapcontent_fl.addView(mMapGLSurfaceView);
		BNMapController.getInstance().onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapcontent_fl.removeAllViews();
		// Route results stop reaching this activity while paused; calculateRoute hands the
		// observer over again with each new search.
		BNRoutePlaner.getInstance().setRouteResultObserver(null);
		BNMapController.getInstance().onPause();
	}

	@OnClick({ R.id.navi_route_plan_tafficjam_btn, R.id.navi_route_plan_dist_btn, R.id.navi_route_plan_time_btn, R.id.navi_route_plan_toll_btn, R.id.navi_route_plan_recommend_btn })
	private void viewOnClick(View v) {
		// Without start and end nodes there is nothing to plan, so taps are ignored until the
		// intent has supplied both points.
		if (mRoutePlanNodes.size() == 0) {
			return;
		}

		// Traffic maps to 0, distance to 1, time to 2, toll to 3, and the recommend button or any
		// other id to 4.
		int route_preference = 4;
		switch (v.getId()) {
		case R.id.navi_route_plan_tafficjam_btn:
			route_preference = 0;
			break;

		case R.id.navi_route_plan_dist_btn:
			route_preference = 1;
			break;

		case R.id.navi_route_plan_time_btn:
			route_preference = 2;
			break;

		case R.id.navi_route_plan_toll_btn:
			route_preference = 3;
			break;

		case R.id.navi_route_plan_recommend_btn:
		default:
			route_preference = 4;
			break;
		}
		searchNaviPlan(route_preference);
	}

	protected void searchNaviPlan(int route_preference) {
		MapNaviManager.calculateRoute(this, mRoutePlanNodes, route_preference,
				mIRouteResultObserver);
	}

	@Override
	protected void top_right_onClick() {
		super.top_right_onClick();
		MapNaviManager.startRouteGuide(this, BNavigatorActivity.class,
				mRoutePlanModel);
	}
}
