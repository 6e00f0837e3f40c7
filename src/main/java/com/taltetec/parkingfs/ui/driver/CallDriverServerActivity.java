/*
 * Screen for booking designated drivers: it shows the pickup address from the "order_address"
 * extra, prefills the user's phone number, and keeps the driver count between 1 and 5. Submitting
 * checks the network and shows a non-cancelable progress dialog. It then builds a
 * CreateDriveOrderBean from saved preferences, the screen's fields and the "location_point" extra,
 * and registers it under LogicEnum.DriveCreateOrder with a CreateDriveOrderCallback. initView must
 * run before createOrder because it creates the progress dialog; showSuccessOrderDialog's single
 * button is handled by ShowOrderListListener.
 */
package com.taltetec.parkingfs.ui.driver;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dratavik.parkingwelogic.bean.request.CreateDriveOrderBean;
import com.dratavik.parkingwelogic.logic.LogicEnum;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.server.LogicListenerRegistry;
import com.taltetec.parkingfs.ui.BaseActivity;
import com.taltetec.parkingfs.util.AppUpdateHelper;
import com.taltetec.parkingfs.util.SafeCodeUtil;
import com.taltetec.parkingfs.util.ToastUtils;
import com.taltetec.parkingfs.util.UtilDialog;

public class CallDriverServerActivity extends BaseActivity {

	@ViewInject(R.id.server_driver_number_plus)
	private ImageView server_driver_number_plus;

	@ViewInject(R.id.server_driver_number)
	private TextView server_driver_number;

	@ViewInject(R.id.right_now_order)
	private Button right_now_order;

	@ViewInject(R.id.linkage_address_content_tv)
	private TextView linkage_address_content_tv;

	@ViewInject(R.id.server_driver_number_subtract)
	private ImageView server_driver_number_subtract;

	@ViewInject(R.id.server_driver_telephone_number)
	private TextView server_driver_telephone_number;

	@ResInject(id = R.string.order_success_tip_title, type = ResType.String)
	private String order_success_tips;

	/**
	 * The plus and minus handlers keep this in step with the text of server_driver_number; it
	 * starts at 1.
	 */
	private int driverNumber = 1;
	private String address;
	private String telNumber;
	Dialog mProgressDialog;

	@ResInject(id = R.string.offline_map_tip_confirm, type = ResType.String)
	private String tip_confirm_str;

	@OnClick({ R.id.server_driver_number_plus, R.id.server_driver_number_subtract, R.id.right_now_order })
	public void OnClick(View v) {
		switch (v.getId()) {
			case R.id.server_driver_number_plus:
				setPlusDriverNumber();
				break;
			case R.id.server_driver_number_subtract:
				setSubtractDriverNumber();
				break;
			case R.id.right_now_order:// 立即下单
				createOrder();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.generation_call_the_driver);
		initView();// 初始化界面；
	}

	private void createOrder() {

		// Without a network the method returns before reading any input, so no request is sent and
		// the dialog stays hidden.
		if (AppUpdateHelper.isNetworkAvailable(this)) {
			mProgressDialog.show();
			mProgressDialog.setCancelable(false);
		} else {
			ToastUtils.showToast(getResources().getString(R.string.no_network), this);
			return;
		}

		String userId = PrefsUtils.getPrefs(PrefsFile.INIT).getString("userID", "");
		String nickName = PrefsUtils.getPrefs(PrefsFile.INIT).getString("nick", "无");
		// A blank saved nickname is replaced with "无", the same as a missing one, so the request
		// never carries an empty name.
		if (nickName.trim().equals(""))
			nickName = "无";

		String aliaskey = PrefsUtils.getPrefs(PrefsFile.INIT).getString("pushAlias", "");
		String orderTitle = linkage_address_content_tv.getText().toString().trim();
		String mobile = server_driver_telephone_number.getText().toString().trim();
		// Reads the count from the displayed text, not from driverNumber; Integer.valueOf throws
		// NumberFormatException if that text is not a whole number.
		int driverNum = Integer.valueOf(server_driver_number.getText().toString());
		// The "location_point" list must hold at least two entries: index 0 is sent as latitude
		// and index 1 as longitude.
		String addressLat = getIntent().getStringArrayListExtra("location_point").get(0);
		String addressLon = getIntent().getStringArrayListExtra("location_point").get(1);
		// 1 下订单请求bean
		CreateDriveOrderBean drivereq = new CreateDriveOrderBean();
		LogUtils.v("----" + aliaskey);
		drivereq.setAliasKey(aliaskey);
		drivereq.setUserid(userId);
		drivereq.setName(nickName);
		// The safe code is encoded from the user id, the mobile number and a fixed suffix, so it
		// changes whenever either value changes.
		String safeCode = SafeCodeUtil.encode(userId + mobile + "<SAFECODE_SALT>");
		drivereq.setSafecode(safeCode);
		drivereq.setAddress(orderTitle);
		drivereq.setDriverNum(driverNum);
		drivereq.setMobile(mobile);

		drivereq.setAddressLat(addressLat);
		drivereq.setAddressLng(addressLon);
		// 2 远程访问
		LogicListenerRegistry.register(LogicEnum.DriveCreateOrder.setRequestData(drivereq), new CreateDriveOrderCallback(this, this));
	}

	/**
	 * 初始化界面
	 */
	private void initView() {
		setTopTitle(getResources().getString(R.string.generation_call_the_driver));

		address = getIntent().getStringExtra("order_address");
		linkage_address_content_tv.setText(address);

		telNumber = AppUpdateHelper.getMobile();
		if (telNumber != "") {
			server_driver_telephone_number.setText(telNumber);
		}
		mProgressDialog = new Dialog(this, R.style.MyDialogTheme);
		mProgressDialog.setContentView(R.layout.submit_order_progress_dialog);

		WindowManager.LayoutParams layoutParams = mProgressDialog.getWindow().getAttributes();
		layoutParams.x = 0;
		layoutParams.y = -1;
		mProgressDialog.onWindowAttributesChanged(layoutParams);
	}

	private void setPlusDriverNumber() {
		// Caps the count at 5: pressing plus at 5 leaves driverNumber unchanged and only rewrites
		// the label as "5".
		if (driverNumber < 5) {
			driverNumber++;
			LogUtils.e("driverNumber: " + driverNumber);
			server_driver_number.setText(String.valueOf(driverNumber));
		} else {
			server_driver_number.setText("5");
		}
	}

	private void setSubtractDriverNumber() {
		// Floor of 1: at 2, minus gives 1, and a further press keeps 1.
		if (driverNumber > 1) {
			driverNumber--;
			LogUtils.e("driverNumber: " + driverNumber);
			server_driver_number.setText(String.valueOf(driverNumber));
		} else {
			server_driver_number.setText("1");
		}
	}

	/**
	 * Package-visible and final. It builds a dialog with no title line, the success body text and
	 * one green confirm button, and touching outside does not dismiss it.
	 */
	final void showSuccessOrderDialog() {
		UtilDialog dialog = new UtilDialog(CallDriverServerActivity.this, true, R.style.setdialog, new ShowOrderListListener(this));
		dialog.setBodyText(getResources().getString(R.string.order_success_tip_content), 0);
		dialog.hideTitleLine();
		dialog.setTitleText(order_success_tips, 0);
		dialog.addColoredButtons(new String[]{tip_confirm_str}, new int[]{R.color.green});
		dialog.setCanceledOutside(false);
		dialog.show();
	}
}
