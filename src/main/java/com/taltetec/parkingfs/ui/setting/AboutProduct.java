/*
 * Shows the about screen: a title, the app's version name, and rows for the user rules and a phone
 * call. Views are bound through xUtils annotations, and onClickEvent handles clicks on the rules
 * row, the call row and the logo. Every tenth logo tap uploads logs for the current user id. The
 * rules row opens SettingsDisclaimer with classid 2. The call row shows a confirmation dialog
 * whose listener calls back into call().
 */
package com.taltetec.parkingfs.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dratavik.parkingwelogic.log.LogWriter;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.BaseActivity;
import com.taltetec.parkingfs.util.SettingsStore;
import com.taltetec.parkingfs.util.UtilDialog;

/**
 * 关于产品
 */
public class AboutProduct extends BaseActivity {

	@ViewInject(R.id.base_top_title_tv)
	private TextView mTitle;
	@ViewInject(R.id.versionName)
	private TextView mVersion;
	@ViewInject(R.id.parkingwe_user_rules_linear)
	private LinearLayout mLinearRules;
	@ViewInject(R.id.call_linear)
	private LinearLayout mLinearCall;

	private String telphone = "400-0000000";
	/**
	 * Counts logo taps, and is reset to 0 when an upload fires, so the 10th, 20th and later
	 * multiples of ten each upload.
	 */
	private int logo_click_num = 0;// logo点击次数

	private final int logo_max_num = 10;// logo点击次数上限

	private Context mContext;

	@Override
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_about_product);
		initView();
	}

	private void initView() {
		mContext = this;
		mTitle.setText(R.string.aboutproduct_about);
		PackageInfo packInfo = null;
		try {
			// GET_ACTIVITIES only adds activity data, and versionName is filled in either way.
			packInfo = mContext.getPackageManager().getPackageInfo(
					mContext.getPackageName(), PackageManager.GET_ACTIVITIES);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		mVersion.setText("停车百事通:V" + packInfo.versionName);

	}

	@OnClick({ R.id.parkingwe_user_rules_linear, R.id.call_linear,
			R.id.about_page_logo_iv })
	private void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.about_page_logo_iv:
			logo_click_num++;
			// The counter is compared for equality, so it wraps back to 0 exactly at logo_max_num,
			// which is 10.
			if (logo_click_num == logo_max_num) {
				logo_click_num = 0;
				LogWriter.getInstance().uploadLogs(mContext,
						SettingsStore.getUserId());
			}
			break;
		case R.id.parkingwe_user_rules_linear:
			Intent intent = new Intent(mContext, SettingsDisclaimer.class);
			// classid is passed to SettingsDisclaimer as an int extra with the value 2.
			intent.putExtra("classid", 2);
			startActivity(intent);
			break;
		case R.id.call_linear:
			showcall();
			break;
		default:
			break;
		}

	}

	// 显示拨打电话的dialog信息
	private void showcall() {
		// The dialog's button handling goes to AboutCallListener, which holds this activity so it
		// can reach call().
		UtilDialog dialog = new UtilDialog(AboutProduct.this, R.style.setdialog,
				new AboutCallListener(this));
		dialog.setBodyText("是否呼叫" + telphone + "?", 0);
		dialog.hideTitleLine();
		dialog.setTitleText("温馨提示", 0);
		dialog.addColoredButtons(new String[] { "呼叫", "取消" }, new int[] {
				R.color.green});
		dialog.setCanceledOutside(true);
		dialog.show();
	}

	/**
	 * Called from AboutCallListener. ACTION_CALL dials straight away, without the dialer screen,
	 * and needs the CALL_PHONE permission.
	 */
	final void call() {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_CALL);
		// The tel: URI carries the number exactly as stored in telphone, dashes included.
		Uri data = Uri.parse("tel:" + telphone);
		intent.setData(data);
		startActivity(intent);
	}

}
