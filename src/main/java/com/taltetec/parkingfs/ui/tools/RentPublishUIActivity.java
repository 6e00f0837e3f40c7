/*
 * Form for publishing a new lease or editing an existing one, selected by the classid intent
 * extra. A classid of 1 publishes; 2 edits the lease named by the leaseid extra and preloads its
 * details through a RentDetail request. The required inputs are kept in allMustEdit, each with a
 * MustEditTextWatcher, and buttonCanEnabled turns the publish button on only when an area is set
 * and every required field is non-empty and not in error. Pressing publish runs RentSubmit or
 * rentModify, which validate again, build a RentSubmitBean and send it with a progress dialog
 * shown. The two differ in the leaseid, the request type and the callback.
 */
package com.taltetec.parkingfs.ui.tools;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dratavik.parkingwelogic.bean.data.City;
import com.dratavik.parkingwelogic.bean.data.District;
import com.dratavik.parkingwelogic.bean.request.RentDetailBean;
import com.dratavik.parkingwelogic.bean.request.RentSubmitBean;
import com.dratavik.parkingwelogic.logic.LogicEnum;
import com.dratavik.parkingwelogic.logic.LogicManager;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.BaseActivity;
import com.taltetec.parkingfs.ui.PWApp;
import com.taltetec.parkingfs.ui.view.RentPublishEditText;
import com.taltetec.parkingfs.util.AppUpdateHelper;
import com.taltetec.parkingfs.util.CityDistrictDialog;
import com.taltetec.parkingfs.util.ToastUtils;
import com.taltetec.parkingfs.util.UtilDialog;

import java.util.ArrayList;

public class RentPublishUIActivity extends BaseActivity {
	/**
	 * Stays 0 until onCreate reads the classid extra; with any value other than 1 or 2 the publish
	 * button does nothing.
	 */
	private int classid = 0;
	@ViewInject(R.id.base_top_title_tv)
	private TextView mTitle;// 文字标题
	Context mContext;
	@ViewInject(R.id.publish)
	Button publish;// 发布
	ProgressDialog progressDialog;

	/**
	 * Set only in modify mode, where it is parsed from the leaseid extra and sent back with the
	 * modified lease.
	 */
	private int modi_leaseid = -1;

