/*
 * Lets a business user check a car-wash coupon's status and redeem it at a chosen car-wash shop.
 * Each resume clears the shop list and reloads it through a request. Shop names and their ids are
 * kept in two parallel lists, and choiceCar picks the saved default shop or the current choice
 * from them. Checking and redeeming both read the coupon number from the input with spaces and
 * line breaks removed, then show a blocking progress dialog. Each sends a request signed by
 * encoding the user id, the coupon number and, for redeeming, the shop id, joined with fixed
 * strings. showCheckWashIDInfo and showExchangeCarResult read washIDSatus and userdMsg, dismiss
 * that progress dialog and show the outcome.
 */
package com.taltetec.parkingfs.ui.mycenter;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dratavik.parkingwelogic.bean.data.CarShop;
import com.dratavik.parkingwelogic.bean.request.CouponPeekBean;
import com.dratavik.parkingwelogic.bean.request.CouponUseBean;
import com.dratavik.parkingwelogic.bean.request.ParkingListBean;
import com.dratavik.parkingwelogic.logic.LogicEnum;
import com.dratavik.parkingwelogic.logic.LogicManager;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.BaseActivity;
import com.taltetec.parkingfs.util.SafeCodeUtil;
import com.taltetec.parkingfs.util.ToastUtils;
import com.taltetec.parkingfs.util.UtilDialog;

import java.util.ArrayList;

public class PersonCms extends BaseActivity {
	@ViewInject(R.id.base_top_title_tv)
	TextView base_top_title_tv;
	@ViewInject(R.id.person_cms_check_shop)
	TextView person_cms_check_shop;
	@ViewInject(R.id.person_cms_wash_used)
	private ImageView person_cms_wash_used;
	@ViewInject(R.id.person_cms_wash_query)
	private ImageView person_cms_wash_query;
	@ViewInject(R.id.person_cms_title_pb)
	ProgressBar person_cms_title_pb;
	@ViewInject(R.id.person_cms_input_et)
	private EditText person_cms_input_et;
	/**
	 * carShopList and carshop_ids are read with the same index, so entry i of one belongs with
	 * entry i of the other.
	 */
	ArrayList<CarShop> carShopList = new ArrayList<CarShop>(); // 洗车店列表
	ArrayList<String> carshop_ids = new ArrayList<String>(); // 洗车店ID
	/**
	 * Kept so the result dialogs can dismiss whichever progress dialog checkWashID or submitMethod
	 * opened last.
	 */
	ProgressDialog submitDialog;
	String userdMsg = "";
	/**
	 * Read by showCheckWashIDInfo as a 1-based index into status: 1 selects the first label and 5
	 * the last.
	 */
	int washIDSatus;
	private String[] status = { "有效(可使用)", "过期", "未生效", "已使用", "优惠券不存在" };
	Handler myHandler = new PersonCmsHandler(this);
	/**
	 * Stays empty until a shop is chosen, and submitMethod refuses to redeem while it is empty.
	 */
	String carShopID = "";

	/**
	 * After trimming, every space and newline is removed, so "AB 12\n34" is sent as "AB1234".
	 * Empty input only shows a toast.
	 */
	private void checkWashID() {
		String str = person_cms_input_et.getText().toString().trim();
		str = str.replaceAll(" ", "");
		str = str.replaceAll("\n", "");
		if (str.equals("") || str.length() == 0) {
			ToastUtils.showToast("请输入洗车券ID!", PersonCms.this);
			return;
		}
		submitDialog = ProgressDialog.show(PersonCms.this, "", "正在查询中，请稍等！", true);
		String userId = PrefsUtils.getPrefs(PrefsFile.INIT).getString("userID", "");
		CouponPeekBean bean = new CouponPeekBean();
		bean.setBizuserid(userId);
		bean.setTicketno(str);
		LogUtils.v("useId：" + userId + " str：" + str);

		// The signature input is a fixed string, the user id, another fixed string, then the
		// coupon number.
		String codeString = "SIGN_SALT_3" + userId + "SIGN_SALT_4" + str;
		bean.setCode(SafeCodeUtil.encode(codeString));
		LogicManager.getInstance().sendWithHandler(LogicEnum.CouponPeek.setRequestData(bean),
				new CouponPeekCallback(this, this));

	}

	/**
	 * If the saved defaultSelectShop index is at least 0 and below the list size, that shop's name
	 * and id become the selection. With a saved index of 2 and three shops, the third is chosen;
	 * with only two shops this step is skipped. Afterwards the name of whichever shop matches
	 * carShopID is shown, so an existing choice keeps its label after a reload.
	 */
	final void choiceCar() {
		// 选中默认洗车店
		if (PrefsUtils.getPrefs(PrefsFile.INIT).getInt("defaultSelectShop", -1) >= 0
				&& carShopList.size() > PrefsUtils.getPrefs(PrefsFile.INIT).getInt("defaultSelectShop", -1)) {
			person_cms_check_shop.setText(carShopList.get(PrefsUtils.getPrefs(PrefsFile.INIT).getInt("defaultSelectShop", -1))
					.getName());
			carShopID = carshop_ids.get(PrefsUtils.getPrefs(PrefsFile.INIT).getInt("defaultSelectShop", -1));
		}
		String carName = "";
		if (carShopList != null && carShopList.size() > 0) {
			for (int i = 0; i < carShopList.size(); i++) {

				if (carShopID.equals(carShopList.get(i).getId())) {

					carName = carShopList.get(i).getName();
				}
			}
		}
		if (!"".equals(carName)) {
			person_cms_check_shop.setText(carName);
		}

	}

