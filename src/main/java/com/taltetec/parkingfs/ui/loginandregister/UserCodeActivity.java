/*
 * Lets the user set a password for registration, a forgotten password or an account update, chosen
 * by the classid extra. onCreate reads token, phone and classid from the intent, then initView
 * sets the title and attaches CodeTextWatcher to the password field. The submit button validates
 * the trimmed password against 6–24 character letter/digit patterns and, when it passes, sends the
 * LogicEnum operation for that classid with a safecode derived from the password.
 * UserCodeResponseHandler, given this activity, handles the reply.
 */
package com.taltetec.parkingfs.ui.loginandregister;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dratavik.parkingwelogic.bean.request.ParkingListBean;
import com.dratavik.parkingwelogic.logic.LogicEnum;
import com.dratavik.parkingwelogic.logic.LogicManager;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.BaseActivity;
import com.taltetec.parkingfs.util.AppUpdateHelper;
import com.taltetec.parkingfs.util.PasswordVisibilityUtil;
import com.taltetec.parkingfs.util.SafeCodeUtil;
import com.taltetec.parkingfs.util.ToastUtils;

/*用户设置密码*/
public class UserCodeActivity extends BaseActivity {
	
	/**
	 * Read from the intent; only a non-null token causes the token and password to be put into the
	 * request.
	 */
	private String token;//令牌
	@ViewInject(R.id.change_password)
	ImageView change_password;//密码框
	@ViewInject(R.id.clear_all_text)//清除键
	ImageView clear_all_text;
	@ViewInject(R.id.sign_pwd)
	EditText sign_pwd;
	@ViewInject(R.id.user_login)
	Button user_login;
	
	@ViewInject(R.id.base_top_title_tv)
	TextView base_top_title_tv;//标题
	
	String phone;//存储手机号
	int classid=0;//1 注册, 2 忘记密码, 4 账户更新
	 /**
	  * Length limits shared by the patterns in codeisok and hascode.
	  */
	 private int min = 6;
	 private int max = 24;
	 
	 /**
		 * 检测密码格式是否合格
		 * 
		 * @return
		 */
		final boolean codeisok(String pwd) {
			
			
			
			// Returns whether pwd is 6–24 ASCII letters or digits; e.g. "Pass1234" gives true, and
			// "Pass 1234" gives false because of the space.
			String numAndLetter = "^[a-zA-Z0-9]{" + min + "," + max + "}$";
			String Num = "^[0-9]{" + min + "," + max + "}$";
			String Letter = "^[a-zA-Z]{" + min + "," + max + "}$";
			if (pwd.matches(numAndLetter) || pwd.matches(Num)
					|| pwd.matches(Letter)) {
				return true;
			} else {
				return false;
			}
		}
	 
	    /**
		 * 提交密码
		 * 
		 * @param code 密码
		 */ 
	    private void gotonext(final String code) {		
			// Offline only shows a toast; otherwise each classid encodes the password with its own
			// fixed suffix into the safecode and picks New3Stepwd (1), ResetPwd (2) or OldUser3
			// (4).
			if (!AppUpdateHelper.isNetworkAvailable(this)) {
				ToastUtils.showToast(getResources().getString(R.string.no_network), UserCodeActivity.this);
			} else {
				ParkingListBean parkingWeLogicBean = new ParkingListBean();
				LogicEnum logicEnum = null;
				if (token != null) {
					parkingWeLogicBean.setToken(token);
					parkingWeLogicBean.setPwd(code);
				}
				switch (classid) {// 注册,忘记密码,更新
				case 1:
					// 注册
					parkingWeLogicBean.setSafecode(SafeCodeUtil.encode(code
							+ "NEW3STEPWD_SALT_PLACEHOLDER"));
					logicEnum = LogicEnum.New3Stepwd
							.setRequestData(parkingWeLogicBean);
					break;
				case 2:
					// 忘记密码
					parkingWeLogicBean.setSafecode(SafeCodeUtil.encode(code
							+ "RESETPWD_SALT_PLACEHOLDER"));
					logicEnum = LogicEnum.ResetPwd
							.setRequestData(parkingWeLogicBean);
					break;
				case 4:
					// 更新
					parkingWeLogicBean.setSafecode(SafeCodeUtil.encode(code
							+ "OLDUSER3_SALT_PLACEHOLDER"));
					logicEnum = LogicEnum.OldUser3
							.setRequestData(parkingWeLogicBean);
					break;
				default:
				}
																					
				LogicManager.getInstance().sendWithHandler(logicEnum, new UserCodeResponseHandler(this, this));
			}
		}

	 
		/**
		 * 检测密码是否合格
		 * 
		 * @param pwd
		 *            密码
		 */
		private void hascode(String pwd) {
			// Same pattern test as codeisok, but a pass submits the password instead of returning
			// a result.
			String numAndLetter = "^[a-zA-Z0-9]{" + min + "," + max + "}$";
			String Num = "^[0-9]{" + min + "," + max + "}$";
			String Letter = "^[a-zA-Z]{" + min + "," + max + "}$";
			if (pwd.matches(numAndLetter) || pwd.matches(Num)
					|| pwd.matches(Letter)) {
				gotonext(pwd);// 提交密码
			} else {
				ToastUtils.showToast("密码格式错误", UserCodeActivity.this);
			}
		}
	/*初始化界面*/
	void initView(){
		// classid 0, the default, or any value other than 1, 2 and 4 leaves the title as the
		// layout set it.
		switch(classid){//注册,忘记密码,更新
				
			case 1:
				base_top_title_tv.setText("注册");
				break;
				
			case 2:
				base_top_title_tv.setText("忘记密码");
				break;
				
			case 4:
				base_top_title_tv.setText("账户更新");
				break;
			}
		
			
		/*添加了密码框中输入密码的监听器*/
			sign_pwd.addTextChangedListener(new CodeTextWatcher(this));
			
	}
	
	@OnClick({R.id.user_login,R.id.change_password,R.id.clear_all_text})
	public void onClick (View v){
		switch(v.getId()){
		case R.id.user_login:
			// The password is trimmed before checking, so leading and trailing spaces are dropped
			// rather than rejected.
			hascode(sign_pwd.getText().toString().trim());
			break;
			
		case R.id.change_password:
			PasswordVisibilityUtil.toggleVisibility(sign_pwd, (ImageView) v);
			break;
			
		case R.id.clear_all_text:
			sign_pwd.setText("");
			break;
		}
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_code_activity);
		token=getIntent().getStringExtra("token");
		phone=getIntent().getStringExtra("phone");
		// classid defaults to 0 when the extra is missing and must be read before initView, which
		// switches on it.
		classid=getIntent().getIntExtra("classid", 0);
		initView();
	}
}
