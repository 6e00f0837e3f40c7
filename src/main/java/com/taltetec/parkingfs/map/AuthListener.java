/*
 * Logs whether key authorization passed, as reported to the listener that initNavi registers;
 * status 0 means success, and any other status logs the SDK message.
 */
package com.taltetec.parkingfs.map;

import com.baidu.lbsapi.auth.LBSAuthManagerListener;
import com.lidroid.xutils.util.LogUtils;

class AuthListener implements LBSAuthManagerListener {

	AuthListener() {
	}
	
	@Override
	public void onAuthResult(int status, String msg) {
		String result = "";
		if (0 == status) {
			result = "key校验成功!";
		} else {
			result = "key校验失败, " + msg;
		}
		LogUtils.i(result);
	}
}
