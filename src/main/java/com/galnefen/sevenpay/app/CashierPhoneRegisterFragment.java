/*
 * A phone registration screen built entirely in code. It has a header with a back button, phone,
 * SMS code, password and confirm inputs, a register button and an agreement row. The fragment is
 * the TextWatcher for all four inputs, so every edit recomputes which buttons are enabled and
 * reformats the phone number as 3-4-4 digits. onClick routes clicks by view id, validates input on
 * the UI thread, then runs the SMS request or the registration Runnable on a new thread.
 * onCreateView has to run first, because it sets context and reads the order arguments.
 */
package com.galnefen.sevenpay.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.galnefen.sevenpay.ResIds;
import com.galnefen.sevenpay.dialog.TipDialog;
import com.galnefen.sevenpay.dialog.ToastUtil;
import com.galnefen.sevenpay.ui.back.BackHandledFragment;
import com.galnefen.sevenpay.dialog2.ProgressHelper;
import com.galnefen.sevenpay.image.ImageUtils;
import com.galnefen.sevenpay.util.PhoneValidator;
import com.galnefen.sevenpay.util.ScreenUtils;

/**
 * Suppresses lint for View.generateViewId, which every view id here uses and which needs API 17.
 */
@SuppressLint("NewApi")
public class CashierPhoneRegisterFragment extends BackHandledFragment implements TextWatcher, View.OnClickListener{
	
	public final String tag = "CashierRegisterFragment";

	/**
	 * onTextChanged keeps sendCodeButton disabled while this value is 1.
	 */
	public int status = 0;
	
	private final int statusNotFound = 404;
	
	private final int requestCodeSend = 100;
	private final int requestCodeRegister = 101;
	private final int requestCodeLogin = 102;
	
	private final int requestCodeAgree = 201;
	private final int requestCodeCancel = 202;

	Context context;
	
	ProgressHelper loadingDialog = null;
	
	/**
	 * The order details, read from the fragment arguments in onCreateView; each is null if its key
	 * is missing from the Bundle.
	 */
	String orderInfo = null;
	String orderId = null;	
	String merchant = null;
	String prodName = null;
	String orderAmount = null;

	/**
	 * Snapshots of the inputs, taken in onClick just before a worker thread starts, with spaces
	 * removed from the phone and the passwords trimmed.
	 */
	String phone;
	String smsCode;
	String password;
	String confirmPassword;
	
	String mode = "1";
	
	Button sendCodeButton;
	EditText phoneInput;
	EditText codeInput;
	
	EditText passwordInput;
	EditText confirmPasswordInput;
	
	Button registerButton;
	ImageView agreeIcon;
	TextView agreementView;
	/**
	 * The agreement tick: createContentView starts it as true, AgreeClickListener flips it, and
	 * onTextChanged requires it to enable registering.
	 */
	boolean agreed;
	
	/**
	 * Each Runnable is created once and reused; every click starts a new Thread on the same
	 * instance.
	 */
	Runnable submitTask = new RegisterVerifyRunnable(this);
	Runnable sendCodeTask = new GetVerifyCodeRunnable(this);
	
	/**
	 * Replaced on every accepted send-code click.
	 */
	SmsCountDownTimer countDownTimer;
	
	@SuppressLint("HandlerLeak")
	Handler handler = new CodeHandler(this);
	
	//返回布局
	private LinearLayout backLayout;
	
    @Override
    public boolean handleBackPressed() {
    	return false;
    }
	
