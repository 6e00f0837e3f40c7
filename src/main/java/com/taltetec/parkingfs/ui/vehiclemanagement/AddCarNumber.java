/*
 * Screen for a car plate, run in one of three modes chosen by the intent's "type" extra: add (0),
 * edit or delete (1), and add with a skip button (2). The plate is the province text picked from a
 * grid plus the typed number, and an optional photo comes from PhotoPicker through a bottom
 * dialog. On confirm, the typed text is checked with stringFilter and a progress dialog is shown.
 * Then addCar or updateCar builds a request bean with a safecode and registers it with
 * LogicListenerRegistry, along with a callback that holds this activity.
 */
package com.taltetec.parkingfs.ui.vehiclemanagement;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dratavik.parkingwelogic.bean.info.CarInfo;
import com.dratavik.parkingwelogic.bean.request.CarManageAddCarBean;
import com.dratavik.parkingwelogic.bean.request.CarManageDelCarBean;
import com.dratavik.parkingwelogic.bean.request.CarManageUpdateBean;
import com.dratavik.parkingwelogic.image.ImageLoader;
import com.dratavik.parkingwelogic.logic.LogicEnum;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.adapter.ImageChooseAdapter;
import com.taltetec.parkingfs.server.LogicListenerRegistry;
import com.taltetec.parkingfs.ui.BaseActivity;
import com.taltetec.parkingfs.ui.MainMapActivity;
import com.taltetec.parkingfs.util.BottomDialog;
import com.taltetec.parkingfs.util.PhotoPicker;
import com.taltetec.parkingfs.util.ProgressDialogUtil;
import com.taltetec.parkingfs.util.SafeCodeUtil;
import com.taltetec.parkingfs.util.ToastUtils;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddCarNumber extends BaseActivity {

	int type; // type =0 添加车牌
	// type=1 编辑车牌
	// type=2 添加车牌，可跳过
	private CarInfo carInfo;
	
	@ViewInject(R.id.ok_text)
	private TextView ok_text;

	@ViewInject(R.id.entering_car_number)
	private EditText entering_car_number;

	@ViewInject(R.id.entering_car_province)
	TextView entering_car_province;

	@ViewInject(R.id.entering_car_characters)
	TextView entering_car_characters;

	@ViewInject(R.id.entering_remarks)
	private EditText entering_remarks;

	@ViewInject(R.id.car_image)
	private ImageView car_image;

	@ViewInject(R.id.my_gridview)
	GridView gridview;

	@ViewInject(R.id.isAutoPay)
	private CheckBox isAutoPay;

	@ViewInject(R.id.isShowAutoPay)
	private LinearLayout isShowAutoPay;

	BottomDialog bottomDialog; // 底部弹层
	/**
	 * Created in dialogInit. addCar, updateCar and onActivityResult all call it, so it must exist
	 * before the first click or returned result.
	 */
	PhotoPicker cameraUtil = null;
	Handler handler = new AddCarHandler(this);

	private int cmd = 0;

	/**
	 * 添加车辆
	 */
	private void addCar() {
		CarManageAddCarBean bean = new CarManageAddCarBean();
		bean.setBase();
		
		bean.setIsAutoPay(getisAutoPay());
		// The plate is the province text plus the trimmed, upper-cased number; for example,
		// province P and typed " ab123c " give "PAB123C".
		bean.setLicenceNo(entering_car_province.getText().toString()
				+ entering_car_number.getText().toString().trim()
						.toUpperCase());
		bean.setRemark(entering_remarks.getText().toString().trim());
		// An empty current path means no photo was chosen, so no picture file is attached.
		if (cameraUtil.getCurrentPath().length() != 0) {
			bean.setCarPic(new File(cameraUtil.getCurrentPath()));
		}
		// The safecode is SafeCodeUtil.encode of the bean's sysType and appVer joined with a
		// constant. The add, update, delete, query and detail requests each use their own
		// constant.
		bean.setSafecode(SafeCodeUtil.encode(bean.getSysType() + bean.getAppVer()
				+ "<SAFECODE_SALT_ADD>"));
		// The request is handed to LogicListenerRegistry together with AddCarCallback, which holds
		// this activity for the reply.
		LogicListenerRegistry.register(
				LogicEnum.CarManageAddCar.setRequestData(bean),
				new AddCarCallback(this));
	}

	/**
	 * Reached only from the top-right button in edit mode, where carInfo came from the intent. It
	 * sends just the car id and a delete safecode.
	 */
	private void delCar(CarInfo carInfo){
		CarManageDelCarBean carManageDelCarBean= new CarManageDelCarBean();
		carManageDelCarBean.setBase();
		carManageDelCarBean.setCarID(carInfo.getCarID());
		carManageDelCarBean.setSafecode(SafeCodeUtil.encode(carManageDelCarBean.getSysType()
				+ carManageDelCarBean.getAppVer() + "<SAFECODE_SALT_DELETE>"));
		LogicListenerRegistry.register(
				LogicEnum.CarManageDelCar.setRequestData(carManageDelCarBean),
				new DelCarCallback(this));
	}
	
	private void dialogInit() {

		// The picker is bound to this activity and reused for every photo choice and every submit.
		cameraUtil = PhotoPicker.create(AddCarNumber.this);
		View layout = getLayoutInflater().inflate(R.layout.add_iamge_dialog,
				null);
		ListView listView = (ListView) layout
				.findViewById(R.id.image_choose_list);
		TextView cancelTextView = (TextView) layout
				.findViewById(R.id.image_choose_cancel);
		ImageChooseAdapter imageChooseAdapter = new ImageChooseAdapter(
				AddCarNumber.this, getResources().getStringArray(
						R.array.image_choose_lists));
		listView.setAdapter(imageChooseAdapter);
		// Rows come from the image_choose_lists array. The row listener and the cancel listener
		// both receive this activity.
		listView.setOnItemClickListener(new ImageChooseItemClickListener(this));
		bottomDialog = new BottomDialog(AddCarNumber.this, layout);
		cancelTextView.setOnClickListener(new DismissClickListener(this));
	}
 
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtils.i("--------------");
		// Results are forwarded to the picker with car_image as the target view.
		if (car_image != null) {
			cameraUtil.onActivityResult(requestCode, resultCode, data,
					car_image);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_car_umber);
		// The watcher is attached before init, so in edit mode the text that viewInit writes into
		// the number field already enables the confirm button.
		entering_car_number.addTextChangedListener(new EnteringCarNumberWatcher());
		init();
	}

	private void init() {
		// A missing "type" extra means 0, plain add mode.
		type = getIntent().getIntExtra("type", 0);
		switch (type) {
		case 0: // type = 0 添加车牌 此界面显示确认添加
			setTopTitle(getResources().getString(R.string.add_car_number));
			ok_text.setText("确认添加");
			break;
		case 1: // type = 1 进入编辑车辆 此界面显示确认编辑
			setTopTitle(getResources().getString(R.string.editor_car));
			carInfo = (CarInfo) getIntent().getSerializableExtra("carInfo");
			// Edit mode hides the auto-pay row, but viewInit still sets the checkbox from carInfo
			// and updateCar sends its value.
			isShowAutoPay.setVisibility(View.GONE);
			ok_text.setText("确认编辑");
			viewInit();
			break;
		case 2: // type = 2 添加车牌 此界面显示确认添加 点击跳过回到地图界面
			// Only mode 2 reads "cmd", defaulting to 0.
			cmd = getIntent().getIntExtra("cmd", 0);
			setTopTitle(getResources().getString(R.string.add_car_number));
			ok_text.setText("确认添加");
			top_right_tv.setText("跳过");
			top_right_tv.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
		// Runs for every mode, after the mode-specific setup, so cameraUtil and bottomDialog exist
		// before any click.
		dialogInit();
	}

	/**
	 * 按键的点击事件
	 */
	@OnClick({ R.id.base_top_right_tv ,R.id.car_image, R.id.entering_car_characters,
			R.id.entering_car_province, R.id.ok_text })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.entering_car_province:
			// A fresh adapter over the all_province array is built on each tap and handed to the
			// item listener.
			gridview.setVisibility(View.VISIBLE);
			ArrayAdapter<String> allProvince = new ArrayAdapter<String>(
					AddCarNumber.this, R.layout.add_edit_car_text,
					getResources().getStringArray(R.array.all_province));
			gridview.setAdapter(allProvince);
			gridview.setOnItemClickListener(new ProvinceItemClickListener(
					this, allProvince));
			break;
		case R.id.entering_car_characters:
			// The same grid is reused with the all_characters array and
			// CharacterItemClickListener, so whichever picker was opened last owns the grid.
			gridview.setVisibility(View.VISIBLE);
			ArrayAdapter<String> allCharacters = new ArrayAdapter<String>(
					AddCarNumber.this, R.layout.add_edit_car_text, getResources()
							.getStringArray(R.array.all_characters));
			gridview.setAdapter(allCharacters);
			gridview.setOnItemClickListener(new CharacterItemClickListener(this,
					allCharacters));
			break;
		case R.id.car_image:
			bottomDialog.show();
			break;
		case R.id.ok_text:
			String licenNo=entering_car_number.getText().toString();
			// The input is rejected when stringFilter removes nothing. For example, "12345" comes
			// back unchanged and shows the error toast, while "A12345" becomes "" and the request
			// goes ahead.
			if(licenNo.equals(stringFilter(entering_car_number
					.getText().toString()))){
				
				ToastUtils.showToast("车牌号码不正确", AddCarNumber.this);
				
			}else{
				// The progress dialog is shown before the request is built. Modes 0 and 2 add, and
				// mode 1 updates.
				ProgressDialogUtil.showProgress("正在提交...",AddCarNumber.this);
			switch (type) {
			case 0:
				addCar();
				break;
			case 1:
				updateCar();
				break;
			case 2:
				addCar();
				break;
			default:
				break;
			}
			}
			break;
		case R.id.base_top_right_tv:
			// The top-right text is made visible only in modes 1 (delete) and 2 (skip); mode 0 has
			// no action here.
			switch (type) {

			case 1:// 删除
				delCar(carInfo);
				
				break;
			case 2: // 点击跳过回到地图界面
				// Skip stores cmdMap=true in the INIT preferences, opens MainMapActivity and
				// finishes this screen.
				PrefsUtils.getEditor(PrefsFile.INIT)
				.putBoolean("cmdMap", true).commit();
				startActivity(new Intent(this,MainMapActivity.class));
				this.finish();
				break;
			default:
				break;
			}
			break;

		default:
			break;
		}

	}

	/**
	 * Removes a leading letter followed by exactly five letters or digits, then trims. "A12345"
	 * gives "", "A1234567" gives "67", and text that does not start that way comes back only
	 * trimmed.
	 */
	public static String stringFilter(String str){
		// 去掉开头的一个字母加5位字母或数字
		String   regEx  =  "^[a-zA-Z][a-zA-Z0-9]{5,5}";
		Pattern   p   =   Pattern.compile(regEx);
		Matcher   m   =   p.matcher(str);   
		return   m.replaceAll("").trim();
	} 
	/**
	 * 自动支付 isAutoPay=1 允许 isAutoPay=0 不允许
	 */
	private int getisAutoPay() {
		return isAutoPay.isChecked() ? 1 : 0;
	}

	private class EnteringCarNumberWatcher implements TextWatcher{
		/**
		 * 输入框内容改变后，根据是否为空启用确认按钮
		 */
		@Override
		public void afterTextChanged(Editable s) {
			// Confirm stays disabled while the number field is empty or holds only spaces.
			if (entering_car_number.getText().toString().trim().length() > 0) {
				ok_text.setEnabled(true);
			} else {
				ok_text.setEnabled(false);
			}

		}

		/**
		 * 输入框的值改变前
		 */
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		/**
		 * 输入框的值改变时的回调
		 */
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}
	}

	/**
	 * 获取自动支付
	 */
	private boolean getIntAutoPay() {
		// Any non-zero stored value counts as enabled. It reads carInfo, so it only works in edit
		// mode.
		return carInfo.getIsAutoPay() != 0;
	}

	private void updateCar() {
		CarManageUpdateBean bean = new CarManageUpdateBean();
		bean.setBase();
		bean.setIsAutoPay(getisAutoPay());
		bean.setLicenceNo(entering_car_province.getText().toString()
				+ entering_car_number.getText().toString().trim()
						.toUpperCase());
		bean.setRemark(entering_remarks.getText().toString().trim());
		if (cameraUtil.getCurrentPath().length() != 0) {
			bean.setCarPic(new File(cameraUtil.getCurrentPath()));
		}
		bean.setSafecode(SafeCodeUtil.encode(bean.getSysType() + bean.getAppVer()
				+ "<SAFECODE_SALT_UPDATE>"));
		// Sends the same fields as addCar plus the id of the car being edited.
		bean.setCarID(carInfo.getCarID());
		LogicListenerRegistry.register(
				LogicEnum.CarManageUpdateCar.setRequestData(bean),
				new EditCarCallback(this));
	}

	private void viewInit() {
		// The first character of the stored plate goes to the province field and the rest to the
		// number field, so the stored licence must not be empty.
		entering_car_province.setText(carInfo.getLicenceNo().substring(0, 1));
		entering_car_number.setText(carInfo.getLicenceNo().substring(1));
		entering_remarks.setText(carInfo.getRemark());
		BitmapUtils bitmapUtils = ImageLoader.getInstance(AddCarNumber.this)
				.getBitmapUtils();
		String url = carInfo.getCarPicUrl();
		bitmapUtils.display(car_image, url);
		isAutoPay.setChecked(getIntAutoPay());
		// In edit mode the top-right button becomes delete, which onClick handles.
		top_right_tv.setText("删除");
		top_right_tv.setVisibility(View.VISIBLE);
	}

}
