/*
 * Receives WeChat's payment result, stores its error code in the resp_errCode pref, shows a short
 * toast and closes itself at once.
 */
package com.taltetec.parkingfs.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.c.a.b.g.PayResp;
import com.c.a.b.g.PayRespHandler;
import com.taltetec.parkingfs.ui.PWApp;
import com.taltetec.parkingfs.util.SettingsStore;

/**
 * WeChat hands the payment's answer to this screen; its code is kept in prefs resp_errCode
 * (0 paid), where the paying screen reads it when the user comes back.
 */
public class WXPayEntryActivity extends Activity implements PayRespHandler {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PWApp.getInstance().getWxApi().handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see the new payment result rather
		// than the first one.
		setIntent(intent);
		PWApp.getInstance().getWxApi().handleIntent(intent, this);
	}

	@Override
	public void onResp(PayResp resp) {
		// Written before the toast and finish, so the paying screen reads the new code when it
		// resumes. Code 0 shows one message, -2 another, and any other code a third.
		SettingsStore.putInit("resp_errCode", resp.errCode);
		Toast.makeText(this, resp.errCode == 0 ? "支付成功" : resp.errCode == -2 ? "取消支付" : "支付失败",
				Toast.LENGTH_SHORT).show();
		finish();
	}
}
