/*
 * Lists the user's cars and starts the screens that add or edit them. The list is fetched again in
 * every onResume through CarManagerRequester, with CarQueryCallback receiving the result. The
 * adapter is built over carInfoList and reports item events to CarManagerItemListener. Both the
 * add path and the edit path hand the whole carInfoList to the next screen.
 */
package com.taltetec.parkingfs.ui.querytrafficviolations;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dratavik.parkingwelogic.bean.info.CarInfo;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.adapter.CarListAdapter;
import com.taltetec.parkingfs.ui.BaseActivity;

import java.util.ArrayList;

public class CarManager extends BaseActivity {

	@ViewInject(R.id.carmanager_list)
	private ListView carmanager_list = null;
	@ViewInject(R.id.carmanager_nocar_linear)
	LinearLayout carmanager_nocar_linear = null;
	CarListAdapter carManagerAdapter = null;
	ArrayList<CarInfo> carInfoList;// 所有车
	Handler handler = new CarManagerHandler(this);

	/**
	 * <b>车条目点击更新车信息</b>
	 * <p>
	 * 
	 * @param carinfo
	 *            传入的是要保存的车信息
	 * @param position
	 *            更新是第几条车牌
	 */
	final void Update(CarInfo carinfo, int position) {
		Intent intent = new Intent();
		intent.setClass(this, CarEdit.class);
		// A null car opens CarEdit in add mode; otherwise position must be an index into
		// carInfoList, since CarEdit reads the car from the list at that index.
		if (carinfo == null)
			intent.putExtra("saveType", 0);// 添加车信息
		else {
			intent.putExtra("saveType", 1);// 修改车信息
			intent.putExtra("position", position);// 进行修改界面点击的是第几条车牌
		}
		// The full list goes along so CarEdit can reject a plate that another car already uses.
		intent.putExtra("allCar",
				carInfoList);
		startActivity(intent);
	}

	/**
	 * <b>携带所有车信息传入添加车信息界面</b>
	 * <p>
	 */
	private void add() {
		Intent intent = new Intent();
		intent.putExtra("allCar",
				carInfoList);
		// The title-bar add action opens VehicleInfoActivity, not CarEdit, and still carries the
		// list.
		intent.setClass(this, VehicleInfoActivity.class);
		startActivity(intent);
	}

	/**
	 * <b>获取所有车牌</b>
	 * <p>
	 */
	private void getAllCar() {
		CarManagerRequester.create().queryCars(this, new CarQueryCallback(this));
	}

	private void init() {
		ViewUtils.inject(this);

		setTopTitle(getResources().getString(R.string.carmanager));
		setRightView(getLayoutInflater().inflate(R.layout.carmanager_right_text,
				null));

		carInfoList = new ArrayList<CarInfo>();
		carManagerAdapter = new CarListAdapter(CarManager.this,
				carInfoList, new CarManagerItemListener(this));
		carmanager_list.setAdapter(carManagerAdapter);
		carmanager_list.setSelector(R.color.transparent);// 去掉点击时的背景

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.carmanager);
		// The loading view is shown before the first query is made.
		showLoadingView(true);
		init();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Querying here rather than in onCreate refreshes the list after returning from the add or
		// edit screens.
		getAllCar();
	}

	@Override
	protected void top_right_onClick() {
		super.top_right_onClick();
		add();
	}
}
