/*
 * Lets the signed-in user change their password. Both password fields share one text watcher, and
 * the small icons beside them either clear a field or toggle whether its text is shown. A save tap
 * that is not throttled as a rapid repeat trims both inputs and checks them. Only when the network
 * is available does it send a change request. The request holds the stored user id, both passwords
 * and an encoded signature, and the progress dialog is passed to the callback that receives the
 * reply.
 */
package com.taltetec.parkingfs.ui.mycenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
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
import com.taltetec.parkingfs.util.ClickThrottle;
import com.taltetec.parkingfs.util.PasswordVisibilityUtil;
import com.taltetec.parkingfs.util.SafeCodeUtil;
import com.taltetec.parkingfs.util.ToastUtils;

public class ModifyPassword extends BaseActivity {
	@ViewInject(R.id.base_top_title_tv)
	private TextView mTitle;
	@ViewInject(R.id.new_sign_pwd)
	EditText mEditNewPwd;
	@ViewInject(R.id.old_sign_pwd)
	EditText mEditOldPwd;
	@ViewInject(R.id.out_but)
	Button mButton;
	@ViewInject(R.id.new_change_password)
	private ImageView mNewPwd;
	@ViewInject(R.id.old_change_password)
	private ImageView mOldPwd;
	@ViewInject(R.id.wipe_old_date)
	ImageView wipe_old_date;
	@ViewInject(R.id.wipe_new_date)
	ImageView wipe_new_date;
	@ViewInject(R.id.error_info)
	TextView error_info;
	Context mContext;
	/**
	 * One watcher instance is attached to both fields in initView, so it reacts to edits in either
	 * field.
	 */
	TextWatcher textWatcher = new ModifyPasswordTextWatcher(this);

	private void initView() {
		mContext = this;
		mTitle.setText(R.string.personcenter_modify_password);
		mEditOldPwd.addTextChangedListener(textWatcher);
		mEditNewPwd.addTextChangedListener(textWatcher);
	}

	/**
	 * The old password passes with 6 to 24 characters of any kind, so a 5-character "abc12" is
	 * rejected; the new password is judged by AppUpdateHelper.isValidPassword. Either failure only
	 * reveals the error text and sends nothing.
	 */
	private void is_ok(String old_pwd, String new_pwd) {

		if (!old_pwd.matches("^.{6,24}$") || !AppUpdateHelper.isValidPassword(new_pwd)) {
			error_info.setText("请正确填写密码!");
			error_info.setVisibility(View.VISIBLE);
		} else {
			send(old_pwd, new_pwd);
		}
	}

	@OnClick({ R.id.old_change_password, R.id.wipe_old_date, R.id.new_change_password, R.id.wipe_new_date, R.id.out_but })
	private void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.out_but:
			// Taps that ClickThrottle reports as rapid repeats are ignored, so a double tap does
			// not submit twice.
			if (!ClickThrottle.isRapidClick()) {
				is_ok(mEditOldPwd.getText().toString().trim(), mEditNewPwd.getText().toString().trim());
				LogUtils.v("点击了保存按钮!");
			}
			break;
		case R.id.wipe_old_date:
			mEditOldPwd.setText("");
			break;
		case R.id.wipe_new_date:
			mEditNewPwd.setText("");
			break;
		
		case R.id.old_change_password:
			PasswordVisibilityUtil.toggleVisibility(this.mEditOldPwd, (ImageView) view);
			break;
			
		case R.id.new_change_password:
			PasswordVisibilityUtil.toggleVisibility(this.mEditNewPwd, (ImageView) view);
			break;
		}

	}

	private void send(String old_pwd, String new_pwd) {
		if (!AppUpdateHelper.isNetworkAvailable(this)) {
			ToastUtils.showToast("没有网络，请设置网络!", mContext);
		} else {

			ProgressDialog progress = new ProgressDialog(this);
			progress.setMessage("正在提交...");
			progress.show();
			ParkingListBean pb = new ParkingListBean();
			// The user id is read from the INIT preferences, with an empty string if none was
			// saved, and is used both in the bean and in the signature.
			String userId = PrefsUtils.getPrefs(PrefsFile.INIT).getString("userID", "");
			pb.setUserId(userId);
			pb.setOldPwd(old_pwd);
			pb.setNewPwd(new_pwd);
			// The signature input is built in this order: user id, a fixed string, the new
			// password, another fixed string, then the old password. Changing any piece or its
			// order changes the encoded code.
			pb.setCode(SafeCodeUtil.encode(new StringBuilder(String.valueOf(userId)).append("SIGN_SALT_1")
					.append(new_pwd).append("SIGN_SALT_2").append(old_pwd).toString()));
			// The progress dialog is handed to ModifyPasswordCallBack rather than dismissed here,
			// so closing it is left to that callback.
			LogicManager.getInstance().sendWithHandler(LogicEnum.ChangeCode.setRequestData(pb),
					new ModifyPasswordCallBack(this, this, progress));
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_modify_password);
		// Injection fills the annotated view fields and binds onClickEvent. It has to run after
		// setContentView and before initView touches the views.
		ViewUtils.inject(this);
		initView();
	}
}
