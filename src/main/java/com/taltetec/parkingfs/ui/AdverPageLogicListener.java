/*
 * Handles the advert-page response for SplashActivity: a successful reply writes its path into the
 * activity's defaultText, which SplashJumpRunnable reads when it picks the next screen.
 */
package com.taltetec.parkingfs.ui;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.LogicBeanInterface;
import com.dratavik.parkingwelogic.bean.response.AdverPageRespBean;
import com.dratavik.parkingwelogic.logic.LogicCallback;

class AdverPageLogicListener extends LogicCallback<AdverPageRespBean> {

	final SplashActivity activity;

	AdverPageLogicListener(SplashActivity activity) {
		this.activity = activity;
	}

	public void handleAdverPage(AdverPageRespBean apReBean) {
		// Only status 0 updates defaultText; any other status leaves the earlier value in place.
		if (apReBean.getStatus() == 0) {
			this.activity.defaultText = apReBean.getPath();
			LogUtils.i("----adPath------" + this.activity.defaultText);
		}

	}

	@Override
	public void onError(int code, String msg) {
		super.onError(code, msg);
		LogUtils.i(msg);
	}

	@Override
	public void onSuccess(AdverPageRespBean lbi) {
		this.handleAdverPage((AdverPageRespBean) lbi);

	}

}
