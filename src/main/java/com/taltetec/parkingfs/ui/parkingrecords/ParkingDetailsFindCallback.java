package com.taltetec.parkingfs.ui.parkingrecords;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.dratavik.parkingwelogic.payment.PayToast;
import com.taltetec.parkingfs.util.ProgressDialogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * HTTP callback for the find-mode parking details query.
 * <p>
 * Parses the returned car log JSON and passes it to the activity for display.
 */
class ParkingDetailsFindCallback extends RequestCallBack<String> {

	final ParkingDetailsFindActivity activity;

	ParkingDetailsFindCallback(ParkingDetailsFindActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onStart() {

	}

	@Override
	public void onFailure(HttpException error, String msg) {
		System.out.println(error + "||" + msg);
		// Any HTTP failure is reported as a network timeout and closes the progress dialog.
		PayToast.showToast(activity, "网络超时，请检查网络");
		ProgressDialogUtil.dismissProgress();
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
			carLog = object.getString("carLog");
			// getString never returns null here, so only an empty string reaches the no-data
			// toast.
			if (carLog!=null&&!"".equals(carLog)) {
				activity.getParking(carLog);
			} else {
				PayToast.showToast(activity, "暂无数据，稍后重试！");
			}
			// The progress dialog is dismissed here when parsing succeeds, and in the catch block
			// on a JSON error.
			ProgressDialogUtil.dismissProgress();
		} catch (JSONException e) {
			e.printStackTrace();
			PayToast.showToast(activity, "暂无数据，稍后重试！");
			ProgressDialogUtil.dismissProgress();
		}

	}
	
	
}
