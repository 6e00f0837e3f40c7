/*
 * Handles the result of the park error report that SubmitErrorCorrectionInfo registers. A
 * successful response only logs its status and message. A failure passes the code and message to
 * the parent LogicCallback handler, then logs a failure line.
 */
package com.taltetec.parkingfs.errorcorrection;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.LogicBeanInterface;
import com.dratavik.parkingwelogic.bean.response.ParkErrorReportRespBean;
import com.dratavik.parkingwelogic.logic.LogicCallback;

class ErrorReportCallback extends LogicCallback<ParkErrorReportRespBean> {
	final SubmitErrorCorrectionInfo submitActivity;

	ErrorReportCallback(final SubmitErrorCorrectionInfo activity){
		super();
		submitActivity = activity;
	}
	public void onReportResponse(ParkErrorReportRespBean b) {
		LogUtils.v(" 调用成功status："+b.getStatus().intValue()+"mes: "+b.getMessage());
	}
	
	@Override
	public void onError(int errCode, String errMsg) {
		super.onError(errCode, errMsg);
		LogUtils.v("提交纠错接口失败!");
	}
	
	@Override
	public void onSuccess(ParkErrorReportRespBean b) {
		onReportResponse((ParkErrorReportRespBean)b);
	}
}
