/*
 * Handles the login reply for UserLogin. It dismisses the progress dialog first. On status "1" it
 * stores the user id, profile, credit and login flags in the INIT prefs, shows the red packet and
 * registers the push alias. If the stored mobileVerified flag is false it sends the user to mobile
 * checking. Otherwise it may open the rent or traffic-violation screens, records the isMsg and
 * isCat intent hints, and calls queryCar.
 */
package com.taltetec.parkingfs.ui.loginandregister;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.response.LoginCheckRespBean;
import com.dratavik.parkingwelogic.logic.ActivityHandler;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.querytrafficviolations.CheXingYiWebActivity;
import com.taltetec.parkingfs.ui.tools.PersonRent;
import com.taltetec.parkingfs.util.PushAliasManager;
import com.taltetec.parkingfs.util.SettingsStore;

class UserLoginResponseHandler extends ActivityHandler {

	final UserLogin login;

	UserLoginResponseHandler(UserLogin login, Activity activity) {
		super(activity);
		this.login = login;
	}

	@Override
	public void checkActivityAlive() {
		super.checkActivityAlive();
	}


	/**
	 * Runs on a timeout or transport error: hides the progress dialog and shows a network-timeout
	 * message before the base handling.
	 */
	@Override
	public void onMessage(String mes) {
		login.mProgressDialog.dismiss();
		login.error_info.setText("网络超时");
		login.error_info.setVisibility(View.VISIBLE);
		super.onMessage(mes);
	}

	@Override
	public void handleMessage(Message msg) {
		login.mProgressDialog.dismiss();
		// Unlike UserCodeResponseHandler, success here is the string "1".
		LoginCheckRespBean resp = (LoginCheckRespBean) msg.obj;
		// 若登录成功
		if (resp.getStatus().equals("1")) {
			SettingsStore.setUserId(resp.getAppUserId());
			PrefsUtils.getEditor(PrefsFile.INIT)
					.putString("nick", resp.getNick()).commit();
			PrefsUtils.getEditor(PrefsFile.INIT)
					.putString("mobile", resp.getMobile())
					.commit();
			LogUtils.v("登录手机：" + resp.getMobile());
			PrefsUtils.getEditor(PrefsFile.INIT)
					.putBoolean("isLogin", true).commit();
			// 显示红包
			login.showRedPacket();
			PrefsUtils
					.getEditor(PrefsFile.INIT)
					.putBoolean("mobileVerified",
							resp.getMobileVerified()).commit();
			PrefsUtils
					.getEditor(PrefsFile.INIT)
					.putInt("currentCredit",
							resp.getCurrentCredit()).commit();
			LogUtils.v("最新积分：" + resp.getCurrentCredit());
			PrefsUtils.getEditor(PrefsFile.INIT)
					.putString("isBiz", resp.getIsBiz())
					.commit();
			// Receives the trimmed password text after every profile key above has been committed.
			login.hascode(login.sign_pwd.getText().toString().trim());
			String alias = resp.getPushAlias();
			if (alias != null) {
				SettingsStore.putInit("pushAlias", alias);
				PushAliasManager.getInstance(login).setAlias(alias);
				PushAliasManager.getInstance(login).setTags(alias);
			}
			LogUtils.i("--极光--" + alias);
			// Reads back the value committed just above, so the server's mobileVerified flag
			// decides this branch.
			if (!PrefsUtils.getPrefs(PrefsFile.INIT).getBoolean("mobileVerified",false)) {
				login.toCheckMobile();
			} else {
				// Both jump flags are tested separately, so two screens can start one after
				// another, and queryCar still runs afterward.
				if (login.jumpToMyRent) {
					Intent intent = new Intent(login, PersonRent.class);
					intent.putExtra("isCentto", true);
					login.startActivity(intent);
				}
				if (login.jumpToMyTrafficViolations) {
					Intent it = new Intent();
					it.setClass(login, CheXingYiWebActivity.class);
					login.startActivity(it);
				}
				// isMsg is stored only when isLogin is true, which this same success path has
				// already committed.
				boolean isMsg = Boolean.valueOf(login.getIntent().getBooleanExtra(
						"isMsg", false));
				if (isMsg) {
					if (PrefsUtils.getPrefs(PrefsFile.INIT).getBoolean("isLogin",false)) {
						PrefsUtils.getEditor(PrefsFile.INIT).putBoolean("isMsg", true).commit();
					}
				}

				boolean isCat = Boolean.valueOf(login.getIntent()
						.getBooleanExtra("isCat", false));
				if (isCat) {
					PrefsUtils.getEditor(PrefsFile.INIT)
							.putBoolean("isIntent", true).commit();
				}
				login.queryCar();
			}
		} else {
			// Any status other than "1", "0" included, shows the failed-login text.
			login.error_info.setText(login.getResources().getString(
					R.string.failed_user_login));// 提示语
			login.error_info.setVisibility(View.VISIBLE);// 显示
		}
	}
}
