/*
 * Reacts to cloud-lock codes on the UI thread. Codes -2, 0 and 1 show toasts, while 2 and 3 open
 * the pattern verify or set step.
 */
package com.taltetec.parkingfs.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.taltetec.parkingfs.util.ToastUtils;

class CloudLockHandler extends Handler {
	final MapFragment owner;
	
	CloudLockHandler(MapFragment fragment){
		super();
		owner=fragment;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case -2:
			ToastUtils.showToast("请检查网络", owner.getActivity());
			// Setting flag makes later 2 and 3 messages do nothing until owner.flag is cleared.
			owner.flag = true;
			break;
		case 0:
			ToastUtils.showToast("您暂时没有地锁可以操作", owner.getActivity());
			break;
		case 1:
			ToastUtils.showToast("请检查网络", owner.getActivity());
			break;
		case 2:
			if (owner.flag)
				break;
			owner.toVerifyCloudLockPattern();
			break;
		case 3:
			if (owner.flag)
				break;
			owner.toSetCloudLockPattern();
		}
	}
}