	/**
	 * Builds the whole view tree by hand and assigns the view fields that the listeners use.
	 * context must be set first, because every dipToPx call uses it.
	 */
	private View createContentView() {
		RelativeLayout contentLayout = new RelativeLayout(getActivity());
		contentLayout.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		//设置背景
		contentLayout.setBackgroundColor(Color.parseColor("#F0F0F1"));
		//头部布局
		RelativeLayout headLayout = new RelativeLayout(getActivity());
		//设置背景
		headLayout.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		headLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
		// Ids are generated so that the RelativeLayout BELOW rules and the id comparisons in
		// onClick can refer to these views.
		headLayout.setId(View.generateViewId());
		//返回键布局
		backLayout = new LinearLayout(getActivity());
		backLayout.setId(View.generateViewId());
		RelativeLayout.LayoutParams backLayoutParams = new RelativeLayout.LayoutParams(ScreenUtils.dipToPx(context, 25), ScreenUtils.dipToPx(context, 25));
		backLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		backLayoutParams.setMargins(ScreenUtils.dipToPx(context, 10), 0, 0, 0);
		backLayout.setLayoutParams(backLayoutParams);
		backLayout.setClickable(true);
		// Back clicks reach onClick, which matches backLayout's id and calls the activity's
		// onBackPressed.
		backLayout.setOnClickListener(this);
		//返回键图标
		ImageView backImage = new ImageView(getActivity());
		RelativeLayout.LayoutParams backImageParams = new RelativeLayout.LayoutParams(ScreenUtils.dipToPx(context, 25), ScreenUtils.dipToPx(context, 25));
		backImageParams.addRule(RelativeLayout.CENTER_VERTICAL);
		backImageParams.setMargins(ScreenUtils.dipToPx(context, 10), ScreenUtils.dipToPx(context, 10), ScreenUtils.dipToPx(context, 10), ScreenUtils.dipToPx(context, 10));
		backImage.setLayoutParams(backImageParams);
		Bitmap backBitmap = ImageUtils.decodeBase64Bitmap("");
		backImage.setImageBitmap(backBitmap);
		backLayout.addView(backImage);
		//头部标题
		TextView headText = new TextView(getActivity());
		RelativeLayout.LayoutParams headTextParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		headTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		headTextParams.setMargins(0, ScreenUtils.dipToPx(context, 15), 0, ScreenUtils.dipToPx(context, 15));
		headText.setLayoutParams(headTextParams);
		headText.setTextSize(18);
		headText.setText("注册");
		headLayout.addView(backLayout);
		headLayout.addView(headText);
		contentLayout.addView(headLayout);
		//中间框架布局
		RelativeLayout registerLayout = new RelativeLayout(getActivity());
		registerLayout.setId(View.generateViewId());
		registerLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
		RelativeLayout.LayoutParams registerLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		registerLayoutParams.setMargins(0, ScreenUtils.dipToPx(context, 15), 0, 0);
		// Places the form under the header; this rule depends on headLayout's generated id.
		registerLayoutParams.addRule(RelativeLayout.BELOW, headLayout.getId());
		registerLayout.setLayoutParams(registerLayoutParams);
		//输入手机号布局
		LinearLayout phoneLayout = new LinearLayout(getActivity());
		phoneLayout.setId(View.generateViewId());
		RelativeLayout.LayoutParams phoneLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		phoneLayoutParams.setMargins(ScreenUtils.dipToPx(context, 15), 0, 0, 0);
		phoneLayout.setLayoutParams(phoneLayoutParams);
		TextView phoneText = new TextView(getActivity());
		phoneText.setId(View.generateViewId());
		RelativeLayout.LayoutParams phoneTextParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		phoneTextParams.setMargins(ScreenUtils.dipToPx(context, 15), 0, 0, 0);
		phoneText.setText("手机号");
		phoneText.setTextSize(15);
		phoneText.setLayoutParams(phoneTextParams);
		phoneInput = new EditText(getActivity());
		phoneInput.setId(View.generateViewId());
		phoneInput.setHint("请输入手机号码");
		// "#00000000" has zero alpha, so the field draws no background of its own.
		phoneInput.setBackgroundColor(Color.parseColor("#00000000"));
		phoneInput.setTextColor(Color.parseColor("#333333"));
		phoneInput.setTextSize(15);
		RelativeLayout.LayoutParams phoneInputParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		phoneInputParams.addRule(RelativeLayout.RIGHT_OF, phoneText.getId());
		phoneInput.setLayoutParams(phoneInputParams);
		phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
		// The key listener only lets digits be typed; the two spaces are inserted by the
		// reformatting in onTextChanged.
		phoneInput.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
		// 13 is 11 digits plus the two spaces onTextChanged inserts, as in "138 1234 5678".
		phoneInput.setFilters(new InputFilter[] {new InputFilter.LengthFilter(13)});
		phoneLayout.addView(phoneText);
		phoneLayout.addView(phoneInput);
		//输入验证码布局
		LinearLayout codeLayout = new LinearLayout(getActivity());
		codeLayout.setId(View.generateViewId());
		RelativeLayout.LayoutParams codeLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		codeLayoutParams.setMargins(ScreenUtils.dipToPx(context, 15), 0, 0, 0);
		codeLayoutParams.addRule(RelativeLayout.BELOW, phoneLayout.getId());
		codeLayout.setLayoutParams(codeLayoutParams);
		codeLayout.setOrientation(LinearLayout.HORIZONTAL);
		TextView codeText = new TextView(getActivity());
		codeText.setId(View.generateViewId());
		LinearLayout.LayoutParams codeTextParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
		// The weights 0.14, 0.44 and 0.22 split the row by ratio. Out of their 0.80 sum, the label
		// gets 17.5% of the width, the input 55% and the button 27.5%.
		codeTextParams.weight = (float)0.14;
		codeText.setText("验证码");
		codeText.setTextSize(15);
		codeText.setLayoutParams(codeTextParams);
		codeInput = new EditText(getActivity());
		codeInput.setId(View.generateViewId());
		codeInput.setHint("请输入短信验证码");
		codeInput.setBackgroundColor(Color.parseColor("#00000000"));
		codeInput.setTextColor(Color.parseColor("#333333"));
		codeInput.setTextSize(15);
		LinearLayout.LayoutParams codeInputParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
		codeInputParams.weight = (float)0.44;
		codeInput.setLayoutParams(codeInputParams);
		codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		// At most 6 digits can be entered, and onClick rejects fewer than 6, so exactly 6 are
		// needed.
		codeInput.setFilters(new InputFilter[] {new InputFilter.LengthFilter(6)});
		sendCodeButton = new Button(getActivity());
		sendCodeButton.setId(View.generateViewId());
		LinearLayout.LayoutParams sendCodeButtonParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
		sendCodeButtonParams.weight = (float)0.22;
		sendCodeButton.setLayoutParams(sendCodeButtonParams);
		sendCodeButton.setText("获取验证码");
		sendCodeButton.setTextColor(Color.WHITE);
		sendCodeButton.setGravity(Gravity.CENTER);
		// Starts disabled in the disabled colour; onTextChanged enables it once the phone field
		// holds a full 13-character number.
		sendCodeButton.setEnabled(false);
		sendCodeButton.setBackgroundColor(Color.parseColor("#CCCCCC"));
		if(sendCodeButton.isEnabled()){
			sendCodeButton.setBackgroundColor(Color.parseColor("#55AAE2"));
		}else{
			sendCodeButton.setBackgroundColor(Color.parseColor("#CCCCCC"));
		}
		// This touch listener gets the event before any click; if it consumes the event, onClick
		// never runs for it.
		sendCodeButton.setOnTouchListener(new SendCodeTouchListener(this));
		codeLayout.addView(codeText);
		codeLayout.addView(codeInput);
		codeLayout.addView(sendCodeButton);
		//输入密码布局
		LinearLayout passwordLayout = new LinearLayout(getActivity());
		passwordLayout.setId(View.generateViewId());
		RelativeLayout.LayoutParams passwordLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		passwordLayoutParams.setMargins(ScreenUtils.dipToPx(context, 15), 0, 0, 0);
		passwordLayoutParams.addRule(RelativeLayout.BELOW, codeLayout.getId());
		passwordLayout.setLayoutParams(passwordLayoutParams);
		TextView passwordText = new TextView(getActivity());
		passwordText.setId(View.generateViewId());
		RelativeLayout.LayoutParams passwordTextParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		passwordTextParams.setMargins(ScreenUtils.dipToPx(context, 15), 0, 0, 0);
		passwordText.setText("登录密码");
		passwordText.setTextSize(15);
		passwordText.setLayoutParams(passwordTextParams);
		passwordInput = new EditText(getActivity());
		passwordInput.setId(View.generateViewId());
		passwordInput.setHint("请设置登录密码");
		passwordInput.setBackgroundColor(Color.parseColor("#00000000"));
		passwordInput.setTextColor(Color.parseColor("#333333"));
		passwordInput.setTextSize(15);
		RelativeLayout.LayoutParams passwordInputParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		passwordInputParams.addRule(RelativeLayout.RIGHT_OF, passwordText.getId());
		passwordInput.setLayoutParams(passwordInputParams);
		passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
		passwordInput.setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ@#$%^&*()_+.[]|"));
		// This call comes after setKeyListener, which replaces the input type with the listener's
		// own. In this order the keyboard ends up in text-password mode while the listener still
		// limits which characters can be typed.
		passwordInput.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		// Caps input at 20 characters; the lower bound of 6 is only checked in onClick.
		passwordInput.setFilters(new InputFilter[] {new InputFilter.LengthFilter(20)});
		passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
		passwordLayout.addView(passwordText);
		passwordLayout.addView(passwordInput);
		//输入确认密码布局
		LinearLayout confirmPasswordLayout = new LinearLayout(getActivity());
		confirmPasswordLayout.setId(View.generateViewId());
		RelativeLayout.LayoutParams confirmPasswordLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		confirmPasswordLayoutParams.addRule(RelativeLayout.BELOW, passwordLayout.getId());
		confirmPasswordLayoutParams.setMargins(ScreenUtils.dipToPx(context, 15), 0, 0, 0);
		confirmPasswordLayout.setLayoutParams(confirmPasswordLayoutParams);
		TextView confirmPasswordText = new TextView(getActivity());
		confirmPasswordText.setId(View.generateViewId());
		RelativeLayout.LayoutParams confirmPasswordTextParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		confirmPasswordTextParams.setMargins(ScreenUtils.dipToPx(context, 15), 0, 0, 0);
		confirmPasswordText.setText("确认密码");
		confirmPasswordText.setTextSize(15);
		confirmPasswordText.setLayoutParams(confirmPasswordTextParams);
		confirmPasswordInput = new EditText(getActivity());
		confirmPasswordInput.setId(View.generateViewId());
		confirmPasswordInput.setHint("请再次输入登录密码");
		confirmPasswordInput.setBackgroundColor(Color.parseColor("#00000000"));
		confirmPasswordInput.setTextColor(Color.parseColor("#333333"));
		confirmPasswordInput.setTextSize(15);
		RelativeLayout.LayoutParams confirmPasswordInputParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		confirmPasswordInputParams.addRule(RelativeLayout.RIGHT_OF, confirmPasswordText.getId());
		confirmPasswordInput.setLayoutParams(confirmPasswordInputParams);
		confirmPasswordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
		confirmPasswordInput.setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ@#$%^&*()_+.[]|"));
		// Same ordering as the password field: the raw input type is set after the key listener.
		confirmPasswordInput.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		confirmPasswordInput.setFilters(new InputFilter[] {new InputFilter.LengthFilter(20)});
		confirmPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
		confirmPasswordLayout.addView(confirmPasswordText);
		confirmPasswordLayout.addView(confirmPasswordInput);
		//框架布局加载
		registerLayout.addView(phoneLayout);
		registerLayout.addView(codeLayout);
		registerLayout.addView(passwordLayout);
		registerLayout.addView(confirmPasswordLayout);
		contentLayout.addView(registerLayout);
		//最底部布局
		RelativeLayout bottom = new RelativeLayout(getActivity());
		RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		// The bottom block fills the rest of the screen below the form.
		bottomParams.addRule(RelativeLayout.BELOW, registerLayout.getId());
		bottomParams.setMargins(ScreenUtils.dipToPx(context, 15), ScreenUtils.dipToPx(context, 15), 20, 0);
		bottom.setLayoutParams(bottomParams);
		//密码设置提倡信息
		TextView hint = new TextView(getActivity());
		hint.setId(View.generateViewId());
		RelativeLayout.LayoutParams hintParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		hint.setText("6-20个字符，由字母、数字或者符号至少两种组合，字母区分大小写");
		hint.setTextColor(Color.parseColor("#999999"));
		hint.setTextSize(12);
		hint.setLayoutParams(hintParams);
		//注册按钮
		registerButton = new Button(getActivity());
		registerButton.setId(View.generateViewId());
		RelativeLayout.LayoutParams registerButtonParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// This margin is in raw pixels, unlike the dipToPx margins elsewhere; the right margin of
		// bottom above is also 20 pixels.
		registerButtonParams.topMargin = 20;
		registerButtonParams.addRule(RelativeLayout.BELOW, hint.getId());
		registerButton.setLayoutParams(registerButtonParams);
		registerButton.setText("下一步");
		registerButton.setTextColor(Color.WHITE);
		// As with sendCodeButton, this touch listener sees every touch before a click is
		// delivered.
		registerButton.setOnTouchListener(new RegisterTouchListener(this));
		//协议布局
		LinearLayout agreementLayout = new LinearLayout(context);
		agreementLayout.setId(View.generateViewId());
		agreementLayout.setOrientation(LinearLayout.HORIZONTAL);
		RelativeLayout.LayoutParams agreementLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		agreementLayoutParams.setMargins(0, ScreenUtils.dipToPx(context, 20), 0, 0);
		agreementLayoutParams.addRule(RelativeLayout.BELOW, registerButton.getId());
		agreementLayout.setLayoutParams(agreementLayoutParams);
		// Set before the icon listener and the branch below read it.
		agreed = true;
		//协议按钮
		agreeIcon = new ImageView(context);
		agreeIcon.setId(View.generateViewId());
		LinearLayout.LayoutParams agreeIconParams = new LinearLayout.LayoutParams(ScreenUtils.dipToPx(context, 20), ScreenUtils.dipToPx(context, 20));
		agreeIconParams.gravity = Gravity.CENTER_VERTICAL;
		agreeIconParams.setMargins(0, 10, 10, 10);
		agreeIcon.setLayoutParams(agreeIconParams);
		Bitmap agreeIconBitmap = ImageUtils.decodeBase64Bitmap("");
		agreeIcon.setImageBitmap(agreeIconBitmap);
		registerButton.setEnabled(true);
		registerButton.setBackgroundColor(Color.parseColor("#55AAE2"));
		// Each tap flips agreed and repaints both views.
		agreeIcon.setOnClickListener(new AgreeClickListener(this));
		// agreed was set true just above, so the button starts enabled and the icon starts in the
		// enabled colour, until the first text change rechecks the fields.
		if(agreed){
			agreeIcon.setImageBitmap(ImageUtils.decodeBase64Bitmap(""));
			agreeIcon.setBackgroundColor(Color.parseColor("#55AAE2"));
			registerButton.setEnabled(true);
			registerButton.setBackgroundColor(Color.parseColor("#55AAE2"));
		}else{
			agreeIcon.setImageBitmap(ImageUtils.decodeBase64Bitmap(""));
			agreeIcon.setBackgroundColor(Color.parseColor("#CCCCCC"));
			registerButton.setEnabled(false);
			registerButton.setBackgroundColor(Color.parseColor("#CCCCCC"));
		}
		//协议说明
		TextView agreeText = new TextView(getActivity());
		agreeText.setId(View.generateViewId());
		LinearLayout.LayoutParams agreeTextParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		agreeTextParams.gravity = Gravity.CENTER_VERTICAL;
		agreeText.setLayoutParams(agreeTextParams);
		agreeText.setText("我已阅读并接受");
		agreeText.setTextColor(Color.parseColor("#999999"));
		agreeText.setTextSize(12);
		agreeText.setBackgroundColor(Color.parseColor("#00000000"));
		//协议文字设置
		agreementView = new TextView(getActivity());
		agreementView.setId(View.generateViewId());
		LinearLayout.LayoutParams agreementTextParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		agreementTextParams.gravity = Gravity.CENTER_VERTICAL;
		agreementView.setLayoutParams(agreementTextParams);
		agreementView.setText("《用户协议》");
		agreementView.setTextColor(Color.parseColor("#1A7CC1"));
		agreementView.setTextSize(12);
		agreementView.setBackgroundColor(Color.parseColor("#00000000"));
		//底部协议布局设置
		agreementLayout.addView(agreeIcon);
		agreementLayout.addView(agreeText);
		agreementLayout.addView(agreementView);
		bottom.addView(hint);
		bottom.addView(registerButton);
		bottom.addView(agreementLayout);
		contentLayout.addView(bottom);
		//注册点击时间
		sendCodeButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		agreementView.setOnClickListener(this);
		phoneInput.addTextChangedListener(this);
		codeInput.addTextChangedListener(this);
		passwordInput.addTextChangedListener(this);
		confirmPasswordInput.addTextChangedListener(this);
		
		return contentLayout;
	}
	
