/*
 * Shows the planned route as a list: a distance line on top and one row per road step, or a
 * no-data text when there is no route. It reads routeLists and instructions from the hosting
 * NaviPageActivity, which the map fragment fills after a route search. It then copies them into
 * the two lists the adapter was built with and refreshes it.
 */
package com.taltetec.parkingfs.ui.navigation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.adapter.NaviListAdapter;
import com.taltetec.parkingfs.ui.PWApp;
import com.taltetec.parkingfs.ui.fragment.BaseFragment;

import java.util.ArrayList;

/** 
* @Description 地图的底部列表fragment，用于显示列表定位信息
*/
public class NaviListFragment extends BaseFragment {

	private NaviPageActivity mNaviPageActivity;//主控制类
	
	public NaviListAdapter adapter = null;				//适配器
	private ArrayList<String> lists;				//下方列表的数据集(各路段的详情描述)
	private ArrayList<String> instructions = null;				//下方列表的数据集(小部分地理类的，用于列表的地理位置指示)
	
	@ViewInject(R.id.navi_listmode_layout_nodata_tv)
	private TextView navi_listmode_layout_nodata_tv;		//无数据显示
	@ViewInject(R.id.navi_listmode_layout_distance_tv)
	private TextView navi_listmode_layout_distance_tv;	//导航距离显示
	@ViewInject(R.id.navi_listmode_layout_lv)
	private ListView navi_listmode_layout_lv;	//导航显示列表

	private void initView(){
		lists = new ArrayList<String>();				//各种列表的数据类型都为String
		instructions = new ArrayList<String>();
		// The adapter holds these two list objects, so updateList must clear and refill them in
		// place rather than replace them.
		adapter = new NaviListAdapter(PWApp.getInstance(), lists, instructions, true);
		navi_listmode_layout_lv.setAdapter(adapter);
		//初始化列表上方视图
		navi_listmode_layout_distance_tv.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast means this fragment can only be attached to a NaviPageActivity; any other host
		// throws ClassCastException.
		mNaviPageActivity = (NaviPageActivity) activity;
	}
	
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.navi_listmodel_layout, null);
		// Injection must run before initView, which uses the injected list and distance views.
		ViewUtils.inject(this,view);
		initView();
	return view;
	}
	
	/**
	 * 
	* @Description 设置显示类型，当内容为空时显示无数据，内容不为空时显示列表
	 */
	public void showViewType(boolean flag){
		if(flag){
			navi_listmode_layout_nodata_tv.setVisibility(View.GONE);
			navi_listmode_layout_distance_tv.setVisibility(View.VISIBLE);
			navi_listmode_layout_lv.setVisibility(View.VISIBLE);
		}else{
			navi_listmode_layout_nodata_tv.setVisibility(View.VISIBLE);
			navi_listmode_layout_distance_tv.setVisibility(View.GONE);
			navi_listmode_layout_lv.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 根据NaviPageActivity中的路径数据填充列表
	 */
	public void updateList(){
		LogUtils.i("---updateList()---");
		// Entry 0 of routeLists is the total-distance text and entry 0 of instructions is the
		// start label, so both loops begin at 1. A route of 3 steps gives lists of 4 entries each
		// and shows 3 rows under the distance line.
		ArrayList<String> lists = mNaviPageActivity.routeLists;
		ArrayList<String> instructions = mNaviPageActivity.instructions;
		this.lists.clear();
		this.instructions.clear();
		if(lists != null){
			//添加文本内容
			for(int i = 1; i < lists.size(); i ++){
				this.lists.add(lists.get(i));
			}
			//添加指示内容
			for(int i = 1; i < instructions.size(); i ++){
				this.instructions.add(instructions.get(i));
			}
			//上方距离字段
			navi_listmode_layout_distance_tv.setText(lists.get(0));
			adapter.notifyDataSetChanged();
			showViewType(true);
		}else{
			showViewType(false);
		}
		
	}
	
}
