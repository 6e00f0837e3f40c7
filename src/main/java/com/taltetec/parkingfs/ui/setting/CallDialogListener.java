/*
 * Button handler for the hotline dialog in SetActivity. Index 0 (the "呼叫" button) dials through
 * callTel, index 1 only logs, and other indexes are ignored.
 */
package com.taltetec.parkingfs.ui.setting;

import com.lidroid.xutils.util.LogUtils;
import com.taltetec.parkingfs.util.UtilDialog;

class CallDialogListener implements UtilDialog.ButtonCallback {
	final SetActivity activity;

	CallDialogListener(SetActivity target) {
		activity = target;
	}

	@Override
	public void onButtonClick(int which) {
		switch (which) {
		case 0:// 是
			activity.callTel();
			break;
		case 1:// 否
			LogUtils.v("取消拨打客服电话");
			break;
		}
	}
}
