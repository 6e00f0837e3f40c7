/*
 * Screen where the user enters a licence number, engine number and frame number and picks a car
 * type before starting a violation query. Each edit box gets a change watcher, and
 * buttonCanEnabled enables the query button only when a type is chosen and every box is filled
 * without error. Starting a query appends a new CarInfo to the list received under "allCar" and
 * opens the violations screen with the whole list.
 */
package com.taltetec.parkingfs.ui.querytrafficviolations;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dratavik.parkingwelogic.bean.info.CarInfo;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.BaseActivity;
import com.taltetec.parkingfs.ui.view.CannotDelEdit;
import com.taltetec.parkingfs.ui.view.RentPublishEditText;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 车辆信息  Activity
 */
public class VehicleInfoActivity extends BaseActivity{

	@ViewInject(R.id.base_top_title_tv)
	private TextView base_top_title_tv;
	/**
	 * This view is package-visible so the dialog listener can set its text, and its text later
	 * decides the numeric type in carType.
	 */
	@ViewInject(R.id.please_select_tv)
	TextView please_select_tv;
	@ViewInject(R.id.begin_query)
	private Button begin_query;// 开始查询
	@ViewInject(R.id.carnumber_edit)
	private CannotDelEdit carnumber_edit;
	@ViewInject(R.id.engine_num_et)
	private RentPublishEditText engine_num_et = null;// 发动机号
	@ViewInject(R.id.car_frame_num_et)
	private RentPublishEditText car_frame_num_et = null;// 车架号
	/**
	 * Holds the boxes in the order licence, frame, engine, and each change watcher receives its
	 * box's index.
	 */
	ArrayList<RentPublishEditText> allEdit;
	private String carNumberString = "";
	
	private List<CarInfo> carInfoList = null;  // 接收上一个Activity 传过来的车辆信息列表
	
	/**
	 * 初始化组件
	 */
	private void init()
	{
		addAlledit();
		setAllEditTExtChangeListener();
	}
	
	private void addAlledit(){
		allEdit = new ArrayList<RentPublishEditText>();
		allEdit.add(carnumber_edit);
		allEdit.add(car_frame_num_et);
		allEdit.add(engine_num_et);
		
	}
	
	/**
	 * Returns false at the first box that is empty or reports an error, and returns true only when
	 * all boxes pass.
	 */
	private boolean allEditIsOk(){
		boolean result = true;
		int size = allEdit.size();
		for(int i = 0; i < size; i++){
			if(allEdit.get(i).length() ==0 || allEdit.get(i).isError()){
				result = false;
				break;
			}
		}
		return  result;
	}

	final void buttonCanEnabled(){
		// While the label still reads the placeholder "请选择", no type has been chosen, so the
		// button stays disabled.
		if( !please_select_tv.getText().toString().equals("请选择") && allEditIsOk()){
			begin_query.setEnabled(true);
		}else {
			begin_query.setEnabled(false);
		}
	}
	
	
	
	private void setAllEditTExtChangeListener(){
		int size = allEdit.size();
		for(int i = 0; i < size; i++){
			allEdit.get(i).addTextChangedListener(new EditTextChangeWatcher(this, i));
		}
	}
	
	
	private void initView(){
		base_top_title_tv.setText(getResources().getString(R.string.vehicle_info_title));
		initCarinfoList();
	}
	
	/**
	 * 接收上一个 Activity  传过来的 Intent
	 */
	@SuppressWarnings("unchecked")
	private void  initCarinfoList(){
		Intent intent = getIntent();
		carInfoList = (List<CarInfo>) intent.getSerializableExtra("allCar");
	}
	
	
	@OnClick({R.id.please_select_tv,R.id.begin_query})
	private void onClickEvent(final View v)
	{
		switch(v.getId()){
		case R.id.please_select_tv:
				showSelectDialog();
				break;
		case R.id.begin_query:
				toQuery();
				break;
		}
	}
	
	private void showSelectDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The rows come from the all_car_type array, and AllCarTypeDialogListener interprets the
		// tapped index.
		builder.setItems(getResources().getStringArray(R.array.all_car_type), new AllCarTypeDialogListener(this));
		builder.setCancelable(true);
		builder.show();
	}
	
	/**
	 * Maps the label back to a code: small car gives 2, big car 1, hand car 15, and anything else,
	 * including the motorcycle label, gives 7.
	 */
	private int carType(final String value){
		int type = 0;
		if(value.equals(getResources().getString(R.string.small_car))){
			type = 2;
			
		}
		else if(value.equals(getResources().getString(R.string.big_car))){
			type = 1;
		}
		else if(value.equals(getResources().getString(R.string.hand_car))){
			type = 15;
			
		}
		else{
			type = 7;
		}
		
		return type;
	}

	
	private void toQuery(){
		Intent intent = new Intent();
		intent.setClass(this, TrafficViolationsActivity.class);
		// The licence number is getCannotText() followed by the typed text, in that order.
		carNumberString = new StringBuilder().append(carnumber_edit.getCannotText()).append(carnumber_edit.getText().toString()).toString();
		CarInfo info = new CarInfo();
		info.setLicenceNo(carNumberString);
		info.setEngineNo(engine_num_et.getText().toString());
		info.setCarFrameNo(car_frame_num_et.getText().toString());
		info.setCarType(carType(please_select_tv.getText().toString()));
		if(carInfoList == null){   //如果车辆信息列表 为null，则 创建新的 列表对象
			carInfoList = new ArrayList<CarInfo>();
		}
		// The new car is appended to the held list, so each further query from this screen adds
		// another entry.
		carInfoList.add(info);
		LogUtils.v("添加车辆信息总长度：" + carInfoList.size());
		intent.putExtra("allCar",(Serializable)carInfoList );
		startActivity(intent);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vehicle_info);
		initView();
		init();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent return the new intent, so initCarinfoList reads the new list
		// rather than the first launch's list.
		setIntent(intent);
		initCarinfoList();
	}
	
}
