/*
 * Handles the auxiliary-function response for MainMapActivity. On success it saves the red-paper
 * title, image link, draw link and show flag into the init settings, and tells the activity to
 * show the red paper and close-device entries. Separately, it stores the authorization flag.
 * onSuccess routes every response into handleResponse, while onError only logs after the base
 * handling.
 */
package com.taltetec.parkingfs.ui;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.LogicBeanInterface;
import com.dratavik.parkingwelogic.bean.info.AdviseReportInfo;
import com.dratavik.parkingwelogic.bean.info.DrawRedPaperInfo;
import com.dratavik.parkingwelogic.bean.response.AuxiliaryFuncRespBean;
import com.dratavik.parkingwelogic.logic.LogicCallback;
import com.taltetec.parkingfs.util.SettingsStore;

/**
 * 附属功能接口回调
 */
class AuxiliaryFuncCallback extends LogicCallback<AuxiliaryFuncRespBean> {
	final MainMapActivity activity;

	AuxiliaryFuncCallback(MainMapActivity activity) {
		this.activity = activity;
	}

	public void handleResponse(AuxiliaryFuncRespBean response) {
		try {
			DrawRedPaperInfo drpInfo = response.getDrpInfo();
			AdviseReportInfo arInfo = response.getArInfo();
			if (response.getStatus() == 0) {// 调用成功
				if (drpInfo != null && drpInfo.getIsShowRedPaper() != null) {// 判断红包是否显示
					LogUtils.v("--客户端附属信息图片链接--" + drpInfo.getTitle());
					LogUtils.v("--客户端附属信息图片链接--" + drpInfo.getShowImageLink());
					LogUtils.v("--客户端附属信息显示红包开关--" + drpInfo.getIsShowRedPaper());
					LogUtils.v("--红包页面地址--" + drpInfo.getDrawLink());
					SettingsStore.putInit("red_pager_title", drpInfo.getTitle());// 红包界面标题
					SettingsStore.putInit("go_to_red_pager_link_png", drpInfo.getShowImageLink());// 红包显示图标
					SettingsStore.putInit("go_to_red_pager_link", drpInfo.getDrawLink());// 红包跳转的url地址
					SettingsStore.putInit("show_red_pager", drpInfo.getIsShowRedPaper());// 是否显示红包标志
					SettingsStore.putInit("show_close_device", Boolean.valueOf(true));// 关闭设备开始显示
				}
				// These two calls run for any status 0, even when drpInfo or its show flag is
				// missing and nothing was stored above.
				activity.isShowRedPaper(true);
				activity.isShowCloseDevice(true);
			}
			// Checked regardless of status, so a failed status that still carries arInfo updates
			// isAutho.
			if (arInfo != null) {
				SettingsStore.putInit("isAutho", Boolean.valueOf(arInfo.isAutho()));
			}
		} catch (Exception e) {
			// Any exception, including one from a null response, ends here with only a log line
			// and a stack trace.
			LogUtils.v("获取附属信息接口异常!");
			e.printStackTrace();
		}
	}

	@Override
	public void onError(int errorCode, String errorDesc) {
		super.onError(errorCode, errorDesc);
		LogUtils.v("获取附属信息接口失败!");
	}

	@Override
	public void onSuccess(AuxiliaryFuncRespBean response) {
		handleResponse((AuxiliaryFuncRespBean) response);
	}
}
