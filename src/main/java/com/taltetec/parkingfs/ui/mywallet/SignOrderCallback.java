/*
 * Takes the JSON reply from the increaseWalletNew request, reads its signContent field and passes
 * it with the activity to PayLauncher to start payment. A reply that is not valid JSON or lacks
 * that field only prints a stack trace; onFailure does nothing.
 */
package com.taltetec.parkingfs.ui.mywallet;

import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.dratavik.parkingwelogic.pay.PayLauncher;

import org.json.JSONException;
import org.json.JSONObject;

class SignOrderCallback extends RequestCallBack<String> {
	final BalanceRecharge balanceRecharge;

	SignOrderCallback(BalanceRecharge balanceRecharge) {
		this.balanceRecharge = balanceRecharge;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		try {
			JSONObject json = new JSONObject(
					responseInfo.result);
			Log.i("www", json.getString("signContent"));
			PayLauncher.pay(this.balanceRecharge,
					json.getString("signContent"));
			return;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
