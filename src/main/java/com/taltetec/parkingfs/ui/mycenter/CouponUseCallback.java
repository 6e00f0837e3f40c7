/*
 * Receives the result of a coupon-use request and passes it on to PersonCms's own handler, as
 * message 3 for status "0" and 4 otherwise, storing the server message in cms.userdMsg. On a
 * timeout it closes the submit dialog and shows a toast instead.
 */
package com.taltetec.parkingfs.ui.mycenter;

import android.app.Activity;
import android.os.Message;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.response.CouponUseRespBean;
import com.dratavik.parkingwelogic.logic.ActivityHandler;
import com.taltetec.parkingfs.util.ToastUtils;

class CouponUseCallback extends ActivityHandler{
	final PersonCms cms;
	CouponUseCallback(PersonCms activity,Activity gardenActivity){
		super(gardenActivity);
		this.cms = activity;
	}
	@Override
	public void checkActivityAlive() {
		super.checkActivityAlive();
	}
	@Override
	public void onMessage(String result) {
		super.onMessage(result);
		cms.submitDialog.dismiss();
		ToastUtils.showToast("网络连接超时!", cms.getApplicationContext());
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		CouponUseRespBean response = (CouponUseRespBean)msg.obj;
		LogUtils.v("response.getStatus()："+response.getStatus());
		// Only the exact string "0" counts as success; any other status, including null, goes to
		// message 4.
		if("0".equals(response.getStatus())){
			cms.myHandler.sendEmptyMessage(3);
		}else{
			cms.myHandler.sendEmptyMessage(4);
		}
		cms.userdMsg = response.getMessage();
	}
	
}
