/*
 * Processes the server reply for UserCodeActivity and picks the follow-up by the activity's
 * classid. For classid 1, msg.obj is read as a LoginCheckRespBean with a string status; for 2 or
 * 4, it is read as a CommonResponseBean with an int status. On success the handler either saves
 * login state and the push alias and opens a next screen, or shows a dialog leading to UserLogin,
 * or marks the mobile verified and opens MainMapActivity. A non-success status does nothing here.
 */
package com.taltetec.parkingfs.ui.loginandregister;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.response.CommonResponseBean;
import com.dratavik.parkingwelogic.bean.response.LoginCheckRespBean;
import com.dratavik.parkingwelogic.logic.ActivityHandler;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.MainMapActivity;
import com.taltetec.parkingfs.util.PushAliasManager;
import com.taltetec.parkingfs.util.SettingsStore;
import com.taltetec.parkingfs.util.ToastUtils;
import com.taltetec.parkingfs.util.UtilDialog;

class UserCodeResponseHandler extends ActivityHandler {

	/**
	 * The code screen whose classid and phone drive every branch below, and whose context is used
	 * for intents and dialogs.
	 */
	final UserCodeActivity activity9;

	/**
	 * act goes to the ActivityHandler base, while activity9 is kept for reading classid and phone.
	 */
	UserCodeResponseHandler(UserCodeActivity activity, Activity act) {
		super(act);
		this.activity9 = activity;
	}

	/**
	 * Left empty and without a super call, so the base class's check does not run.
	 */
	@Override
	public void checkActivityAlive() {
		
	}

	/**
	 * Also empty, so the base onMessage is not invoked.
	 */
	@Override
	public void onMessage(String message) {
		
	}

	@Override
	public void handleMessage(Message msg) {
		// classid decides both how msg.obj is cast and which success action runs.
		switch (activity9.classid) {
		case 1:
			LoginCheckRespBean loginCheckRespBean = (LoginCheckRespBean) msg.obj;
			// Only the string "0" counts as success; any other status leaves the screen as it is.
			if (loginCheckRespBean.getStatus().equals("0")) {
				switch (activity9.classid) {
				case 1:
					SettingsStore.setUserId(loginCheckRespBean.getUserid());
					LogUtils.v("注册成功后返回的userid："+loginCheckRespBean.getAppUserId());
					LogUtils.v("注册成功后返回的userid："+loginCheckRespBean.getUserid());
					// UserLoginResponseHandler reads isLogin and mobileVerified back from this
					// same INIT prefs file.
					PrefsUtils.getEditor(PrefsFile.INIT).putString("mobile", activity9.phone).commit();
					PrefsUtils.getEditor(PrefsFile.INIT).putBoolean("isLogin", true).commit();
					PrefsUtils.getEditor(PrefsFile.INIT).putBoolean("mobileVerified", true).commit();
					PrefsUtils.getEditor(PrefsFile.INIT).putString("isBiz", "no").commit();
					PrefsUtils.getEditor(PrefsFile.INIT).putBoolean("code_isok", true).commit();
					String alias2 = loginCheckRespBean.getPushAlias();
					ToastUtils.showToast("欢迎回来," + activity9.phone + "!", activity9.getApplicationContext());
					// The alias is saved and registered for push only when the server sends one;
					// otherwise any earlier pushAlias setting stays.
					if (alias2 != null) {
						SettingsStore.putInit("pushAlias", alias2);
						PushAliasManager.getInstance(activity9).setAlias(alias2);
						PushAliasManager.getInstance(activity9).setTags(alias2);
					}
					activity9.startActivity(new Intent(activity9, RegisterSuccessActivity.class));
					break;
				case 2:
					UtilDialog mUtilDialog;
					// The single button is position 0, which UserCodeDialogListener turns into a
					// jump to UserLogin.
					mUtilDialog = new UtilDialog(activity9, R.style.setdialog, new UserCodeDialogListener(UserCodeResponseHandler.this));
					mUtilDialog.setBodyText("新密码设置成功，赶紧登录吧", 0);
					mUtilDialog.hideTitleLine();
					mUtilDialog.setTitleText("温馨提示", 0);
					mUtilDialog.addColoredButtons(new String[] {"确定"}, new int[]{R.color.green});
					mUtilDialog.setCanceledOutside(true);
					mUtilDialog.show();
					break;
				case 4:
					PrefsUtils.getEditor(PrefsFile.INIT).putBoolean("mobileVerified", true).commit();
					PrefsUtils.getEditor(PrefsFile.INIT).putString("mobile", activity9.phone).commit();
					activity9.startActivity(new Intent(activity9, MainMapActivity.class));
					break;
				default:
					break;
				}
			}
			break;
		case 2:
		case 4:
			CommonResponseBean modifyPwdRespBean = (CommonResponseBean) msg.obj;
			// Here status is an int, and 0 means success.
			if (modifyPwdRespBean.getStatus() == 0) {
				switch (activity9.classid) {
					case 1:
						SettingsStore.setUserId(modifyPwdRespBean.getAppUserId());
						PrefsUtils.getEditor(PrefsFile.INIT).putString("mobile", activity9.phone).commit();
						PrefsUtils.getEditor(PrefsFile.INIT).putBoolean("isLogin", true).commit();
						PrefsUtils.getEditor(PrefsFile.INIT).putBoolean("mobileVerified", true).commit();
						PrefsUtils.getEditor(PrefsFile.INIT).putString("isBiz", "no").commit();
						PrefsUtils.getEditor(PrefsFile.INIT).putBoolean("code_isok", true).commit();
						// This alias is registered with PushAliasManager but, unlike the
						// LoginCheckRespBean branch, is not stored under pushAlias.
						String alias = modifyPwdRespBean.getPushAlias();
						ToastUtils.showToast("欢迎回来," + activity9.phone + "!", activity9.getApplicationContext());
						if (alias != null) {
							PushAliasManager.getInstance(activity9).setAlias(alias);
							PushAliasManager.getInstance(activity9).setTags(alias);
						}
						activity9.startActivity(new Intent(activity9, MainMapActivity.class));
						break;
					case 2:
						UtilDialog mUtilDialog;
						/**
						 * 新密码设置成功，提示去登录
						 */
						mUtilDialog = new UtilDialog(activity9, R.style.setdialog, new UserCodeDialogOkListener(UserCodeResponseHandler.this));
						mUtilDialog.setBodyText("新密码设置成功，赶紧登录吧", 0);
						mUtilDialog.hideTitleLine();
						mUtilDialog.setTitleText("温馨提示", 0);
						mUtilDialog.addColoredButtons(new String[] {"确定"}, new int[]{R.color.green});
						mUtilDialog.setCanceledOutside(true);
						mUtilDialog.show();
						break;
				case 4:
					// Marks the mobile verified and records the phone, then opens the main map
					// without setting isLogin.
					PrefsUtils.getEditor(PrefsFile.INIT).putBoolean("mobileVerified", true).commit();
					PrefsUtils.getEditor(PrefsFile.INIT).putString("mobile", activity9.phone).commit();
					activity9.startActivity(new Intent(activity9, MainMapActivity.class));
					break;
				default:
					break;
				}
			}
			break;
		default:
			break;
		}
	}

}
