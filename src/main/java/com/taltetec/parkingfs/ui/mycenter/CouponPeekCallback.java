package com.taltetec.parkingfs.ui.mycenter;

import android.app.Activity;
import android.os.Message;

import com.dratavik.parkingwelogic.bean.response.CouponPeekRespBean;
import com.dratavik.parkingwelogic.logic.ActivityHandler;
import com.taltetec.parkingfs.util.ToastUtils;

class CouponPeekCallback extends ActivityHandler {
	final PersonCms personCms;

	CouponPeekCallback(PersonCms paramPersonCms, Activity paramActivity) {
		super(paramActivity);
		this.personCms = paramPersonCms;
	}

	@Override
	public void checkActivityAlive() {
		super.checkActivityAlive();
	}

	@Override
	public void handleMessage(Message paramMessage) {
		super.handleMessage(paramMessage);
		CouponPeekRespBean localCouponPeekRespBean = (CouponPeekRespBean) paramMessage.obj;
		this.personCms.userdMsg = localCouponPeekRespBean.getMessage();
		if ("0".equals(localCouponPeekRespBean.getStatus())) {
			this.personCms.washIDSatus = Integer
					.parseInt(localCouponPeekRespBean.getCouponStatus());
			this.personCms.myHandler.sendEmptyMessage(5);
			return;
		}
		this.personCms.myHandler.sendEmptyMessage(6);
	}

	@Override
	public void onMessage(String paramString) {
		super.onMessage(paramString);
		this.personCms.submitDialog.dismiss();
		ToastUtils.showToast("网络连接超时!", this.personCms.getApplicationContext());
	}
}
