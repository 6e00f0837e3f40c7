/*
 * Turns the server reply to a cloud-lock password change into a message for the activity's
 * handler, so the result is handled on the UI thread. Status 0 posts 1, which SetCloudLockHandler
 * treats as success, and any other status posts 0, a retry-network toast.
 */
package com.taltetec.parkingfs.ui.cloudlock;

import com.dratavik.parkingwelogic.bean.LogicBeanInterface;
import com.dratavik.parkingwelogic.bean.response.BaseRespBean;
import com.dratavik.parkingwelogic.logic.LogicCallback;

class SetCloudLockCallback extends LogicCallback<BaseRespBean> {
	
	final SetCloudLockActivity activity;
	
	SetCloudLockCallback(SetCloudLockActivity activity) {
		this.activity = activity;
	}
	
	public void handleSetResult(BaseRespBean respBean) {
		if (respBean.getStatus() == 0) {
			activity.handler.sendEmptyMessage(1);
		} else {
			activity.handler.sendEmptyMessage(0);
		}
	}
	
	@Override
	public void onSuccess(BaseRespBean remoteBean) {
		BaseRespBean respBean = (BaseRespBean) remoteBean;
		handleSetResult(respBean);
	}
}
