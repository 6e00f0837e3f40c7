/*
 * Handles the HTTP reply for a parking details request. On success it reads the carLog string from
 * the JSON body, stores it on the activity and then calls getInterfaces. Failures and progress
 * updates are only printed.
 */
package com.taltetec.parkingfs.ui.parkingrecords;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class ParkingDetailsCallback extends RequestCallBack<String> {

	final ParkingDetailsActivity activity;

	ParkingDetailsCallback(ParkingDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		System.out.println(error + "||" + msg);
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		System.out.println(total + "||" + current + "||" + isUploading);
	}

	@Override
	public void onSuccess(ResponseInfo<String> resp) {
		System.out.println(resp.result);
		String carLog;
		try {
			JSONObject object = new JSONObject(resp.result);
			// getString throws JSONException when carLog is absent. In that case the activity
			// field stays unchanged and getInterfaces is not called.
			carLog = object.getString("carLog");
			activity.carLogsList = carLog;
			activity.getInterfaces();
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
