/*
 * Settings screen that shows the app version, flips stored switches for offline maps,
 * screen-always-on and voice broadcast, opens help pages, offers a hotline call and drives the app
 * update. Each switch reads its current stored value, writes the opposite and swaps the icon, so
 * the stored value, not the field, holds the real state. The update runs in a fixed order: the
 * update dialog's listener calls checkUpdate, which stores the context statically and sends the
 * request. CheckUpHandler then sets downUrl and the file name and calls the static down, which
 * queues the download and starts MyDownService.
 */
package com.taltetec.parkingfs.ui.setting;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dratavik.parkingwelogic.log.LogWriter;
import com.dratavik.parkingwelogic.logic.LogicEnum;
import com.dratavik.parkingwelogic.logic.LogicManager;
import com.dratavik.parkingwelogic.bean.request.CheckUpBean;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.server.MyDownService;
import com.taltetec.parkingfs.ui.BaseActivity;
import com.taltetec.parkingfs.ui.IntroduceActivity;
import com.taltetec.parkingfs.ui.tools.OfflineMapActivity;
import com.taltetec.parkingfs.util.AppUpdateHelper;
import com.taltetec.parkingfs.util.ParkingConstants;
import com.taltetec.parkingfs.util.SettingsStore;
import com.taltetec.parkingfs.util.ToastUtils;
import com.taltetec.parkingfs.util.UtilDialog;

import java.io.File;

/**
 * 设置
 */

public class SetActivity extends BaseActivity {
	@ViewInject(R.id.base_top_title_tv)
	private TextView title;// 标题

	@ViewInject(R.id.app_version)
	private TextView app_version;// 版本号

	@ViewInject(R.id.update_version_content)
	private TextView update_version_content;// 更新

	@ViewInject(R.id.update_new_version_tv)
	private TextView update_new_version_tv;// 新版本

	/**
	 * Counts confirmed updates in this instance. Once it is nonzero, the update dialog is not
	 * shown again until the activity is recreated.
	 */
	int updateClickCount = 0;// 点击次数

	@ViewInject(R.id.offline_map)
	private RelativeLayout offline_map;// 离线地图按钮

	@ViewInject(R.id.offMap_line_status)
	private RelativeLayout offMap_line_status; // 开关布局的点击

	@ViewInject(R.id.offMap_right_status)
	private ImageView offMap_right_status;// 开关状态图标

	@ViewInject(R.id.screen_right_status)
	private ImageView screen_right_status;// 屏幕常亮开关状态图标

	@ViewInject(R.id.switch_between_tts_iv)
	private ImageView switch_between_tts_iv;// 语音播报

	/**
	 * Only a copy refreshed on each toggle; the INIT preference holds the actual state.
	 */
	private boolean offMapsStatus = true; // 开关状态,默认开启

	private boolean isScreenAllwaysOnStatus = true; // 屏幕常亮开关状态,默认开启

	/**
	 * Logo taps since the last log upload. It is reset to 0 when it reaches logo_max_num.
	 */
	private int logo_click_num = 0;

	private final int logo_max_num = 10;

	@ResInject(id = R.string.parkingwe_telphone, type = ResType.String)
	private String telphone;// 客服电话

	/**
	 * Refreshed from SettingsStore on each voice toggle.
	 */
	Boolean TTSStatus = true; // 语音播报开关状态

	/**
	 * 拨打电话
	 */
	final void callTel() {
		Intent intent = new Intent();
		// ACTION_CALL places the call straight away rather than opening the dialer.
		intent.setAction("android.intent.action.CALL");
		intent.setData(Uri.parse("tel:" + telphone));
		startActivity(intent);
	}

	private void changeOffMapsStatus() {
		// A missing key counts as on, the same default initView uses.
		offMapsStatus = PrefsUtils.getPrefs(PrefsFile.INIT).getBoolean(
				"offMapsStatus", true);
		if (!offMapsStatus) {
			PrefsUtils.getEditor(PrefsFile.INIT)
					.putBoolean("offMapsStatus", true).commit();
			offMap_right_status.setBackgroundResource(R.drawable.settings_on);
		} else {
			PrefsUtils.getEditor(PrefsFile.INIT)
					.putBoolean("offMapsStatus", false).commit();
			offMap_right_status.setBackgroundResource(R.drawable.settings_off);
		}
	}

	private void changeScreenAlwaysOnStatus() {
		isScreenAllwaysOnStatus = PrefsUtils.getPrefs(PrefsFile.INIT)
				.getBoolean("isScreenAllwaysOnStatus", true);
		if (!isScreenAllwaysOnStatus) {
			PrefsUtils.getEditor(PrefsFile.INIT)
					.putBoolean("isScreenAllwaysOnStatus", true).commit();
			screen_right_status.setBackgroundResource(R.drawable.settings_on);
		} else {
			PrefsUtils.getEditor(PrefsFile.INIT)
					.putBoolean("isScreenAllwaysOnStatus", false).commit();
			screen_right_status.setBackgroundResource(R.drawable.settings_off);
		}
	}