	private void getCarWashData() {

		person_cms_title_pb.setVisibility(View.VISIBLE);
		// Both lists are emptied before each reload, so shops are not duplicated when onResume
		// runs again.
		carShopList.clear();
		carshop_ids.clear();
		ParkingListBean bean = new ParkingListBean();
		String userId = PrefsUtils.getPrefs(PrefsFile.INIT).getString("userID", "");
		bean.setUserid(userId);
		// This signature is the user id followed by a fixed string.
		String codeString = userId + "SIGN_SALT_5";
		bean.setCode(SafeCodeUtil.encode(codeString));
		LogicManager.getInstance().sendWithHandler(LogicEnum.CouponWstation.setRequestData(bean),
				new CouponWstationCallback(this, this));

	}

	@OnClick({ R.id.person_cms_check_shop, R.id.person_cms_wash_used, R.id.person_cms_wash_query })
	public void Click(View v) {
		switch (v.getId()) {
		case R.id.person_cms_check_shop:
			showCarShop();
			break;
		case R.id.person_cms_wash_used:
			submitMethod();

			break;
		case R.id.person_cms_wash_query:
			checkWashID();

			break;

		}

	}

	private void initView() {
		base_top_title_tv.setText("客户管理");

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_manage);
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops any queued messages so the handler does not act on this activity after it is
		// destroyed.
		myHandler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the first, so the shop list is fetched when the screen
		// opens and refreshed on each return.
		getCarWashData();

	}

	private void showCarShop() {
		// With no shops loaded, only a toast is shown. Otherwise the dialog lists names in list
		// order, so a chosen position lines up with both parallel lists.
		if (carShopList.size() > 0) {
			String[] mode = new String[carShopList.size()];
			for (int i = 0; i < carShopList.size(); i++) {
				mode[i] = carShopList.get(i).getName();
			}
			UtilDialog dialog = new UtilDialog(this, R.style.setdialog, new EmptyIntListener(this));
			dialog.setTitleText("请选择洗车店", 0);
			dialog.hideBodyText();
			dialog.hideBottom();
			dialog.setCanceledOutside(true);
			dialog.addListItems(mode, new CarShopChoiceListener(this));
			dialog.show();
		} else {
			ToastUtils.showToast("暂时没有数据!", getApplicationContext());
		}
	}

	protected void submitMethod() {
		String str = person_cms_input_et.getText().toString().trim();
		str = str.replaceAll(" ", "");
		str = str.replaceAll("\n", "");
		if (str.equals("") || str.length() == 0) {
			ToastUtils.showToast("请输入洗车券ID!", PersonCms.this);
			return;
		}
		// Redeeming needs both a coupon number and a chosen shop. Each missing one gets its own
		// toast, and no request is sent.
		if ("".equals(carShopID)) {
			ToastUtils.showToast("请选择洗车店!", PersonCms.this);
			return;
		}
		submitDialog = ProgressDialog.show(PersonCms.this, "", "正在提交数据,请稍等！", true);
		CouponUseBean bean = new CouponUseBean();
		String userId = PrefsUtils.getPrefs(PrefsFile.INIT).getString("userID", "");
		bean.setBizuserid(userId);
		bean.setWashingid(carShopID);
		bean.setTicketno(str);
		// The signature order here is shop id, a fixed string, the coupon number, another fixed
		// string, then the user id.
		String codeString = carShopID + "SIGN_SALT_6" + str + "SIGN_SALT_7" + userId;
		bean.setCode(SafeCodeUtil.encode(codeString));
		LogUtils.v("请求参数userID：" + userId + " carShopID：" + carShopID + " str：" + str + " code：" + carShopID + "SIGN_SALT_6" + str
				+ "SIGN_SALT_7" + userId);
		LogicManager.getInstance().sendWithHandler(LogicEnum.CouponUseR.setRequestData(bean),
				new CouponUseCallback(this, this));

	}

	final void showCheckWashIDInfo() {
		if (submitDialog != null) {
			submitDialog.dismiss();
		}
		UtilDialog dialog = new UtilDialog(this, R.style.setdialog, new IdleIntListener(this));
		// The body text shows the status label at position washIDSatus minus one.
		dialog.setBodyText("洗车券状态：" + status[washIDSatus - 1], 0);
		dialog.hideTitleLine();
		dialog.setTitleText("温馨提示", 0);
		dialog.addColoredButtons(new String[] { "确认" }, new int[] { R.color.green, R.color.green });
		dialog.setCanceledOutside(true);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	final void showExchangeCarResult() {
		if (submitDialog != null) {
			submitDialog.dismiss();
		}
		UtilDialog dialog = new UtilDialog(this, R.style.setdialog, new SilentIntListener(this));
		// The result text is whatever userdMsg holds when this runs.
		dialog.setBodyText(userdMsg, 0);
		dialog.hideTitleLine();
		dialog.setTitleText("温馨提示", 0);
		dialog.addColoredButtons(new String[] { "确认" }, new int[] { R.color.green, R.color.green });
		dialog.setCanceledOutside(true);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

}
