/*
 * Shows one lease's details, lets the user call its contact number, and offers edit and delete
 * actions. onCreate reads the lease id and the personrent flag from the launching intent, and
 * initView binds the views and starts the loading animation. Every onResume re-applies the button
 * visibility and sends a fresh RentDetail request keyed by modi_leaseid. Delete sends a RentDelete
 * request with the stored user id, and edit opens RentPublishUIActivity in its modify mode with
 * the same id. Because the request is sent on resume, the detail is loaded again when the user
 * comes back from editing.
 */
package com.taltetec.parkingfs.ui.tools;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dratavik.parkingwelogic.bean.request.RentDeleteBean;
import com.dratavik.parkingwelogic.bean.request.RentDetailBean;
import com.dratavik.parkingwelogic.logic.LogicEnum;
import com.dratavik.parkingwelogic.logic.LogicManager;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.BaseActivity;
import com.taltetec.parkingfs.util.UtilDialog;

public class PersonRentMyDetail extends BaseActivity {
	Context mContext;
	ScrollView rent_my_detail;
	RelativeLayout app_loading_layout;
	RelativeLayout person_no_myrent_detail_layout;
	TextView title, price, price_unit, address, contacts_name, remark_name, time;
	@ViewInject(R.id.base_top_title_tv)
	private TextView mTitle;// 文字标题
	@ViewInject(R.id.base_top_right_tv)
	private TextView mModify;// 修改
	@ViewInject(R.id.del)
	private TextView mDelete;// 删除
	@ViewInject(R.id.base_top_left_iv)
	private ImageView mBack;// 返回
	@ViewInject(R.id.telphone_number)
	TextView mCallPhone;// 电话
	String telphone;
	private ImageView app_loading_iv;
	Intent intent;
	/**
	 * Stays -1 until onCreate parses the leaseid extra; the detail, delete and edit requests all
	 * send this value as a string.
	 */
	private int modi_leaseid = -1;
	ProgressDialog progressDialog;

	@OnClick({ R.id.base_top_left_iv, R.id.base_top_right_tv,
			R.id.telphone_number, R.id.del })
	private void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.base_top_left_iv:
			finish();
			break;
		case R.id.del:
			delthis();
			break;
		case R.id.base_top_right_tv:
			intent = new Intent(this, RentPublishUIActivity.class);
			// Sent as a string because RentPublishUIActivity reads it with getStringExtra and
			// parses it only when classid is 2.
			intent.putExtra("leaseid", "" + modi_leaseid);
			intent.putExtra("classid", 2);// 2是修改状态
			startActivity(intent);
			break;
		case R.id.telphone_number:
			// Without a number there is nothing to dial, so the tap is ignored while telphone is
			// null.
			if (telphone != null)
				showcall();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_rent_detail);
		if (getIntent() != null) {
			modi_leaseid = Integer.parseInt(getIntent().getStringExtra(
					"leaseid"));
			// getStringExtra returns null when the extra is absent, as with launches from
			// RentListItemClickListener; onResume then treats null like any value other than "1"
			// and shows the edit and delete buttons.
			personRent = getIntent().getStringExtra("personrent");
		}
		initView();
	}

	private void initView() {// 初始化控件
		mContext = this;
		mTitle.setText("租赁详情");
		mModify.setText("修改");
		mModify.setVisibility(View.VISIBLE);
		mModify.setTextColor(getResources().getColor(R.color.find_code));
		title = (TextView) findViewById(R.id.title);// 租赁类型
		price = (TextView) findViewById(R.id.price);// 价格
		price_unit = (TextView) findViewById(R.id.price_unit);// 价格单位
		time = (TextView) findViewById(R.id.time);
		address = (TextView) findViewById(R.id.address);// 地址
		contacts_name = (TextView) findViewById(R.id.contacts_name);// 联系人
		remark_name = (TextView) findViewById(R.id.remark_name);// 备注
		person_no_myrent_detail_layout = (RelativeLayout) findViewById(R.id.person_no_myrent_detail_layout);
		rent_my_detail = (ScrollView) findViewById(R.id.rent_my_detail);
		app_loading_layout = (RelativeLayout) findViewById(R.id.app_loading_layout);
		app_loading_iv = (ImageView) findViewById(R.id.app_loading_iv);
		// The loading image's background must be an AnimationDrawable or this cast throws; the
		// animation is started once here.
		AnimationDrawable d = (AnimationDrawable) app_loading_iv
				.getBackground();
		d.start();
	}

	/**
	 * Prefixes the title with a label chosen by type: "1" picks rent_out1, and any other value,
	 * including null, picks rent_ask1. Only the prefix is coloured: for a four-character label the
	 * span covers characters 0 to 4, and the space and title keep the default colour.
	 */
	final void setTitleText(String type, String titleText) {
		android.text.SpannableString span;
		String renttype;
		if ("1".equals(type)) {
			renttype = getResources().getString(R.string.rent_out1);
		} else {
			renttype = getResources().getString(R.string.rent_ask1);
		}
		span = new android.text.SpannableString(renttype + " " + titleText);
		span.setSpan(new ForegroundColorSpan(getResources().getColor(
				R.color.app_list_item_price_yellow)), 0, renttype.length(),
				android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		title.setText(span);
	}

	private void delthis() {
		// Held in the progressDialog field, where it stays reachable after this method returns.
		progressDialog = ProgressDialog.show(this, "删除", "删除中...");
		RentDeleteBean bean = new RentDeleteBean();
		// The user id comes from the INIT preferences and falls back to an empty string when none
		// is stored.
		bean.setUserid(PrefsUtils.getPrefs(PrefsFile.INIT).getString("userID",
				""));
		bean.setLeaseid("" + modi_leaseid);
		LogicManager.getInstance().sendWithHandler(
				LogicEnum.RentDelete.setRequestData(bean),
				new RentDeleteCallback(this, this));
	}

	private String personRent = "0";

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, not only the first, so returning from the edit screen re-applies
		// the buttons and reloads the detail. A personRent of "1" hides both modify and delete.
		if ("1".equals(personRent)) {
			mModify.setVisibility(View.GONE);
			mDelete.setVisibility(View.GONE);
		} else {
			mModify.setVisibility(View.VISIBLE);
			mDelete.setVisibility(View.VISIBLE);
		}
		showDialogDataMethod(modi_leaseid);

	}

	/**
	 * Sends the lease id as a string; the result goes to a RentDetailCallback built with this
	 * activity.
	 */
	private void showDialogDataMethod(int leaseid) {
		RentDetailBean bean = new RentDetailBean();
		bean.setLeaseid(leaseid + "");
		LogicManager.getInstance().sendWithHandler(
				LogicEnum.RentDetail.setRequestData(bean),
				new RentDetailCallback(this, this));
	}

	void showcall() {
		// The user's button choice goes to CallDialogListener.
		UtilDialog dialog = new UtilDialog(this, R.style.setdialog,
				new CallDialogListener(this));
		dialog.setBodyText("是否呼叫" + telphone + "?", 0);
		dialog.hideTitleLine();
		dialog.setTitleText("温馨提示", 0);
		dialog.addColoredButtons(new String[] { "呼叫", "取消" }, new int[] {
				R.color.green, });
		dialog.setCanceledOutside(true);
		dialog.show();
	}

	/**
	 * ACTION_CALL with a tel: URI dials at once rather than opening the dialler, and Android
	 * requires the CALL_PHONE permission for it.
	 */
	void call() {
		intent = new Intent();
		intent.setAction(Intent.ACTION_CALL);
		intent.setData(Uri.parse("tel:" + telphone));
		startActivity(intent);
	}

}
