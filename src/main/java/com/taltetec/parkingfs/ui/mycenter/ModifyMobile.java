/*
 * First step of changing the bound mobile number: it shows the current number, partly masked, and
 * verifies the account password. Tapping next runs only while clickNum is 0. It sets clickNum to
 * 1, then check validates the format and send posts a ChangeNumber1 request to
 * ModifyMobileCallBack while a progress dialog is shown. clickNum goes back to 0 only on a format
 * error or when offline, and no later step here resets it.
 */
package com.taltetec.parkingfs.ui.mycenter;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dratavik.parkingwelogic.bean.request.ParkingListBean;
import com.dratavik.parkingwelogic.logic.LogicEnum;
import com.dratavik.parkingwelogic.logic.LogicManager;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.BaseActivity;
import com.taltetec.parkingfs.util.AppUpdateHelper;
import com.taltetec.parkingfs.util.PasswordVisibilityUtil;
import com.taltetec.parkingfs.util.SafeCodeUtil;
import com.taltetec.parkingfs.util.ToastUtils;

public class ModifyMobile extends BaseActivity {
	@ViewInject(R.id.base_top_title_tv)
	private TextView mTitle;
	@ViewInject(R.id.old_number)
	private TextView mOldMobile;
	@ViewInject(R.id.old_sign_pwd)
	private EditText mEditPwd;
	@ViewInject(R.id.old_change_password)
	private ImageView mSeePwd;
	@ViewInject(R.id.out_but)
	Button mNext;
	@ViewInject(R.id.delete_all_text)
	ImageView delete_all_text;
	@ViewInject(R.id.error_tips)
	TextView error_tips;
	/**
	 * This guard blocks repeated submits. At 0 a tap on next is accepted, and at 1 it is ignored.
	 */
	int clickNum=0;
	private void check(String pwd){
		// The password must be 6 to 24 ASCII letters or digits. For example, "abc12" fails for
		// length, "abc123" passes, and any space or symbol fails.
		String regex = "^[0-9a-zA-Z]{6,24}$";
		if(pwd.matches(regex)){
			send(pwd);
		}else{
			error_tips.setText("密码格式不正确!");
			error_tips.setVisibility(View.VISIBLE);
			clickNum = 0;
		}
	}
	private void initView(){
		mTitle.setText(R.string.personcenter_modify_number);
		String mobile = PrefsUtils.getPrefs(PrefsFile.INIT).getString("mobile", "");
		// For example, "12345678901" shows as "123****8901", and a 7-character value becomes its
		// first three characters followed by "****". Values shorter than 7 are shown unmasked.
		String number = mobile.length() >= 7 ? mobile.substring(0,3)+"****"+mobile.substring(7) : mobile;
		mOldMobile.setText(number);
		mEditPwd.addTextChangedListener(new ModifyMobileTextWatcher(this));
	}
	
	@OnClick({R.id.out_but,R.id.old_change_password,R.id.delete_all_text})
	private void onClickEvent(View view){
		switch (view.getId()) {
		case R.id.out_but:
			// The counter is raised before validation, so a second tap during the check or the
			// request is dropped.
			if(clickNum==0){
				String pwd = mEditPwd.getText().toString();
				clickNum++;
				check(pwd);
			}
			break;
		case R.id.old_change_password://显示隐藏密码
			// Passes the tapped icon so the helper can update it along with the field.
			PasswordVisibilityUtil.toggleVisibility(mEditPwd, (ImageView) view);
			break;
		case R.id.delete_all_text:
			mEditPwd.setText("");
			break;
		}
	}
	
	/**
	 * 验证密码
	 */
	private void send(String pwd){
			if(!AppUpdateHelper.isNetworkAvailable(this)){
				ToastUtils.showToast("没有网络，请设置网络!", ModifyMobile.this);
				clickNum = 0;
			}else{
				final ProgressDialog pd = new ProgressDialog(ModifyMobile.this);
				pd.setMessage("正在提交...");
				pd.show();
				
				ParkingListBean bean = new ParkingListBean();
				String userId = PrefsUtils.getPrefs(PrefsFile.INIT).getString("userID", "");
				bean.setUserId(userId);
				bean.setPwd(pwd);
				// The safecode is the user ID followed by a fixed suffix, passed through
				// SafeCodeUtil.encode.
				String str = userId+"CHANGE_NUMBER_SALT_PLACEHOLDER";
				bean.setSafecode(SafeCodeUtil.encode(str));
				// The progress dialog is handed to the callback along with the activity.
				LogicManager.getInstance().sendWithHandler(LogicEnum.ChangeNumber1.setRequestData(bean), new ModifyMobileCallBack(ModifyMobile.this,ModifyMobile.this,pd));
			}
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_modify_mobile);
		// xUtils injection must run after setContentView and before initView, because initView
		// uses the injected views.
		ViewUtils.inject(this);
		initView();
	}
}
