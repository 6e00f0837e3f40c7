/*
 * Container screen for the route page: it adds a list fragment and a map fragment to one content
 * frame and switches between them through a tab view. A top-right button starts turn-by-turn
 * navigation. Its fields are the state both fragments share: the map fragment sets end_gp,
 * start_gp, routeLists and instructions and calls showOrHideNaviIconMethod, and the list fragment
 * reads the two lists. The button leads to startNavigation, which hands both points to
 * MapNaviManager to open BNavigatorActivity.
 */
package com.taltetec.parkingfs.ui.navigation;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.baidu.navisdk.BNaviPoint;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.map.MapNaviManager;
import com.taltetec.parkingfs.ui.BaseFragmentActivity;
import com.taltetec.parkingfs.ui.view.ButtonSwitchView;
import com.taltetec.parkingfs.util.AppUpdateHelper;
import com.taltetec.parkingfs.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/** 
* @Description 地图导航页面，用于展示列表及地图,是一个父级的容器
 *
*/
public class NaviPageActivity extends BaseFragmentActivity {

    /**
     * Built with this activity as a field initializer and attached to tabSwitchView in initView.
     */
    private ButtonSwitchView.ButtonSwitchItemAdapter mButtonSwitchItemAdapter = new NaviPageTabProvider(
            this);

    @SuppressWarnings("unused")
    private void initData() {
    }

    @ViewInject(R.id.navi_page_tab_bsv)
    private ButtonSwitchView tabSwitchView;
    protected LatLng end_gp;
    protected LatLng start_gp;

    private void initView() {

        top_right_tv.setText("导航");

        setTopTitle(getResources().getString(R.string.title_activity_navi_page));

        tabSwitchView.setBackgroundColor(Color.WHITE);

        tabSwitchView.setButtonSwitchItemAdapter(mButtonSwitchItemAdapter);
        fm = this.getSupportFragmentManager();
        // Fragments are looked up by tag first, so ones restored after the activity is recreated
        // are reused instead of being added a second time.
        naviListFragment = (NaviListFragment) fm.findFragmentByTag("navi_list");
        naviMapFragment = (NaviMapFragment) fm.findFragmentByTag("navi_map");
        FragmentTransaction ft = fm.beginTransaction();
        if (naviListFragment == null) {
            naviListFragment = new NaviListFragment();
            ft.add(R.id.navi_page_content_fl, naviListFragment, "navi_list");
        }
        if (naviMapFragment == null) {
            naviMapFragment = new NaviMapFragment();
            ft.add(R.id.navi_page_content_fl, naviMapFragment, "navi_map");
        }
        // commit() is asynchronous, so the fragments' views are not yet created when initView
        // returns.
        ft.commit();
        tabSwitchView.selectIndex(0);


    }

    protected NaviListFragment naviListFragment;        //列表显示的Fragment
    NaviMapFragment naviMapFragment;    //地图显示的Fragment
    FragmentManager fm;
    public ArrayList<String> routeLists;            // 路径的详细信息集合（包括总路程及各个路段的详情）
    public ArrayList<String> instructions;          // 路径的各路段拐点位置信息集合

    @OnClick(R.id.base_top_right_tv)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.base_top_right_tv:// 开始导航
            startNavigation();
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navi_page);
        initView();
        initData();
    }

    /**
     * 设置右上角导航图标的显示隐藏
     *
     * @param showFlag 显示或隐藏的状态
     */
    protected void showOrHideNaviIconMethod(boolean showFlag) {
        if (showFlag) {
            top_right_tv.setVisibility(View.VISIBLE);
        } else {
            top_right_tv.setVisibility(View.GONE);
        }
    }

    protected void startNavigation() {
        if (!AppUpdateHelper.isNetworkAvailable(NaviPageActivity.this)) {
            ToastUtils.showToast(getResources().getString(R.string.no_network), NaviPageActivity.this);
            return;
        }
        // 开始导航
        if (start_gp != null && end_gp != null) {
            List<BNaviPoint> points = new ArrayList<BNaviPoint>();
            // Longitude is passed before latitude here, the reverse of LatLng's order; the start
            // point goes at index 0 and the end point at index 1.
            BNaviPoint startPoint = new BNaviPoint(start_gp.longitude, start_gp.latitude, "起点", BNaviPoint.CoordinateType.BD09LL);
            BNaviPoint endPoint = new BNaviPoint(end_gp.longitude, end_gp.latitude, "终点", BNaviPoint.CoordinateType.BD09LL);
            points.add(0, startPoint);
            points.add(1, endPoint);
            // 开始内置导航逻辑
            LogUtils.v("开始内置百度导航");
            LogUtils.v("startPoint：" + startPoint.getLatitude() + "-" + startPoint.getLongitude());
            LogUtils.v("endPoint：" + endPoint.getLatitude() + "-" + endPoint.getLongitude());
            MapNaviManager.startNavigator(NaviPageActivity.this, BNavigatorActivity.class, points);
        }
    }

}