	/**
	 * 检查更新，有新版本时下载
	 * 
	 * @param context
	 * 
	 */

	final void checkUpdate(Context context) {
		// down() is static and takes its context from this field, so it must be set before the
		// reply arrives.
		con = context;
		CheckUpBean bean = new CheckUpBean();
		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(
					this.getPackageName(), PackageManager.GET_ACTIVITIES);
			LogUtils.v("当前版本：" + packageInfo.versionName);
			// The stored value is read straight back, so the request carries
			// packageInfo.versionName. initView later shows this same key.
			PrefsUtils.getEditor(PrefsFile.INIT)
					.putString("version_name", packageInfo.versionName)
					.commit();
			bean.setAppVersion(PrefsUtils.getPrefs(PrefsFile.INIT).getString(
					"version_name", ""));
			// The handler gets this packageInfo so the reply is compared against the same version
			// that was sent.
			LogicManager.getInstance().sendWithHandler(
					LogicEnum.CheckUp.setRequestData(bean),
					new CheckUpHandler(this, this, packageInfo));
		} catch (PackageManager.NameNotFoundException e) {
			// If the app's own package cannot be found, no request is sent and no download
			// follows.
			e.printStackTrace();
		}
	}

	@SuppressLint("NewApi")
	static void down() {
		// Newer systems take public downloads only under a standard folder, here Download/.parkingwe.
		String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
				.getAbsolutePath()
				+ "/.parkingwe/"
				+ ParkingConstants.apkFileName;
		// Requires checkUpdate to have run, because con is set only there. downUrl and apkFileName
		// come from CheckUpHandler.
		DownloadManager manager = (DownloadManager) con
				.getSystemService(DOWNLOAD_SERVICE);
		DownloadManager.Request request = new DownloadManager.Request(
				Uri.parse(downUrl));
		request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
				| DownloadManager.Request.NETWORK_WIFI);
		request.setAllowedOverRoaming(true);
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		request.setTitle("停车百事通");
		request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
				".parkingwe/" + ParkingConstants.apkFileName);// 保存位置
		request.setVisibleInDownloadsUi(true);
		String mimeString = MimeTypeMap.getSingleton()
				.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(downUrl));
		request.setMimeType(mimeString);
		File file = new File(path);
		// Removes a file left by an earlier download of the same version before the new one is
		// queued.
		if (file.exists()) {
			file.delete();
		}
		// The download id is kept in the static id and sent with the path, so MyDownService can
		// follow this download.
		id = manager.enqueue(request);
		Intent serviceintent = new Intent();
		serviceintent.setClass(con, MyDownService.class);
		serviceintent.putExtra("downid", id);
		serviceintent.putExtra("path", path);
		con.startService(serviceintent);
	}

	private static Context con;
	private static long id;

	static String downUrl;

	@SuppressLint("NewApi")
	private void initView() {

		title.setText(R.string.set_title);
		// Falls back to "V1.0.0" when checkUpdate has never stored a version.
		String version = PrefsUtils.getPrefs(PrefsFile.INIT).getString(
				"version_name", "V1.0.0");
		app_version.setText(version);
		// 如果有新版本，点击更新
		boolean upgrade = PrefsUtils.getPrefs(PrefsFile.INIT).getBoolean(
				"upgrade", false);
		LogUtils.v("是否有更新版本：" + upgrade);
		// The "upgrade" flag swaps the plain version text for the new-version marker.
		if (upgrade) {
			update_version_content.setVisibility(View.GONE);
			update_new_version_tv.setVisibility(View.VISIBLE);
		} else {
			update_version_content.setVisibility(View.VISIBLE);
			update_new_version_tv.setVisibility(View.GONE);
		}

		// Only the off icons are set here; the on states keep what the layout shows.
		if (!PrefsUtils.getPrefs(PrefsFile.INIT).getBoolean("offMapsStatus",
				true)) {
			offMap_right_status.setBackgroundResource(R.drawable.settings_off);
		}

		if (!PrefsUtils.getPrefs(PrefsFile.INIT).getBoolean(
				"isScreenAllwaysOnStatus", true)) {
			screen_right_status.setBackgroundResource(R.drawable.settings_off);
		}

		if (!SettingsStore.isTtsEnabled()) {
			switch_between_tts_iv.setBackgroundResource(R.drawable.settings_off);
		}

	}

	@OnClick({ R.id.offline_map, R.id.offMap_line_status,
			R.id.offMap_right_status, R.id.screen_line_status,
			R.id.screen_right_status, R.id.update_version,
			R.id.about_page_logo_iv, R.id.app_version,

			R.id.function_introduction, R.id.user_agreement, R.id.disclaimer,
			R.id.service_tel, R.id.switch_between_tts_line, R.id.switch_between_tts_iv
	})
	private void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.about_page_logo_iv:
			logo_click_num++;
			// Example: the 10th tap uploads logs for the current user id and resets the count, so
			// the 20th tap uploads again.
			if (logo_click_num == logo_max_num) {
				logo_click_num = 0;
				LogWriter
						.getInstance()
						.uploadLogs(getApplicationContext(),
								SettingsStore.getUserId());
			}
			break;

		case R.id.app_version:
			startActivity(new Intent(this, AboutProduct.class));
			break;

		case R.id.offline_map:
			toOfflineMap();
			break;

		// The row and its icon both toggle the same setting, as with the screen and voice pairs
		// below.
		case R.id.offMap_line_status:
			changeOffMapsStatus();
			break;

		case R.id.offMap_right_status:
			changeOffMapsStatus();
			break;

		case R.id.screen_line_status:
			changeScreenAlwaysOnStatus();
			break;

		case R.id.screen_right_status:
			changeScreenAlwaysOnStatus();
			break;

		case R.id.switch_between_tts_line:
			switchTTSStatus();
			break;

		case R.id.switch_between_tts_iv:
			switchTTSStatus();
			break;

		case R.id.update_version:
			// Without a network it only shows a toast and skips the dialog.
			if (!AppUpdateHelper.isNetworkAvailable(getApplicationContext())) {
				ToastUtils.showToast(R.string.no_network,
						getApplicationContext());
				break;
			}
			LogUtils.v("点击了下载更新!");
			boolean b = PrefsUtils.getPrefs(PrefsFile.INIT).getBoolean(
					"upgrade", false);
			// The dialog appears only when an upgrade is flagged and no update has been confirmed
			// yet in this instance.
			if (b && updateClickCount == 0) {
				final UtilDialog dialog_update = new UtilDialog(SetActivity.this,
						R.style.setdialog, new UpdateDialogListener(this));
				// The version in the text comes from "upgradename", with "1.0.0" when that key is
				// missing.
				dialog_update.setBodyText("停车百事通发布最新版本v"
						+ PrefsUtils.getPrefs(PrefsFile.INIT).getString(
								"upgradename", "1.0.0") + "啦 ,请您及时更新后再使用", 0);
				dialog_update.hideTitleLine();
				dialog_update.setTitleText(getApplicationContext()
						.getResources().getString(R.string.UMUpdateTitle), 0);
				// Index 0 is "later" and index 1 is "update now". UpdateDialogListener acts only
				// on index 1.
				dialog_update.addColoredButtons(new String[] { "稍后再说", "现在更新" },
						new int[] { R.color.green });
				dialog_update.show();
			}
			break;
		case R.id.function_introduction:
			Intent it = new Intent(this, IntroduceActivity.class);
			it.putExtra("isFromCome", false);
			startActivity(it);
			break;
		case R.id.user_agreement:
			Intent itt = new Intent(getApplicationContext(),
					SettingsDisclaimer.class);
			// In SettingsDisclaimer, classid 2 opens the user agreement and 1 opens the
			// disclaimer.
			itt.putExtra("classid", 2);
			startActivity(itt);
			break;
		case R.id.disclaimer:
			Intent itd = new Intent(getApplicationContext(),
					SettingsDisclaimer.class);
			itd.putExtra("classid", 1);
			startActivity(itd);
			break;
		case R.id.service_tel:
			showCallTel();
			break;
		}
	}

	/**
	 * 显示拨打电话的选择
	 */
	private void showCallTel() {
		final UtilDialog dialog = new UtilDialog(SetActivity.this,
				R.style.setdialog, new CallDialogListener(this));
		dialog.setBodyText("是否呼叫" + telphone + "?", 0);
		dialog.hideTitleLine();
		dialog.setTitleText("温馨提示", 0);
		// Index 0 "呼叫" calls through CallDialogListener; index 1 cancels.
		dialog.addColoredButtons(new String[] { "呼叫", "取消" },
				new int[] { R.color.green });
		dialog.setCanceledOutside(true);
		dialog.show();
	}

	/**
	 * 语音播报开关切换
	 */

	private void switchTTSStatus() {
		// Reads the current state from SettingsStore, stores its opposite and shows the matching
		// icon.
		TTSStatus = SettingsStore.isTtsEnabled();
		if (!TTSStatus) {
			SettingsStore.setTtsStatus(true);
			switch_between_tts_iv.setBackgroundResource(R.drawable.settings_on);
		} else {
			SettingsStore.setTtsStatus(false);
			switch_between_tts_iv.setBackgroundResource(R.drawable.settings_off);
		}
	}

	/**
	 * 跳转到离线地图管理界面
	 */
	private void toOfflineMap() {
		Intent i = new Intent(this, OfflineMapActivity.class);
		// Passes SettingsStore.cachedValue as the current city name.
		i.putExtra("current_city_name", SettingsStore.cachedValue);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
	}

	@Override
	protected void hasNoNetwork() {
		// Shows the no-network toast only when no network is available.
		if (!AppUpdateHelper.isNetworkAvailable(this)) {
			ToastUtils.showToast(
					this.getResources().getString(R.string.no_network), this);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_activity);
		// initView runs after setContentView, since it fills and styles views from that layout.
		initView();
	}
}
