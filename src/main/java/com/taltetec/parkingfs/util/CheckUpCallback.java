/*
 * Handles the reply to the CheckUp request sent by AppUpdateHelper.checkUpdate. It copies the
 * force and upgrade flags and the download URL into AppUpdateHelper's static fields and stores the
 * upgrade flag and version through SettingsStore. When an upgrade exists, it shows a dialog whose
 * update button calls AppUpdateHelper.downloadApk.
 */
package com.taltetec.parkingfs.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;
import android.view.Gravity;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.response.CheckUpRespBean;
import com.dratavik.parkingwelogic.logic.ActivityHandler;
import com.taltetec.parkingfs.R;

//检查更新结果的回调
class CheckUpCallback extends ActivityHandler {

	private final Context context;

	CheckUpCallback(Activity activity, Context context) {
		super(activity);
		this.context = context;
	}

	@Override
	public void checkActivityAlive() {
		super.checkActivityAlive();
		
	}
	
	@Override
	public void onMessage(String message) {
		super.onMessage(message);
		// The timeout toast is skipped when SettingsStore reports no network.
		if(!SettingsStore.isNoNetwork()){
			ToastUtils.showToast(R.string.network_timeout, AppUpdateHelper.appContext);
		}
	}

	@Override
	public void handleMessage(Message msg) {
		CheckUpRespBean bean = (CheckUpRespBean) msg.obj;
		
		AppUpdateHelper.forceUpgrade = bean.isForce();
		LogUtils.v("检查更新版本："+bean.getVersion());
		// If reading the upgrade flag throws, false is kept and stored.
		try {
			AppUpdateHelper.upgradeAvailable = bean.isUpgrade();
		} catch (Exception e) {
			AppUpdateHelper.upgradeAvailable = false;
		}
		SettingsStore.putInit("upgrade", AppUpdateHelper.upgradeAvailable);
		
		SettingsStore.putInit("upgradename", bean.getVersion());
		
		if (bean.isUpgrade()) {
			AppUpdateHelper.apkUrl = bean.getAppurl();
			final UtilDialog upgrade = new UtilDialog(context,R.style.setdialog, new UtilDialog.UtilDialogClickListener() {
				
				@Override
				public void onDialogButtonClick(DialogInterface dialog,
						int which) {
					// Button 0 is the "later" button and only dismisses; button 1 starts the
					// download.
					switch (which) {
					case 0:
						dialog.dismiss();
						break;
					case 1:
						AppUpdateHelper.downloadApk();
						break;
					}
				}
			});
			upgrade.setBodyText("禅城智慧停车发布最新版本v"+bean.getVersion()+"啦 ,请您及时更新后再使用", Gravity.NO_GRAVITY);
			upgrade.hideTitleLine();
			upgrade.setTitleText(context.getResources().getString(R.string.UMUpdateTitle),Gravity.NO_GRAVITY);
			upgrade.addColoredButtons(new String[]{"稍后再说","现在更新"},new int[]{R.color.green});
			// A forced upgrade can't be dismissed by touching outside the dialog.
			if (AppUpdateHelper.forceUpgrade) {
				upgrade.setCanceledOutside(false);
			}else {
				upgrade.setCanceledOutside(true);
			}
			upgrade.show();
			// Set while the dialog is up and before any button tap, so downloadApk sees a file
			// name that embeds the reported version.
			ParkingConstants.apkFileName = "parkingwe"+bean.getVersion()+".apk";
		}
	}

}