	/**
	 * Reports the network as unavailable only when there is no active network at all; an active
	 * network that is still connecting counts as available.
	 */
	public boolean isNetworkUnavailable(){
		ConnectivityManager connectivityManager = (ConnectivityManager)getActivity().getSystemService(Context.CONNECTIVITY_SERVICE); 
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetInfo == null;
	}

	@Override
	public boolean handleActivityResult(int requestCode, int resultCode,Intent data) {
		return false;
	}
	
	@Override
	public void afterTextChanged(Editable arg0) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	//文字变化后，监听空间的内容
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// 控制注册按钮
		boolean isPhone = phoneInput.getText().toString().replaceAll(" ", "").length() > 10;
		// isPhone above needs at least 11 digits once the spaces are removed; the other three
		// fields only need to be non-empty. The same check runs whichever of the four inputs
		// changed.
		boolean isCode = codeInput.length() > 0;
		boolean isPassword = passwordInput.length() > 0;
		boolean isConfirmPassword = confirmPasswordInput.length() > 0;
		// 13 characters is a complete formatted number, such as "138 1234 5678".
		if(phoneInput.length() == 13&&status!=1){
			sendCodeButton.setEnabled(true);
			sendCodeButton.setBackgroundColor(Color.parseColor("#55AAE2"));
		}else{
			sendCodeButton.setEnabled(false);
			sendCodeButton.setBackgroundColor(Color.parseColor("#CCCCCC"));
		}
		// Every field must be filled and the agreement ticked; any empty field or an unticked box
		// disables the button again.
		if (isPhone & isCode & isPassword & isConfirmPassword & agreed) {
			registerButton.setEnabled(true);
			registerButton.setBackgroundColor(Color.parseColor("#55AAE2"));
		} else {
			registerButton.setEnabled(false);
			registerButton.setBackgroundColor(Color.parseColor("#CCCCCC"));
		}
		// 手机号4、9位置加空格
		if (phoneInput.hasFocus()) {
			// An edit that leaves the field empty has nothing to format.
			if (s == null || s.length() == 0){
				return;
			}
			// Spaces are dropped except at input positions 3 and 8. A space is inserted whenever
			// the rebuilt text reaches 4 or 9 characters without one at its end, so "13812345678"
			// pasted at once becomes "138 1234 5678".
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < s.length(); i++) {
				if (i != 3 && i != 8 && s.charAt(i) == ' ') {
					continue;
				} else {
					sb.append(s.charAt(i));
					if ((sb.length() == 4 || sb.length() == 9)&& sb.charAt(sb.length() - 1) != ' ') {
						sb.insert(sb.length() - 1, ' ');
					}
				}
			}
			// setText below fires this method again. On that pass the text is already formatted,
			// the strings match and nothing is set, which ends the recursion.
			if (!sb.toString().equals(s.toString())) {
				// The cursor goes after the edited character, skipping past an inserted space or
				// stepping back over a deletion. Typing "1" after "138" gives start 3 and before
				// 0; sb "138 1" has a space at 3, so the index is 3+1+1 = 5. Deleting the "1" of
				// "138 1234 5678" gives start 4 and before 1; sb "138 2345 678" has '2' at 4, so
				// the index is 4+1-1 = 4.
				int index = start + 1;
				if (sb.charAt(start) == ' ') {
					if (before == 0) {
						index++;
					} else {
						index--;
					}
				} else {
					if (before == 1) {
						index--;
					}
				}
				phoneInput.setText(sb.toString());
				phoneInput.setSelection(index);
			}
		}
	}

	//控件指示
	@Override
	public void onClick(View view) {
		// Send-code branch: validates the number, then starts the countdown and the request
		// together; an invalid number starts neither.
		if (view.getId() == sendCodeButton.getId()) {
			codeInput.requestFocus();		
			// Strips the spaces added by the formatter before validation.
			phone = phoneInput.getText().toString().replaceAll(" ", "");				
			if (PhoneValidator.isValidPhone(phone)) {	
             	// 60000 ms total with a 1000 ms tick gives 60 ticks; each accepted click creates a
             	// new timer.
             	countDownTimer = new SmsCountDownTimer(this,60000, 1000);
             	countDownTimer.start();
				// Each click starts a fresh Thread that reuses the one sendCodeTask; the timer is
				// already running by the time it starts.
				new Thread(sendCodeTask).start();
			}else {
				new TipDialog(context,"请输入正确的手机号码",null); // 手机号非法检验
			}
		} else if (view.getId() == registerButton.getId()) {
			// Copies all inputs into fields before any check, so the worker thread started below
			// sees exactly the values that passed validation.
			smsCode = codeInput.getText().toString();
			phone = phoneInput.getText().toString().replaceAll(" ", "");
			password = passwordInput.getText().toString().trim();
			confirmPassword = confirmPasswordInput.getText().toString().trim();
			// The checks run in this order and stop at the first failure, each showing its own
			// message; the network check comes first.
			if (isNetworkUnavailable()){
				ToastUtil.showToast(getActivity(), "网络无法连接", null);
				return ;
			}
			if (!PhoneValidator.isValidPhone(phone)) {
				new TipDialog(context,"请输入正确的手机号码",null); // 手机号未输入验证
				return;
			}
			// The length filter caps this field at 6, so being shorter is the only way to fail
			// here.
			if(smsCode.length()<6){
				new TipDialog(context,"请输入6位短信验证码",null); // 验证码未输入验证
				return ;
			}
			// Checked on the trimmed text; the input filter already keeps it at 20 characters or
			// fewer before trimming.
			if (password.length() < 6 || password.length() > 20) {
				new TipDialog(context,"密码应该在6-20位字符之间",null); // 密码长度验证
				return;
			}
			if (!PhoneValidator.isValidPassword(password)) {
				new TipDialog(context,"密码须由字母、数字或者符号至少两种组合",null); // 密码格式验证
				return;
			}
			// Both sides are trimmed, so only the characters that remain must match.
			if (!password.equals(confirmPassword)) {
				new TipDialog(context,"两次输入的密码必须一致",null); // 两次密码一致验证
				return;
			}	
			// A new progress dialog is created for each attempt and shown before the registration
			// thread starts.
			loadingDialog = new ProgressHelper(getActivity());
			loadingDialog.show("注册中，请稍后..", false, null);
			// Registration runs off the UI thread, so the progress dialog keeps drawing.
			new Thread(submitTask).start();
		}else if(view.getId()==backLayout.getId()){
			// The back arrow hands over to the activity's own back handling.
			getActivity().onBackPressed();
		}else if(view.getId()==agreementView.getId()){
			AgreementFragment agreementFragment = new AgreementFragment();
			FragmentTransaction agreementTransaction = getFragmentManager().beginTransaction();
			// Replaces this fragment in the cashier container and adds the change to the back
			// stack, so pressing back returns to this registration screen.
			agreementTransaction.replace(ResIds.fragmentContainer, agreementFragment);
			agreementTransaction.addToBackStack(null);
			agreementTransaction.commit();
		}
	}
	
	

	//创建fragment时候执行，获取传入的参数
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Must come before createContentView, whose dipToPx calls and agreement views use context.
		context = getActivity();
		
        // getArguments must not be null: a missing Bundle throws here, while a missing key just
        // leaves that field null.
        orderInfo = getArguments().getString("orderInfo");
        merchant = getArguments().getString("merchant");
        prodName = getArguments().getString("prodName");
        orderAmount = getArguments().getString("orderAmount");
        orderId = getArguments().getString("orderId");				
		
		return createContentView();
	}
	
	
}
