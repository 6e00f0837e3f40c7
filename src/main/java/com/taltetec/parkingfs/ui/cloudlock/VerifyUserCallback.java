/*
 * Handles the reply to a login-password check made before the cloud-lock password is set. The
 * progress dialog is closed on every path; a matching status opens SetCloudLockActivity and closes
 * this screen, and failures show a toast.
 */
package com.taltetec.parkingfs.ui.cloudlock;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;

import com.dratavik.parkingwelogic.bean.response.LoginCheckRespBean;
import com.dratavik.parkingwelogic.logic.ActivityHandler;
import com.taltetec.parkingfs.util.ToastUtils;

class VerifyUserCallback extends ActivityHandler {
	
	final VerifyUserActivity activity2;
	
	/**
	 * The second argument goes to ActivityHandler, while the VerifyUserActivity is kept for
	 * dialog, toast and navigation work.
	 */
	VerifyUserCallback(VerifyUserActivity activity, Activity activity2) {
		super(activity2);
		this.activity2 = activity;
	}
	
	@Override
	public void checkActivityAlive() {
		super.checkActivityAlive();
	}
	
	@Override
	public void onMessage(String msg) {
		activity2.mProgressDialog.dismiss();
		ToastUtils.showToast("请检查网络", activity2);
		
		super.onMessage(msg);
	}
	
	@Override
	public void handleMessage(Message msg) {
		activity2.mProgressDialog.dismiss();
		LoginCheckRespBean respBean = (LoginCheckRespBean) msg.obj;
		// Status here is a String, and success is "1".
		if (respBean.getStatus().equals("1")) {
			activity2.startActivity(new Intent(activity2, SetCloudLockActivity.class));
			activity2.finish();
		} else {
			ToastUtils.showToast("验证失败，请检查登录密码", activity2);
		}
	}
}
