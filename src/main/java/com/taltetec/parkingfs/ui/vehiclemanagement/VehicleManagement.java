/*
 * Lists the user's cars and wires click listeners onto the add, number, cancel, delete and car row
 * views. queryCar sends a query sized by count, and QueryCarCallback gets the reply. delCar
 * unbinds the first entry of carInfoList through UnbindCallback. The listeners and
 * VehicleManagementHandler all receive this activity and work on its package-visible fields.
 */
package com.taltetec.parkingfs.ui.vehiclemanagement;

import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.dratavik.parkingwelogic.bean.info.CarInfo;
import com.dratavik.parkingwelogic.bean.request.CarManageDelCarBean;
import com.dratavik.parkingwelogic.bean.request.CarManageQueryBean;
import com.dratavik.parkingwelogic.logic.LogicEnum;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.server.LogicListenerRegistry;
import com.taltetec.parkingfs.ui.BaseActivity;
import com.taltetec.parkingfs.util.SafeCodeUtil;

import java.util.ArrayList;
import java.util.List;

public class VehicleManagement extends BaseActivity {

	@ViewInject(R.id.add_car)
	TextView add_car;
	
	@ViewInject(R.id.car_number)
	TextView car_number;
	
	@ViewInject(R.id.cancel_car)
	private TextView cancel_car;
	
	@ViewInject(R.id.delete_car)
	private TextView delete_car;
	
	@ViewInject(R.id.linear_car)
	LinearLayout linear_car;
	
	//无网络
	@ViewInject(R.id.no_net)
	private LinearLayout no_net;
	
	@ViewInject(R.id.can_del_linear)
	LinearLayout can_del_linear;
	List<CarInfo> carInfoList;
	/**
	 * Sent as the query bean's total.
	 */
	private int count = 10; // 查询车辆数

	Handler handler = new VehicleManagementHandler(this);

	/**
	 * 解除绑定列表中的第一辆车
	 */
	final void delCar() {
		CarManageDelCarBean carManageDelCarBean = new CarManageDelCarBean();
		carManageDelCarBean.setBase();
		// Always targets position 0, so carInfoList must be non-empty when this runs.
		carManageDelCarBean.setCarID(carInfoList.get(0).getCarID());
		carManageDelCarBean.setSafecode(SafeCodeUtil.encode(carManageDelCarBean
				.getSysType()
				+ carManageDelCarBean.getAppVer()
				+ "<SAFECODE_SALT_DELETE>"));
		LogicListenerRegistry.register(
				LogicEnum.CarManageDelCar.setRequestData(carManageDelCarBean),
				new UnbindCallback(this));
	}
	private void init() {
		setTopTitle(getResources().getString(R.string.vehicle_management));
		// Created in init, before onResume first checks its size.
		carInfoList= new ArrayList<>();
		add_car.setOnClickListener(new AddCarClickListener(this));
		car_number.setOnClickListener(new ShowDelClickListener(this));
		cancel_car.setOnClickListener(new HideDelClickListener(this));
		delete_car.setOnClickListener(new UnbindClickListener(this));
		linear_car.setOnClickListener(new CarDetailClickListener(this));
		
	}

	/**
	 * 查询车辆列表
	 */
	private void queryCar() {
		CarManageQueryBean carManageQueryBean = new CarManageQueryBean();
		carManageQueryBean.setBase();
		carManageQueryBean.setTotal(count);
		carManageQueryBean.setSafecode(SafeCodeUtil.encode(carManageQueryBean
				.getSysType()
				+ carManageQueryBean.getAppVer()
				+ "<SAFECODE_SALT_QUERY>"));
		LogicListenerRegistry.register(
				LogicEnum.CarManageQuery.setRequestData(carManageQueryBean),
				new QueryCarCallback(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vehicle_management);
		init();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only an empty list triggers a query; once carInfoList holds cars, resuming does not
		// query again.
		if(carInfoList.size()==0){
			queryCar();
		}
	}
}
