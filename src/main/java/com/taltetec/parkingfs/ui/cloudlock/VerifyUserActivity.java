/*
 * Asks for the password of the account whose mobile number is stored in preferences, and checks it
 * with the server. A click on the login button runs verify. Verify first checks the network. For a
 * non-empty password it shows a modal progress dialog and sends a LoginCheck request with a
 * VerifyUserCallback.
 */
package com.taltetec.parkingfs.ui.cloudlock;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.dratavik.parkingwelogic.bean.request.LoginCheckBean;
import com.dratavik.parkingwelogic.logic.LogicEnum;
import com.dratavik.parkingwelogic.logic.LogicManager;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.BaseActivity;
import com.taltetec.parkingfs.util.AppUpdateHelper;
import com.taltetec.parkingfs.util.ToastUtils;

public class VerifyUserActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Package-visible; nothing in this class dismisses it after verify shows it.
	 */
	Dialog mProgressDialog;
	@ViewInject(R.id.sign_pwd)
	private EditText password;
	private int mtype;
	@ViewInject(R.id.user_login)
	Button button;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_verifyuser);
		initView();
	}
	private void initView() {
		setTopTitle(this.getResources().getString(R.string.find_code));
		mProgressDialog = new Dialog(this,R.style.MyDialogTheme);
		mProgressDialog.setContentView(R.layout.sign_progress_dialog);
		WindowManager.LayoutParams lp = mProgressDialog.getWindow().getAttributes();
        lp.x = 0;
        lp.y = -1; 
        mProgressDialog.onWindowAttributesChanged(lp);
		// PasswordWatcher is given this activity and observes every change to the password field.
		password.addTextChangedListener(new PasswordWatcher(this));
		button.setOnClickListener(this);
	}
	private void verify(){
		if (!AppUpdateHelper.isNetworkAvailable(this)) {
			ToastUtils.showToast(VerifyUserActivity.this.getResources().getString(R.string.no_network), this);
			return;
		}
		// If no mobile number is stored, the empty default is still sent as the username.
		String mobile = PrefsUtils.getPrefs(PrefsFile.INIT).getString("mobile", "");
		String psdstr = password.getText().toString();
		if (psdstr == null || psdstr.equals("")) {
			ToastUtils.showToast("密码不能为空", this);
			
		} else {
			// Made non-cancelable so Back cannot close it while the request is pending.
			mProgressDialog.show();
			mProgressDialog.setCancelable(false);
			LoginCheckBean bean = new LoginCheckBean();
			bean.setUsername(mobile);
			bean.setUserpass(psdstr);
			LogicManager.getInstance().sendWithHandler(LogicEnum.LoginCheck.setRequestData(bean),
					new VerifyUserCallback(this, this));
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_login:
			verify();
			break;

		default:
			break;
		}
		
	}
}
