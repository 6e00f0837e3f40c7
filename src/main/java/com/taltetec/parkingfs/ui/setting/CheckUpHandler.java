/*
 * Receives the reply to the version-check request sent by SetActivity.checkUpdate. When the server
 * reports a different version, it hands the download over to SetActivity's static down path. It
 * keeps the PackageInfo captured when the request was made, so the comparison uses that installed
 * version. A timeout only shows a toast.
 */
package com.taltetec.parkingfs.ui.setting;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Message;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.response.CheckUpRespBean;
import com.dratavik.parkingwelogic.logic.ActivityHandler;
import com.taltetec.parkingfs.util.ParkingConstants;
import com.taltetec.parkingfs.util.ToastUtils;

class CheckUpHandler extends ActivityHandler {
	final SetActivity activity;
	private final PackageInfo packageInfo;

	CheckUpHandler(SetActivity target, Activity hostActivity, PackageInfo packageInfo) {
		super(hostActivity);
		activity = target;
		this.packageInfo = packageInfo;
	}

	@Override
	public void checkActivityAlive() {
		super.checkActivityAlive();
	}

	@Override
	public void onMessage(String message) {
		ToastUtils.showToast("网络连接超时!", activity.getApplicationContext());
		super.onMessage(message);
	}

	@Override
	public void handleMessage(Message message) {
		CheckUpRespBean respBean = (CheckUpRespBean) message.obj;
		LogUtils.v("检查更新版本：" + respBean.getVersion());
		// 服务端版本不为空且与当前版本不同时下载
		if (!(respBean.getVersion().equals(""))
				&& !respBean.getVersion().equals(packageInfo.versionName)) {
			// down() reads these two static values, so they must be set before it is called.
			SetActivity.downUrl = respBean.getAppurl();
			ParkingConstants.apkFileName = "parkingwe" + respBean.getVersion()
					+ ".apk";
			SetActivity.down();
		}

	}
}
