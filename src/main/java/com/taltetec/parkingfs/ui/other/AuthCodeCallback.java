/*
 * Receives the reply to the authorization-code request that WebViewActivity starts. On a zero
 * status it loads the activity's page with the code appended as the query; errors are only logged.
 */
package com.taltetec.parkingfs.ui.other;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.LogicBeanInterface;
import com.dratavik.parkingwelogic.bean.response.AuthorizationCodeRespBean;
import com.dratavik.parkingwelogic.logic.LogicCallback;

class AuthCodeCallback extends LogicCallback<AuthorizationCodeRespBean> {
	final WebViewActivity activity;
	AuthCodeCallback(WebViewActivity webViewActivity) {
		activity=webViewActivity;
	}
			
	public void handleAuthCode(AuthorizationCodeRespBean codeRespBean){
		LogUtils.i("-----code----"+codeRespBean.getStatus());
		// Only status 0 counts as success, and any other status leaves the page unloaded. For
		// example, code "X" gives post "?code=X", so the WebView opens href + "?code=X".
		if (codeRespBean.getStatus().intValue()==0) {
			activity.post="?code="+codeRespBean.getCode();
			activity.sendUrl(activity.post);
		}
	}

	@Override
	public void onError(int errorCode, String message) {
		super.onError(errorCode, message);
		LogUtils.i("-------"+message);
	}
	@Override
	public void onSuccess(AuthorizationCodeRespBean obj) {
		handleAuthCode((AuthorizationCodeRespBean) obj);
	}
	
	
}
