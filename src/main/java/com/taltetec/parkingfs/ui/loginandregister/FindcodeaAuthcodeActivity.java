/*
 * Screen for entering an SMS verification code in one of four flows chosen by the classid extra:
 * register, forgotten password, phone-number change and account update. onCreate reads the phone,
 * tokens, countdown length and resend code from the intent, sets the title and starts a countdown
 * timer tied to the resend text views. Submitting checks the code's length, then sends a
 * flow-specific check request with an encoded form of the code through the logic manager; tapping
 * the resend text asks the update helper for a new SMS.
 */
package com.taltetec.parkingfs.ui.loginandregister;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dratavik.parkingwelogic.bean.request.ParkingListBean;
import com.dratavik.parkingwelogic.logic.LogicEnum;
import com.dratavik.parkingwelogic.logic.LogicManager;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.BaseActivity;
import com.taltetec.parkingfs.util.AppUpdateHelper;
import com.taltetec.parkingfs.util.ProgressDialogUtil;
import com.taltetec.parkingfs.util.SafeCodeUtil;
import com.taltetec.parkingfs.util.ToastUtils;
import com.taltetec.parkingfs.util.VerifyCodeTimer;

/**
 * 短信验证码校验（注册、忘记密码、更换手机号、账户更新）
 */
public class FindcodeaAuthcodeActivity extends BaseActivity {
	@ViewInject(R.id.find_code_edit)
	private EditText find_code_edit;
	@ViewInject(R.id.mobile_number)
	private TextView mobile_number;
	@ViewInject(R.id.timecounttext)
	TextView timecounttext;
	String phone;
	@ViewInject(R.id.base_top_title_tv)
	private TextView base_top_title_tv;
	/**
	 * Flow selector from the intent: 1 register, 2 forgotten password, 3 phone change, 4 account
	 * update; 0 when the extra is missing.
	 */
	int classid = 0;
	@ViewInject(R.id.time_dowm_tv)
	TextView time_dowm_tv;
	@ViewInject(R.id.time_dowm_content)
	TextView time_dowm_content;
	String token;
	VerifyCodeTimer timeCount;
	/**
	 * Required length of the entered code; hascode rejects any other length.
	 */
	int codelength = 6;
	/**
	 * Countdown length in seconds, replaced in onCreate by the time extra, which also defaults to
	 * 60.
	 */
	int time = 60;
	/**
	 * Taken from the code extra and passed unchanged to every resend request.
	 */
	private String code;
	private String codeToken;
	@ViewInject(R.id.error_tips)
	TextView error_tips;
	@ViewInject(R.id.find_code_next)
	Button find_code_next;

	/**
	 * 重新请求发送验证码
	 */
	void send(String rancode) {
		if (!AppUpdateHelper.isNetworkAvailable(this)) {
			ToastUtils.showToast(getResources()
							.getString(R.string.no_network), this);
		} else {

			AppUpdateHelper.sendSmsRequest(rancode, classid, phone, codeToken,
							new FindcodeCodeResponseHandler(this, this));

		}
	}

	@OnClick({ R.id.find_code_next, R.id.timecounttext })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.timecounttext:
			// The progress dialog opens only when online, because send shows a no-network toast
			// instead of a request in that case.
			if (AppUpdateHelper.isNetworkAvailable(this)) {
				ProgressDialogUtil.showProgress("处理中...", this);
			}
			send(code);
			break;
		case R.id.find_code_next:
			hascode(find_code_edit.getText().toString().trim());
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.findcodeauth_code);
		classid = getIntent().getIntExtra("classid", 0);
		phone = getIntent().getStringExtra("phone");
		token = getIntent().getStringExtra("token");
		time = getIntent().getIntExtra("time", 60);
		codeToken = getIntent().getStringExtra("codeToken");
		code = getIntent().getStringExtra("code");
		initView();

	}

	private void initView() {
		switch (classid) {
		case 1:
			base_top_title_tv.setText("注册");

			break;
		case 2:
			base_top_title_tv.setText("忘记密码");

			break;
		case 3:
			base_top_title_tv.setText("更换手机号");
			break;
		case 4:
			base_top_title_tv.setText("账户更新");
			break;
		default:
			break;
		}

		if (phone != null) {
			mobile_number.setText(phone);
		}

		// Total is time seconds in milliseconds, ticking every 1000 ms: the default 60 gives 60000
		// ms and 60 ticks.
		timeCount = new VerifyCodeTimer(this,
				(long) (time * 1000), 1000, time_dowm_tv,
				time_dowm_content, timecounttext, "重新获取");

		timeCount.start();
		find_code_edit.addTextChangedListener(new AuthCodeTextWatcher(this));
	}

	private void hascode(String rancode) {
		// An exact length of codelength already rules out the empty string; with the default 6,
		// both 12345 and 1234567 show the error tips.
		if (!rancode.equals("") && rancode.length() == codelength) {
			gotonext(rancode);
		} else {
			error_tips.setText(getResources().getString(R.string.auth_code_error));
			error_tips.setVisibility(View.VISIBLE);
		}

	}

	private void gotonext(String rancode) {
		if (!AppUpdateHelper.isNetworkAvailable(this)) {
			ToastUtils.showToast(getResources()
							.getString(R.string.no_network), this);
		} else {
			LogicEnum code = null;

			ParkingListBean checkcode = new ParkingListBean();
			checkcode.setMobile(phone);
			// The token and the entered code go into the request only when a token came with the
			// intent; the mobile number is always set.
			if (token != null) {
				checkcode.setToken(token);
				checkcode.setCode(rancode);
			}

			switch (classid) {
			case 1:
				// Each flow encodes the entered code with its own suffix through SafeCodeUtil and
				// picks its own request type, so one code gives a different safe code per flow.
				checkcode.setSafecode(SafeCodeUtil.encode(rancode + "SAFECODE_SALT_1"));
				code = LogicEnum.New2CheckCode.setRequestData(checkcode);
				break;
			case 2:
				checkcode.setSafecode(SafeCodeUtil.encode(rancode + "SAFECODE_SALT_2"));
				code = LogicEnum.CheckCode.setRequestData(checkcode);
				break;
			case 3:
				checkcode.setSafecode(SafeCodeUtil.encode(rancode + "SAFECODE_SALT_3"));
				code = LogicEnum.ChangeNumber3.setRequestData(checkcode);
				break;
			case 4:
				checkcode.setSafecode(SafeCodeUtil.encode(rancode + "SAFECODE_SALT_4"));
				code = LogicEnum.OldUser2.setRequestData(checkcode);
				break;
			default:
				break;
			}
			LogicManager.getInstance().sendWithHandler(code,
					new FindcodeVerifyHandler(this, this));
		}
	}

}