	@OnClick({ R.id.publish, R.id.area_choose })
	private void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.area_choose:
			showRentCityDialog();
			break;
		case R.id.publish:
			switch (classid) {
			case 1:
				RentSubmit();
				break;
			case 2:
				rentModify();
				break;
			}
			break;
		default:
			break;
		}

	}

	/**
	 * 选择租赁 或求租
	 */
	@ViewInject(R.id.rent_publish_rg_type)
	RadioGroup rent_publish_rg_type = null;
	@ViewInject(R.id.rent_publish_rg_type_in)
	RadioButton rent_publish_rg_type_in = null;
	@ViewInject(R.id.rent_publish_rg_type_out)
	RadioButton rent_publish_rg_type_out = null;
	/**
	 * 租金
	 */
	@ViewInject(R.id.rent_publish_com_price)
	RentPublishEditText rent_publish_com_price = null;
	/**
	 * 联系人
	 */
	@ViewInject(R.id.rent_publish_com_people)
	RentPublishEditText rent_publish_com_people = null;
	/**
	 * 手机号
	 */
	@ViewInject(R.id.rent_publish_com_phone)
	RentPublishEditText rent_publish_com_phone = null;
	/**
	 * 租赁期限
	 */
	@ViewInject(R.id.rent_publish_com_peroid)
	RentPublishEditText rent_publish_com_peroid = null;
	/**
	 * 小区 地址
	 */
	@ViewInject(R.id.rent_publish_com_addr)
	RentPublishEditText rent_publish_com_addr = null;
	/**
	 * 标题
	 */
	@ViewInject(R.id.rent_publish_com_title)
	RentPublishEditText rent_publish_com_title = null;
	/**
	 * 备注
	 */
	@ViewInject(R.id.rent_publish_com_msg)
	RentPublishEditText rent_publish_com_msg = null;
	/**
	 * 区域
	 */
	@ViewInject(R.id.area)
	TextView area = null;

	/**
	 * 选择城市
	 */
	@ViewInject(R.id.area_choose)
	private LinearLayout area_choose;
	/**
	 * 用于要发布和管理的城市数据
	 */
	City rent_city;
	/**
	 * 用于要发布和管理的县区数据
	 */
	District rent_district;
	/**
	 * 滚动
	 */
	@ViewInject(R.id.rent_scroll)
	private ScrollView rent_scroll;
	/**
	 * 所有必填项输入框
	 */
	ArrayList<RentPublishEditText> allMustEdit;

	/**
	 * 将所有必填项的输入框放在一个数组里
	 */
	private void addAllMustEdit() {
		// Each field's index in this list is the index given to its MustEditTextWatcher. Address
		// and remark are left out, so they may stay empty.
		allMustEdit = new ArrayList<RentPublishEditText>();
		allMustEdit.add(rent_publish_com_price);
		allMustEdit.add(rent_publish_com_people);
		allMustEdit.add(rent_publish_com_phone);
		allMustEdit.add(rent_publish_com_peroid);
		allMustEdit.add(rent_publish_com_title);
	}

	/*
	 * 所有填写是否符合规范
	 */
	private boolean allEditIsOk() {
		// Fails on the first field that is empty or reports isError, so a single bad field keeps
		// the whole form invalid.
		for (int i = 0; i < allMustEdit.size(); i++) {
			if (allMustEdit.get(i).length() == 0
					|| allMustEdit.get(i).isError()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 提交按钮根据必填选项是否符合规范来确定是否可以使用
	 */
	final void buttonCanEnabled() {
		// area is not in allMustEdit, so it is checked on its own: all five fields valid but an
		// empty area still disables publish.
		if (area.length() > 0 && allEditIsOk()) {
			publish.setEnabled(true);
		} else {
			publish.setEnabled(false);
		}
	}

	/**
	 * 给所有必填的输入框添加监听器，用于监听用户输入的内容
	 */
	private void setAllMustEditTextChangedListener() {
		for (int i = 0; i < allMustEdit.size(); i++) {
			// Each watcher gets this activity and the field's index in allMustEdit.
			allMustEdit.get(i).addTextChangedListener(
					new MustEditTextWatcher(this, i));
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.publish_rent);
		mContext = this;
		ViewUtils.inject(this);
		// Defaults to 0 when the extra is absent; PersonRentMyDetail launches this screen with 2
		// for editing.
		classid = getIntent().getIntExtra("classid", 0);
		if (classid == 2) {
			// In modify mode leaseid must be a numeric string, since it is parsed here before the
			// details are requested.
			modi_leaseid = Integer.parseInt(getIntent().getStringExtra(
					"leaseid"));
			initData(modi_leaseid);
		}

		if (classid == 2) {
			mTitle.setText("修改租赁");
		} else {
			mTitle.setText("发布租赁");
		}
		rent_scroll.setOverScrollMode(View.OVER_SCROLL_NEVER);
		// The required-field list is built only after ViewUtils.inject above, so it holds the
		// injected widgets rather than the initial nulls.
		addAllMustEdit();
		setAllMustEditTextChangedListener();

	}

	protected void RentSubmit() {// 发布租赁信息
		// This first check catches fields that are truly empty. The later checks strip spaces, so
		// a price of "  " passes here but is caught below.
		if (rent_publish_com_price.getText().toString().equals("")
				|| rent_publish_com_title.getText().toString().equals("")
				|| rent_publish_com_phone.getText().toString().equals("")
				|| rent_publish_com_people.getText().toString().equals("")) {
			showDialog();
		} else {
			// A zero price shows a warning dialog and nothing is submitted.
			if (priceIs0()) {
				return;
			}
			if (rent_publish_com_price.getText().toString()
					.replaceAll(" ", "").equals("")) {
				showDialog();
			} else if (rent_publish_com_title.getText().toString()
					.replaceAll(" ", "").equals("")) {
				showDialog();
			} else if (rent_publish_com_phone.getText().toString()
					.replaceAll(" ", "").equals("")) {
				showDialog();
			} else if ((rent_publish_com_people.getText().toString()
					.replaceAll(" ", "").equals(""))) {
				showDialog();
			} else {
				int type;
				// The "in" radio button maps to type 2, and anything else, including no selection,
				// maps to type 1; PersonRentMyDetail labels type 1 with rent_out1.
				if ((R.id.rent_publish_rg_type_in) == rent_publish_rg_type
						.getCheckedRadioButtonId()) {
					type = 2;
				} else {
					type = 1;
				}
				String price = rent_publish_com_price.getText().toString();
				String title = rent_publish_com_title.getText().toString();
				String addr = rent_publish_com_addr.getText().toString()
						.trim();
				// Publish is disabled from this point; within this method only the phone and
				// network failure branches below enable it again.
				publish.setEnabled(false);
				String lease = rent_publish_com_peroid.getText().toString();
				String linkman = rent_publish_com_people.getText().toString();
				String phone = rent_publish_com_phone.getText().toString()
						.trim();
				String remark = rent_publish_com_msg.getText().toString();
				// The trimmed phone must be exactly 11 characters, and inner spaces count, so "138
				// 0000 0000" (13 characters) is rejected.
				if (phone.length() != 11) {
					ToastUtils.showToast(getResources().getString(
							R.string.wrong_phone_number), this);
					publish.setEnabled(true);
				} else {
					if (!AppUpdateHelper.isNetworkAvailable(mContext)) {
						ToastUtils.showToast(getResources().getString(
								R.string.no_network), this);
						publish.setEnabled(true);
					} else {
						RentSubmitBean bean = new RentSubmitBean();
						bean.setPrice(price);
						bean.setTitle(title);
						bean.setLinkman(linkman);
						bean.setPhone(phone);
						bean.setType("" + type);
						bean.setLease(lease);
						bean.setRemark(remark);
						bean.setAddr(addr);
						// An empty string is sent as the user id when none is stored.
						bean.setUserid(PrefsUtils.getPrefs(PrefsFile.INIT)
								.getString("userID", ""));
						bean.setDistrictId(String.valueOf(rent_district
								.getDistrictId()));

						// Kept in the progressDialog field rather than a local, so it stays
						// reachable after this method returns.
						progressDialog = new ProgressDialog(
								RentPublishUIActivity.this);
						progressDialog.setMessage(getResources().getString(
								R.string.submit_now));
						progressDialog.show();

						LogicManager.getInstance().sendWithHandler(
								LogicEnum.RentSubmit.setRequestData(bean),
								new RentSubmitCallback(this,
										RentPublishUIActivity.this));
					}
				}

			}
		}
	}

	private void initData(int leaseid) {
		// Without a network the form is left unfilled and only a toast appears, using the
		// application instance as its context.
		if (!AppUpdateHelper.isNetworkAvailable(this)) {
			ToastUtils.showToast(
					getResources().getString(R.string.no_network),
					PWApp.getInstance());
			return;
		} else {
			// Unlike the submit paths, this dialog is a local that is handed to
			// RentPublishLoadCallback together with the activity.
			ProgressDialog progressDialog = ProgressDialog
					.show(this, "",
							getResources().getString(R.string.get_data_now));
			RentDetailBean bean = new RentDetailBean();
			bean.setLeaseid(leaseid + "");
			LogicManager.getInstance().sendWithHandler(
					LogicEnum.RentDetail.setRequestData(bean),
					new RentPublishLoadCallback(this, this, progressDialog));
		}
	}

	/**
	 * Uses the same validation and field handling as RentSubmit. It differs only by adding
	 * modi_leaseid as the leaseid, sending RentModify and using RentUpdateCallback.
	 */
	protected void rentModify() {// 修改租赁信息
		if (rent_publish_com_price.getText().toString().equals("")
				|| rent_publish_com_title.getText().toString().equals("")
				|| rent_publish_com_phone.getText().toString().equals("")
				|| rent_publish_com_people.getText().toString().equals("")) {
			showDialog();
		} else {
			if (priceIs0()) {
				return;
			}
			if (rent_publish_com_price.getText().toString()
					.replaceAll(" ", "").equals("")) {
				showDialog();
			} else if (rent_publish_com_title.getText().toString()
					.replaceAll(" ", "").equals("")) {
				showDialog();
			} else if (rent_publish_com_phone.getText().toString()
					.replaceAll(" ", "").equals("")) {
				showDialog();
			} else if ((rent_publish_com_people.getText().toString()
					.replaceAll(" ", "").equals(""))) {
				showDialog();
			} else {
				int type;
				if ((R.id.rent_publish_rg_type_in) == rent_publish_rg_type
						.getCheckedRadioButtonId()) {
					type = 2;
				} else {
					type = 1;
				}
				String price = rent_publish_com_price.getText().toString();
				String title = rent_publish_com_title.getText().toString();
				String addr = rent_publish_com_addr.getText().toString()
						.trim();
				publish.setEnabled(false);
				String lease = rent_publish_com_peroid.getText().toString();
				String linkman = rent_publish_com_people.getText().toString();
				String phone = rent_publish_com_phone.getText().toString()
						.trim();
				String remark = rent_publish_com_msg.getText().toString();
				if (phone.length() != 11) {
					ToastUtils.showToast(getResources().getString(
							R.string.wrong_phone_number), this);
					publish.setEnabled(true);
				} else {

					if (!AppUpdateHelper.isNetworkAvailable(mContext)) {
						ToastUtils.showToast(getResources().getString(
								R.string.no_network), this);
						publish.setEnabled(true);
					} else {
						progressDialog = new ProgressDialog(
								RentPublishUIActivity.this);
						progressDialog.setMessage(getResources().getString(
								R.string.submit_now));
						progressDialog.show();

						RentSubmitBean bean = new RentSubmitBean();
						bean.setTitle(title);
						bean.setType("" + type);
						bean.setAddr(addr);
						bean.setLease(lease);
						bean.setPrice(price);
						bean.setRemark(remark);
						bean.setPhone(phone);
						bean.setLinkman(linkman);
						bean.setLeaseid(String.valueOf(modi_leaseid));
						bean.setUserid(PrefsUtils.getPrefs(PrefsFile.INIT)
								.getString("userID", ""));
						bean.setDistrictId(String.valueOf(rent_district
								.getDistrictId()));
						LogicManager.getInstance().sendWithHandler(
								LogicEnum.RentModify.setRequestData(bean),
								new RentUpdateCallback(this,
										RentPublishUIActivity.this));
					}
				}
			}
		}
	}

	// 提示Dialog
	private void showDialog() {
		// Passing 0 selects the default "please fill in complete rental information" text in
		// showErrorDialog.
		showErrorDialog(0);
	}

	// 提示Dialog
	private void showErrorDialog(int which) {
		UtilDialog dialog = new UtilDialog(this, R.style.setdialog,
				new RentPublishChoiceListener(this));
		// A value of 1 picks the number_cannot_0 message; every other value falls through to the
		// incomplete-form message.
		switch (which) {
		case 1:
			dialog.setBodyText(getResources().getString(
					R.string.number_cannot_0), 0);
			break;

		default:
			dialog.setBodyText("请填写完整的租赁信息", 0);
			break;
		}
		dialog.hideTitleLine();
		dialog.setTitleText("温馨提示", 0);
		// Shows a single green button, and RentPublishChoiceListener receives the press.
		dialog.addColoredButtons(new String[] { "好的", }, new int[] { R.color.green });
		dialog.setCanceledOutside(true);
		dialog.show();
	}

	/**
	 * 判断是否为0
	 * 
	 * @return
	 */
	private boolean is0(String str) {
		// Empty input and text that is not a number count as non-zero.
		if (TextUtils.isEmpty(str)) {
			return false;
		}
		double temp_price;
		try {
			// Double parsing accepts forms such as "0.00" and "-0", and both compare equal to 0
			// (-0.0 == 0 is true), so either counts as zero.
			temp_price = Double.parseDouble(str);
		} catch (NumberFormatException e) {
			return false;
		}
		return temp_price == 0;
	}

	/**
	 * 判断出价是否为0
	 */
	private boolean priceIs0() {
		// Shows the zero-price dialog itself, so callers only need to stop when it returns true.
		if (is0(rent_publish_com_price.getText().toString())) {
			showErrorDialog(1);
			return true;
		}
		return false;
	}

	/**
	 * 选择城市检索
	 */
	private void showRentCityDialog() {
		CityDistrictDialog dialog = new CityDistrictDialog(this,
				R.style.rentCityDialog, new CityDistrictListener(this));
		// Passes the current city and district, which may still be null, so the dialog can
		// preselect them; CityDistrictListener receives the new choice.
		dialog.setSelected(rent_city, rent_district);
		dialog.show();
	}
}
