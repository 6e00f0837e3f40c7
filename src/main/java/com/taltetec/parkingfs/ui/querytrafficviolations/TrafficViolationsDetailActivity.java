/*
 * Shows one violation record from string extras in the starting Intent. The area code extra is
 * parsed to an integer and passed to SoapClient.errorMessage, and the returned text is put in
 * front of the address. Points fall back to "0" when empty.
 */
package com.taltetec.parkingfs.ui.querytrafficviolations;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dratavik.soap.SoapClient;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.BaseActivity;

public class TrafficViolationsDetailActivity extends BaseActivity {

	@ViewInject(R.id.base_top_title_tv)
	private TextView mTitle;
	@ViewInject(R.id.violations_num)
	private TextView num;
	@ViewInject(R.id.violations_code)
	private TextView code;
	@ViewInject(R.id.violations_time)
	private TextView time;
	@ViewInject(R.id.violations_action)
	private TextView action;
	@ViewInject(R.id.violations_address)
	private TextView address;
	@ViewInject(R.id.violations_fine)
	private TextView fine;
	@ViewInject(R.id.violations_points)
	private TextView points;
	@ViewInject(R.id.violations_overdue_fine)
	private TextView overdue_fine;

	private void initView() {
		SoapClient soapClient = SoapClient
				.getInstance();
		mTitle.setText(R.string.violation_of_the_record);
		Intent intent = getIntent();
		// Integer.valueOf throws NumberFormatException if areaCode is missing or is not a whole
		// number, so the caller must always supply it.
		String returnStr = soapClient.errorMessage(
				Integer.valueOf(intent.getStringExtra("areaCode")));
		LogUtils.i(""
				+ Integer.valueOf(intent.getStringExtra("areaCode")));
		num.setText("" + intent.getStringExtra("num"));
		code.setText(intent.getStringExtra("code"));
		time.setText(intent.getStringExtra("time"));
		action.setText(intent.getStringExtra("action"));
		// The address shown is the text from errorMessage joined directly to the address extra,
		// with no separator.
		address.setText(returnStr + intent.getStringExtra("address"));
		fine.setText(intent.getStringExtra("fine"));
		points.setText(isNull(intent.getStringExtra("points")));
		overdue_fine.setText(intent.getStringExtra("overdue"));
	}

	/**
	 * <b>更具返回的内容判断是0或返回的数据</b>
	 * <p>
	 * 
	 * @param s
	 *            判断的条件
	 * @return true,0;false，文字
	 */
	private String isNull(String s) {
		// Both a null and an empty string count as empty, so a missing points value shows as 0.
		if (TextUtils.isEmpty(s)) {
			return "0";
		} else {
			return s;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.traffic_violations_detail);
		initView();
	}
}
