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

	SignOrderCallback(BalanceRecharge paramBalanceRecharge) {
		this.balanceRecharge = paramBalanceRecharge;
	}

	@Override
	public void onFailure(HttpException paramHttpException, String paramString) {
	}

	@Override
	public void onSuccess(ResponseInfo<String> paramResponseInfo) {
		try {
			JSONObject localJSONObject = new JSONObject(
					paramResponseInfo.result);
			Log.i("www", localJSONObject.getString("signContent"));
			PayLauncher.pay(this.balanceRecharge,
					localJSONObject.getString("signContent"));
			return;
		} catch (JSONException localJSONException) {
			localJSONException.printStackTrace();
		}
	}
}
