/*
 * Receives the auxiliary-function response and copies its red-packet and authorization fields into
 * the init settings through SettingsStore. onSuccess passes the response to saveAuxiliaryInfo.
 * That method writes the red-packet keys only when status is 0 and the red-packet info carries a
 * show flag, and writes isAutho whenever advise-report info is present. onError only logs after
 * the base handling.
 */
package com.taltetec.parkingfs.ui.loginandregister;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.LogicBeanInterface;
import com.dratavik.parkingwelogic.bean.info.AdviseReportInfo;
import com.dratavik.parkingwelogic.bean.info.DrawRedPaperInfo;
import com.dratavik.parkingwelogic.bean.response.AuxiliaryFuncRespBean;
import com.dratavik.parkingwelogic.logic.LogicCallback;
import com.taltetec.parkingfs.util.SettingsStore;

/**
 * 附属信息回调逻辑
 */
class AuxiliaryInfoCallback extends LogicCallback<AuxiliaryFuncRespBean>{
	final UserLogin login;

	AuxiliaryInfoCallback(UserLogin login) {
		this.login = login;
	}

	/**
	 * Any exception while reading or storing, a null response included, is caught and logged, so
	 * keys written before the failure stay written.
	 */
	public void saveAuxiliaryInfo(AuxiliaryFuncRespBean auxiliaryResp) {
		try {
			DrawRedPaperInfo drpInfo = auxiliaryResp.getDrpInfo();
			AdviseReportInfo arInfo = auxiliaryResp.getArInfo();
			if (auxiliaryResp.getStatus() == 0
					&& drpInfo != null && drpInfo.getIsShowRedPaper() != null) {
				LogUtils.v("--客户端附属信息图片链接--" + drpInfo.getTitle());
				LogUtils.v("--客户端附属信息图片链接--" + drpInfo.getShowImageLink());
				LogUtils.v("--客户端附属信息显示红包开关--"
						+ drpInfo.getIsShowRedPaper());
				LogUtils.v("--红包页面地址--" + drpInfo.getDrawLink());
				SettingsStore.putInit("red_pager_title",
						drpInfo.getTitle());// 标题
				SettingsStore.putInit("go_to_red_pager_link_png",
						drpInfo.getShowImageLink());// 图片
				SettingsStore.putInit("go_to_red_pager_link",
						drpInfo.getDrawLink());// 跳转链接
				SettingsStore.putInit("show_red_pager",
						drpInfo.getIsShowRedPaper());// 是否显示
				// Set to true each time the red-packet keys are written; this class never writes
				// it as false.
				SettingsStore.putInit("show_close_device", Boolean.valueOf(true));// 是否显示关闭
			}
			// Checked apart from the status test, so isAutho is stored even when status is
			// nonzero.
			if (arInfo != null) {
				SettingsStore.putInit("isAutho",
						Boolean.valueOf(arInfo.isAutho()));
			}
		} catch (Exception e) {
			LogUtils.v("获取附属信息接口异常!");
			e.printStackTrace();
		}

	}

	@Override
	public void onError(int errorCode, String message) {
		super.onError(errorCode, message);
		LogUtils.v("获取附属信息接口失败!");
	}

	@Override
	public void onSuccess(AuxiliaryFuncRespBean resp) {
		AuxiliaryFuncRespBean auxiliaryResp = (AuxiliaryFuncRespBean) resp;
		saveAuxiliaryInfo(auxiliaryResp);
	}
	
}
