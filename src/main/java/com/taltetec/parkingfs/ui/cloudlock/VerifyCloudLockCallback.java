/*
 * Maps the reply to a cloud-lock password check onto message codes for VerifyCloudLockHandler,
 * which does the UI work on the main thread.
 */
package com.taltetec.parkingfs.ui.cloudlock;

import com.dratavik.parkingwelogic.bean.LogicBeanInterface;
import com.dratavik.parkingwelogic.bean.response.CloudLockCheckRespBean;
import com.dratavik.parkingwelogic.logic.LogicCallback;

class VerifyCloudLockCallback extends LogicCallback<CloudLockCheckRespBean> {
	
	final VerifyCloudLockActivity activity;
	
	VerifyCloudLockCallback(VerifyCloudLockActivity activity) {
		this.activity = activity;
	}
	
	public void handleCheckResult(CloudLockCheckRespBean respBean) {
		// A nonzero status posts 0. With status 0, check result 1 posts 1 (matched), 2 posts 2
		// (wrong password), and any other value, such as 0, posts 3, which the handler reports as
		// no password set yet.
		if (respBean.getStatus() == 0) {
			if (respBean.getCheckResult() == 1) {
				activity.handler.sendEmptyMessage(1);
			} else if (respBean.getCheckResult() == 2) {
				activity.handler.sendEmptyMessage(2);
			} else {
				activity.handler.sendEmptyMessage(3);
			}
		} else {
			activity.handler.sendEmptyMessage(0);
		}
	}
	
	@Override
	public void onSuccess(CloudLockCheckRespBean remoteBean) {
		CloudLockCheckRespBean respBean = (CloudLockCheckRespBean) remoteBean;
		handleCheckResult(respBean);
	}
}
