/*
 * Edits the user's nickname. The field is prefilled from the INIT prefs with the cursor at the
 * end. Saving checks a 2 to 16 character rule, then send posts a Nick request to
 * ModifyNickCallBack while a progress dialog is shown. out writes the new nick to prefs, returns
 * it to the caller as the "NickName" extra with RESULT_OK, and closes the activity. It has no
 * caller in this class.
 */
package com.taltetec.parkingfs.ui.mycenter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Selection;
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
import com.taltetec.parkingfs.util.SafeCodeUtil;
import com.taltetec.parkingfs.util.ToastUtils;

public class ModifyNick extends BaseActivity {
	@ViewInject(R.id.base_top_title_tv)
	private TextView mTitle;
	@ViewInject(R.id.nick_edit)
	private EditText mNickEdit;
	Context mContext;
	@ViewInject(R.id.out_but)
	Button mSave;
	@ViewInject(R.id.clear_all_text)
	ImageView clear_all_text;
	@ViewInject(R.id.error_info)
	TextView error_info;
	/**
	 * This guard allows only one valid save at a time. It stays 1 after a send and returns to 0
	 * only on invalid input or when offline.
	 */
	int clickNum=0;
	private void initView(){
		mContext=this;
		mTitle.setText(R.string.modifynick_title);
		mNickEdit.setText(PrefsUtils.getPrefs(PrefsFile.INIT).getString("nick", ""));
		// Moves the cursor to the end of the prefilled nickname so typing appends to it.
		Selection.setSelection(mNickEdit.getText(), mNickEdit.length());
		mNickEdit.addTextChangedListener(new ModifyNickTextWatcher(this));
	}
	private void isok(String nick){
		LogUtils.v("clickNum："+clickNum);
		// matches tests the whole string. "." skips line terminators and counts UTF-16 units, so
		// "a" fails, "ab" passes, 17 units fail, and any newline fails.
		String regex=".{2,16}";//2到16个字符
		if(nick.matches(regex)){//限制只能输入2到16个字符
			// While a request is pending, valid taps are ignored, but invalid input still resets
			// the counter and shows the error.
			if(clickNum==0){
				clickNum++;
				send(nick);
				LogUtils.v("clickNum："+clickNum);
			}
		}else{
			clickNum=0;
			error_info.setText(getResources().getString(R.string.wrong_nick));
			error_info.setVisibility(View.VISIBLE);
		}
	}
	@OnClick({R.id.out_but,R.id.clear_all_text})
	private void onClickEvent(View view){
		switch (view.getId()) {
		case R.id.out_but://字符判断
			String nick = mNickEdit.getText().toString();
			isok(nick);
			break;
		case R.id.clear_all_text:
			mNickEdit.setText("");
			break;
		}
	}
	
	
	/**
	 * setResult runs before finish so the caller receives the extra. The result goes to whichever
	 * activity started this one for a result, whatever component the intent names.
	 */
	final void out(String nick){
		Intent mIntent = new Intent(ModifyNick.this,PersonCenter.class);
		Bundle mBundle = new Bundle();
		mBundle.putString("NickName",nick);
		mIntent.putExtras(mBundle);
		setResult(Activity.RESULT_OK, mIntent);
		// commit writes synchronously, so the new nick is stored before the activity closes.
		PrefsUtils.getEditor(PrefsFile.INIT).putString("nick", nick).commit();
		ToastUtils.showToast("保存成功", mContext);
		LogUtils.v("昵称保存成功："+nick);
		finish();
	}
	
	/**
	 * 提交昵称
	 */
	private void send(String nick){
		if(!AppUpdateHelper.isNetworkAvailable(this)){
			ToastUtils.showToast(getResources().getString(R.string.no_network), mContext);
			clickNum=0;
		}else{
			final ProgressDialog pd = new ProgressDialog(ModifyNick.this);
			pd.setMessage("正在提交...");
			pd.show();
			
			ParkingListBean bean = new ParkingListBean();
			bean.setNick(nick);
			String userId = PrefsUtils.getPrefs(PrefsFile.INIT).getString("userID", "");
			bean.setUserId(userId);
			// The code is the nick, then the user ID, then a fixed suffix, passed through
			// SafeCodeUtil.encode. It is sent in the code field, not a safecode field.
			String str = nick+userId+"NICK_SALT_PLACEHOLDER";
			bean.setCode(SafeCodeUtil.encode(str));
			LogicManager.getInstance().sendWithHandler(LogicEnum.Nick.setRequestData(bean), new ModifyNickCallBack(ModifyNick.this,ModifyNick.this,pd,nick));
		}
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_modify_nick);
		// Injection must follow setContentView and come before initView, which reads the injected
		// views.
		ViewUtils.inject(this);
		initView();
	}
	
}
