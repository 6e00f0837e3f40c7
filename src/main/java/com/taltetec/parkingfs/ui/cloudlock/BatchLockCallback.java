/*
 * Handles the server reply to a batch lock or unlock request for CarCloudLock. On status 0 it
 * posts message 1 so the handler reloads the car list, then shows a result dialog. A non-zero
 * status shows nothing, and a network error shows a timeout toast.
 */
package com.taltetec.parkingfs.ui.cloudlock;

import com.dratavik.parkingwelogic.bean.LogicBeanInterface;
import com.dratavik.parkingwelogic.bean.response.BaseRespBean;
import com.dratavik.parkingwelogic.logic.LogicCallback;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.util.ToastUtils;

class BatchLockCallback extends LogicCallback<BaseRespBean> {
	final CarCloudLock cloudLock;
	private final int lockAction;

	BatchLockCallback(CarCloudLock activity, int action) {
		cloudLock = activity;
		lockAction = action;
	}

	public void handleLockResponse(BaseRespBean baseRespBean) {
		if (baseRespBean.getStatus() == 0) {
			cloudLock.handler.sendEmptyMessage(1);
			// Action 1 picks the lock message; any other value picks the unlock message.
			if (lockAction == 1) {
				cloudLock.dialog("上锁成功");
			} else {
				cloudLock.dialog("解锁成功");
			}
		}
	}

	@Override
	public void onError(int code, String message) {
		super.onError(code, message);
		ToastUtils.showToast(R.string.network_timeout, cloudLock);
	}

	@Override
	public void onSuccess(BaseRespBean baseRespBean) {
		handleLockResponse((BaseRespBean) baseRespBean);
	}
}
