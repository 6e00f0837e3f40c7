/*
 * Screen for adding a car or editing one from a list passed in the starting Intent. init reads
 * saveType, picks the list and the edited record, attaches watchers to the three input fields, and
 * fills the form when a record exists. The save button is enabled only when a car type label is
 * shown and every field is non-empty and not in error. On save, the plate is checked against the
 * other cars in the list. If it is new, the form is copied into a CarInfo and sent through
 * CarManagerRequester. The index select links the type dialog to the parallel type resource
 * arrays.
 */
package com.taltetec.parkingfs.ui.querytrafficviolations;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dratavik.parkingwelogic.bean.info.CarInfo;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.BaseActivity;
import com.taltetec.parkingfs.ui.view.CannotDelEdit;
import com.taltetec.parkingfs.ui.view.RentPublishEditText;
import com.taltetec.parkingfs.util.CarTypeDialog;
import com.taltetec.parkingfs.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CarEdit extends BaseActivity {

	@ViewInject(R.id.car_type_choose)
	private LinearLayout car_type_choose;
	@ViewInject(R.id.car_type)
	TextView car_type;
	@ViewInject(R.id.carnumber_edit)
	private CannotDelEdit carnumber_edit;
	@ViewInject(R.id.carengineNo_edit)
	private RentPublishEditText carengineNo_edit;
	@ViewInject(R.id.carcarFrameNo_edit)
	private RentPublishEditText carcarFrameNo_edit;
	@ViewInject(R.id.save_car)
	private Button save_car;

	private CarInfo carInfo;
	/**
	 * Every car passed in as "allCar"; used for the duplicate-plate check and, in edit mode, as
	 * the source of the edited record.
	 */
	private ArrayList<CarInfo> carInfoList;
	private int position;// 修改时在上一界面（carmanager）点击的条目位置，可以确定是哪条记录
	ArrayList<RentPublishEditText> allEdit;// 保存所有RentPublishEditText对象

	int saveType = 0;// 保存类型:0添加车： 1 修改车
	/**
	 * Index into the all_car_type_int resource array, not the type value itself; it preselects the
	 * dialog and picks the type that is saved.
	 */
	int select = 0;// 车辆类型

	private void addAlledit() {
		// The order fixes the index each watcher receives: 0 plate, 1 engine number, 2 frame
		// number.
		allEdit = new ArrayList<RentPublishEditText>();
		allEdit.add(carnumber_edit);// 车牌 0
		allEdit.add(carengineNo_edit);// 发动机号
		allEdit.add(carcarFrameNo_edit);// 车架号
	}

	// 检查是否所有RentPublishEditText对象为正确的数据
	private boolean allEditIsOk() {
		int size = allEdit.size();
		for (int i = 0; i < size; i++) {
			// One empty or erroring field is enough to fail.
			if (allEdit.get(i).length() == 0 || allEdit.get(i).isError()) {
				return false;
			}
		}
		return true;
	}

	// 判断保存按钮可用还是不可用
	final void buttonCanEnabled() {
		// A non-empty type label is required as well, since the type is chosen from a dialog
		// rather than typed.
		if (car_type.length() > 0 && allEditIsOk())
			save_car.setEnabled(true);
		else
			save_car.setEnabled(false);

	}

	// 根据车类型获得文字描述
	private String getCarByType(int type) {
		List<Object> list = Arrays.asList(new Object[0]);
		int[] car_type_int = getResources().getIntArray(
				R.array.all_car_type_int);
		// all_car_type_int and all_car_type are read as parallel arrays: if type matches the int
		// at index 2, the string at index 2 is returned.
		for (int i = 0, size = car_type_int.length; i < size; i++) {
			if (car_type_int[i] == type) {
				return Arrays
						.asList(getResources().getStringArray(R.array.all_car_type))
						.get(i);
			}
		}
		// No match yields an empty label, which keeps buttonCanEnabled from enabling save.
		return "";
	}

	/**
	 * <b>判断该车牌号是否已存在</b>
	 * <p>
	 * 
	 * @return
	 */
	private boolean hasLicenceNo() {
		boolean result = false;
		for (int i = 0, size = carInfoList.size(); i < size; i++) {
			// In add mode position is -1, so every car is compared; in edit mode the record's own
			// index is skipped, so saving it unchanged is not reported as a duplicate.
			if (i != position) {// 不与原来的对比
				// The full plate is the fixed prefix from getCannotText followed by the typed
				// text, the same string saveUpdate stores.
				if (carInfoList
						.get(i)
						.getLicenceNo()
						.equals(carnumber_edit.getCannotText()
								+ carnumber_edit.getText().toString())) {
					result = true;
					break;
				}
			}
		}
		return result;
	}

	private void init() {
		// 获取保存类型:0添加车； 1修改车
		saveType = getIntent().getIntExtra("saveType", 0);
		// Any value other than 0 or 1 leaves carInfoList and position unset.
		switch (saveType) {
		case 0:// 添加车
			setTopTitle(getResources().getString(R.string.vehicle_info_title));
			carInfoList = (ArrayList<CarInfo>) getIntent()
					.getSerializableExtra("allCar");
			position = -1;// 新车与所有已有车牌对比
			break;
		case 1:// 修改车
			setTopTitle(getResources().getString(R.string.caredit));
			carInfoList = (ArrayList<CarInfo>) getIntent()
					.getSerializableExtra("allCar");
			position = getIntent().getIntExtra("position", 0);
			// The edited object is the list's own element, so saveUpdate writes into it rather
			// than into a new CarInfo.
			carInfo = carInfoList.get(position);
			break;

		default:
			break;
		}
		// Watchers are attached before setMessage, so the prefilled text in edit mode also passes
		// through them.
		addAlledit();
		setAllEditTExtChangeListener();
		setMessage();
	}

	@OnClick({ R.id.save_car, R.id.car_type_choose })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.car_type_choose:// 车类型
			showCarDialog();
			break;
		case R.id.save_car:// 注册车
			// The duplicate check runs before anything is sent; a clash only shows a toast.
			if (!hasLicenceNo())// 该车牌号不存在
				saveUpdate();
			else
				ToastUtils.showToast(
						getResources().getString(R.string.car_is_exist), this);
			break;

		default:
			break;
		}
	}

	/**
	 * <b>保存与更新汽车信息</b>
	 * <p>
	 */
	private void saveUpdate() {
		// A new CarInfo is created only in add mode; in edit mode the loaded record keeps its
		// other fields.
		if (carInfo == null)
			carInfo = new CarInfo();
		carInfo.setLicenceNo(carnumber_edit.getCannotText()
				+ carnumber_edit.getText().toString());
		carInfo.setEngineNo(carengineNo_edit.getText().toString());
		carInfo.setCarFrameNo(carcarFrameNo_edit.getText().toString());
		// The type stored is the int at index select, e.g. select 2 stores the third value of
		// all_car_type_int.
		carInfo.setCarType(getResources().getIntArray(R.array.all_car_type_int)[select]);
		// 保存
		CarManagerRequester.create().saveCar(this, carInfo,
				new CarEditSaveCallback(this));
	}

	// 有文字改变
	private void setAllEditTExtChangeListener() {
		for (int i = 0, size = allEdit.size(); i < size; i++) {
			allEdit.get(i).addTextChangedListener(new CarEditTextWatcher(this, i));
		}
	}

	private void setMessage() {
		if (carInfo != null) {
			// The prefix shown by the widget is cut from the stored plate: with a one-character
			// prefix, a seven-character plate puts six characters in the field.
			carnumber_edit.setText(carInfo.getLicenceNo().substring(
					carnumber_edit.getCannotText().length()));
			carengineNo_edit.setText(carInfo.getEngineNo());
			carcarFrameNo_edit.setText(carInfo.getCarFrameNo());
			car_type.setText(getCarByType(carInfo.getCarType()));
			int[] types = getResources().getIntArray(R.array.all_car_type_int);
			// If the type appears more than once, the last matching index wins; if it is absent,
			// select stays 0.
			for (int i = 0; i < types.length; i++) {
				if (types[i] == carInfo.getCarType())
					select = i;
			}
			carnumber_edit.setSelection(carnumber_edit.length());
			buttonCanEnabled();
		}

	}


	private void showCarDialog() {
		CarTypeDialog mDialog = new CarTypeDialog(this, new CarTypeSelectListener(this));
		// The dialog opens with the current index marked.
		mDialog.refreshList(select);
		mDialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.caredit);

		// Injection must run before init, which reads the injected views.
		ViewUtils.inject(this);

		init();
	}
}
