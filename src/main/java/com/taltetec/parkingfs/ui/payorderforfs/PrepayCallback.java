/*
 * Reads the prepay-id HTTP reply and reports it to the activity's handler. A status of 0 sends
 * code 0 carrying the "prepayid" string, while any other status or a transport failure sends code
 * -1. Malformed JSON, or a reply missing either key, is only printed and sends nothing, so
 * orderFlag stays false until onResume resets it.
 */
package com.taltetec.parkingfs.ui.payorderforfs;

import android.os.Message;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class PrepayCallback extends RequestCallBack<String> {
	final PayOrderFSActivity activity;
	PrepayCallback(PayOrderFSActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onFailure(HttpException arg0, String arg1) {
		activity.handler.sendEmptyMessage(-1);
	}
	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		System.out.println(total + "||" + current + "||" + isUploading);
	}
	@Override
	public void onSuccess(ResponseInfo<String> info) {
		System.out.println(info.result);
		try {
			JSONObject data = new JSONObject(info.result);
			if (data.getInt("status") == 0) {
				Message msg = new Message();
				msg.what = 0;
				msg.obj = data.getString("prepayid");
				activity.handler.sendMessage(msg);
			} else {
				activity.handler.sendEmptyMessage(-1);
			}
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
	}
}
