/*
 * Builds, entirely in code, a real-name registration screen with name, ID number and two six-digit
 * payment password inputs, plus a confirmation dialog. onCreateView reads the fragment arguments
 * and prepares two keyboard configs, then calls buildFormView, which depends on both the context
 * and those configs. Every keystroke in the four inputs reaches onTextChanged, which enables the
 * submit button once each field is long enough. A submit tap reads and encrypts the inputs, then
 * checks password validity, network, ID number and matching password hashes in that order. The
 * first failure shows a tip; if all pass, the dialog from buildDialogView opens, and its option
 * taps are handled by touch-listener classes handed this fragment.
 */
package com.galnefen.sevenpay.app;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvitix.powerenter.PEEditText;
import com.melvitix.powerenter.KbdConfig;
import com.galnefen.sevenpay.dialog.TipDialog;
import com.galnefen.sevenpay.dialog.ToastUtil;
import com.galnefen.sevenpay.dialog2.ProgressHelper;
import com.galnefen.sevenpay.image.ImageUtils;
import com.galnefen.sevenpay.ui.back.BackHandledFragment;
import com.galnefen.sevenpay.util.PhoneValidator;
import com.galnefen.sevenpay.util.ScreenUtils;

import java.util.Date;

/**
 * Serves as the TextWatcher for all four inputs and the click listener for the back area and
 * submit button. The values read on submit, the dialog and its option views are package-private
 * fields that stay set after onClick returns, so the helper classes constructed with this fragment
 * can reach them.
 */
@SuppressLint("NewApi")
public class CashierRegisterFragment extends BackHandledFragment implements
		TextWatcher, View.OnClickListener {
	/**
	 * Set to the host activity in onCreateView. Every dp-to-pixel conversion and TipDialog uses
	 * it, so it must be assigned before buildFormView runs.
	 */
	Context context;
	/**
	 * This and the next three fields are copied from the fragment arguments in onCreateView, under
	 * keys of the same names. A fragment created without arguments throws there.
	 */
	String verifyCode;
	String mobile;
	String password;
	String rePassword;
	private EditText nameInput;
	private EditText idInput;
	/**
	 * Secure password inputs. Each gets its KbdConfig applied while the form is built and is
	 * released in onDestroy.
	 */
	private PEEditText passwordInput1;
	private PEEditText passwordInput2;
	/**
	 * Built in onCreateView; the two configs differ only in their name.
	 */
	private KbdConfig passwordConfig1;
	private KbdConfig passwordConfig2;
	/**
	 * Refilled from the trimmed input text on every submit tap, before any validation runs.
	 */
	String realName;
	String idNumber;
	/**
	 * Both are produced from the same timestamp string on every submit tap, whether or not
	 * validation later passes.
	 */
	String encryptedPassword1;
	String encryptedPassword2;
	private Button submitButton;
	private LinearLayout backLayout;
	/**
	 * Created in buildDialogView with only one rounded bottom corner each; the shown code stores
	 * them here without applying them to a view.
	 */
	GradientDrawable leftCornerBackground;
	GradientDrawable rightCornerBackground;
	/**
	 * Replaced by a new AlertDialog each time a submit tap passes every check.
	 */
	AlertDialog dialog;
	TextView leftOption;
	TextView rightOption;

	ProgressHelper payCallback = null;
	public final String TAG = "CashierRegister2Fragment";

	/**
	 * Assembles the form top to bottom: a white header with a back area and centred title, a white
	 * card with four label/input rows, then hint texts and the submit button. It reads context and
	 * both KbdConfig fields, so it is only valid after onCreateView has set them.
	 */
	private View buildFormView() {
		LinearLayout contentLayout = new LinearLayout(getActivity());
		contentLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.setBackgroundColor(Color.parseColor("#F0F0F1"));

		RelativeLayout headLayout = new RelativeLayout(getActivity());
		headLayout.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT));
		headLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
		headLayout.setId(View.generateViewId());

		// Spans the full header width and is clickable; onClick recognises it by the generated id
		// set just below.
		backLayout = new LinearLayout(getActivity());
		backLayout.setId(View.generateViewId());
		RelativeLayout.LayoutParams backLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		backLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		backLayoutParams.setMargins(ScreenUtils.dipToPx(context, 10), 0, 0, 0);
		backLayout.setLayoutParams(backLayoutParams);
		backLayout.setClickable(true);

		backLayout.setOnClickListener(this);

		ImageView back = new ImageView(getActivity());
		RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(
				ScreenUtils.dipToPx(context, 25),
				ScreenUtils.dipToPx(context, 25));

		backParams.addRule(RelativeLayout.CENTER_VERTICAL);
		backParams.setMargins(ScreenUtils.dipToPx(context, 10),
				ScreenUtils.dipToPx(context, 10),
				ScreenUtils.dipToPx(context, 10),
				ScreenUtils.dipToPx(context, 10));

		back.setLayoutParams(backParams);
		back.setImageBitmap(ImageUtils.decodeBase64Bitmap(""));

		backLayout.addView(back);

		TextView title = new TextView(getActivity());
		title.setTextSize(18);
		title.setText("实名认证");
		title.setTextColor(Color.parseColor("#333333"));
		title.setPadding(0, ScreenUtils.dipToPx(context, 8), 0,
				ScreenUtils.dipToPx(context, 8));
		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		title.setLayoutParams(titleParams);

		headLayout.addView(backLayout);
		headLayout.addView(title);

		contentLayout.addView(headLayout);

		// White card holding the name, ID and two password rows, placed 15dp below the header.
		LinearLayout LayoutA = new LinearLayout(getActivity());
		LayoutA.setId(View.generateViewId());
		LayoutA.setOrientation(LinearLayout.VERTICAL);
		LayoutA.setBackgroundColor(Color.parseColor("#FFFFFF"));
		LinearLayout.LayoutParams LayoutAParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		LayoutAParams.setMargins(0, ScreenUtils.dipToPx(context, 15),
				0, 0);
		LayoutA.setLayoutParams(LayoutAParams);

		LinearLayout LayoutB = new LinearLayout(getActivity());
		LayoutB.setId(View.generateViewId());
		LayoutB.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams LayoutBParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		LayoutBParams.setMargins(ScreenUtils.dipToPx(context, 15),
				0, 0, 0);
		LayoutB.setLayoutParams(LayoutBParams);

		TextView tv1 = new TextView(getActivity());
		tv1.setId(View.generateViewId());
		LinearLayout.LayoutParams tv1Params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Label and input both ask for MATCH_PARENT, so the horizontal LinearLayout shares a
		// negative leftover width by weight. The 0.6 label ends near 40% of the row and the 0.4
		// input near 60%. The same split is used in all four rows.
		tv1Params.weight = 0.6f;
		tv1.setText("姓名");
		tv1.setTextSize(15);
		tv1.setLayoutParams(tv1Params);

		nameInput = new EditText(getActivity());
		nameInput.setId(View.generateViewId());
		nameInput.setHint("请输入本人真实姓名");
		nameInput.setBackgroundColor(Color.parseColor("#00000000"));
		nameInput.setTextColor(Color.parseColor("#333333"));
		nameInput.setTextSize(15);
		LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		nameParams.weight = 0.4f;

		nameInput.setLayoutParams(nameParams);
		nameInput.setInputType(InputType.TYPE_CLASS_TEXT);
		// Caps the name at 30 characters. Any length from 1 upward counts as enough to enable
		// submit.
		InputFilter[] nameFilter = { new InputFilter.LengthFilter(30) };
		nameInput.setFilters(nameFilter);

		LayoutB.addView(tv1);
		LayoutB.addView(nameInput);

		LinearLayout idLayout = new LinearLayout(getActivity());
		idLayout.setId(View.generateViewId());
		idLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams idLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		idLayoutParams.setMargins(ScreenUtils.dipToPx(context, 15),
				0, 0, 0);
		idLayout.setLayoutParams(idLayoutParams);

		TextView idTitle = new TextView(getActivity());
		idTitle.setId(View.generateViewId());
		LinearLayout.LayoutParams idTitleParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		idTitleParams.weight = 0.6f;
		idTitle.setText("身份证");
		idTitle.setTextSize(15);
		idTitle.setLayoutParams(idTitleParams);

		idInput = new EditText(getActivity());
		idInput.setId(View.generateViewId());
		idInput.setHint("请输入18位身份证号码");
		idInput.setBackgroundColor(Color.parseColor("#00000000"));
		idInput.setTextColor(Color.parseColor("#333333"));
		idInput.setTextSize(15);
		LinearLayout.LayoutParams idParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		idParams.weight = 0.4f;
		idInput.setLayoutParams(idParams);
		idInput.setInputType(android.text.InputType.TYPE_CLASS_TEXT);
		// Only digits and X/x can be typed, and the filter below caps input at 18 characters.
		// Whether the number is well formed is left to PhoneValidator.checkIdCard on submit.
		idInput.setKeyListener(DigitsKeyListener
				.getInstance("0123456789Xx"));
		InputFilter[] idFilter = { new InputFilter.LengthFilter(18) };
		idInput.setFilters(idFilter);

		idLayout.addView(idTitle);
		idLayout.addView(idInput);

		LinearLayout password1Layout = new LinearLayout(getActivity());
		password1Layout.setId(View.generateViewId());
		password1Layout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams password1LayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		password1LayoutParams.setMargins(ScreenUtils.dipToPx(context,
				15), 0, 0, 0);
		password1Layout.setLayoutParams(password1LayoutParams);

		TextView passwordTitle1 = new TextView(getActivity());
		passwordTitle1.setId(View.generateViewId());
		LinearLayout.LayoutParams passwordTitle1Params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		passwordTitle1Params.weight = 0.6f;
		passwordTitle1.setText("支付密码");
		passwordTitle1.setTextSize(15);
		passwordTitle1.setLayoutParams(passwordTitle1Params);

		passwordInput1 = new PEEditText(getActivity());
		passwordInput1.setId(View.generateViewId());
		passwordInput1.setHint("请设置6位数字支付密码");
		passwordInput1.setBackgroundColor(Color.parseColor("#00000000"));
		passwordInput1.setTextColor(Color.parseColor("#333333"));
		passwordInput1.setTextSize(15);

		LinearLayout.LayoutParams passwordInput1Params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		passwordInput1Params.weight = 0.4f;
		passwordInput1.setLayoutParams(passwordInput1Params);

		// Requires passwordConfig1, which onCreateView builds before calling this method.
		passwordInput1.applyConfig(passwordConfig1);

		password1Layout.addView(passwordTitle1);
		password1Layout.addView(passwordInput1);

		LinearLayout password2Layout = new LinearLayout(getActivity());
		password2Layout.setId(View.generateViewId());
		password2Layout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams password2LayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		password2LayoutParams.setMargins(ScreenUtils.dipToPx(context,
				15), 0, 0, 0);
		password2Layout.setLayoutParams(password2LayoutParams);

		TextView passwordTitle2 = new TextView(getActivity());
		passwordTitle2.setId(View.generateViewId());
		LinearLayout.LayoutParams passwordTitle2Params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		passwordTitle2Params.weight = 0.6f;
		passwordTitle2.setText("确认密码");
		passwordTitle2.setTextSize(15);
		passwordTitle2.setLayoutParams(passwordTitle2Params);

		passwordInput2 = new PEEditText(getActivity());
		passwordInput2.setId(View.generateViewId());
		passwordInput2.setHint("请再次输入支付密码");
		passwordInput2.setBackgroundColor(Color.parseColor("#00000000"));
		passwordInput2.setTextColor(Color.parseColor("#333333"));
		passwordInput2.setTextSize(15);
		passwordInput2.applyConfig(passwordConfig2);

		LinearLayout.LayoutParams passwordInput2Params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		passwordInput2Params.weight = 0.4f;
		passwordInput2.setLayoutParams(passwordInput2Params);

		password2Layout.addView(passwordTitle2);
		password2Layout.addView(passwordInput2);

		LayoutA.addView(LayoutB);
		LayoutA.addView(idLayout);
		LayoutA.addView(password1Layout);
		LayoutA.addView(password2Layout);

		contentLayout.addView(LayoutA);

		LinearLayout LayoutC = new LinearLayout(getActivity());
		LinearLayout.LayoutParams LayoutCParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		LayoutCParams.setMargins(ScreenUtils.dipToPx(context, 15),
				ScreenUtils.dipToPx(context, 15), 20, 0);
		LayoutC.setLayoutParams(LayoutCParams);
		LayoutC.setOrientation(LinearLayout.VERTICAL);

		TextView tv2 = new TextView(getActivity());
		tv2.setId(View.generateViewId());
		LinearLayout.LayoutParams tv2Params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		tv2.setText("支付密码用于付款时验证身份");
		tv2.setTextColor(Color.parseColor("#999999"));
		tv2.setTextSize(12);
		tv2.setLayoutParams(tv2Params);

		TextView tv3 = new TextView(getActivity());
		tv3.setId(View.generateViewId());
		LinearLayout.LayoutParams tv3Params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		tv3Params.topMargin = 20;
		tv3.setText("用户姓名与身份证号填写提交后，将无法更改");
		tv3.setTextColor(Color.parseColor("#999999"));
		tv3.setTextSize(12);
		tv3.setLayoutParams(tv3Params);

		submitButton = new Button(getActivity());
		submitButton.setId(View.generateViewId());
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		buttonParams.topMargin = 20;
		submitButton.setLayoutParams(buttonParams);
		submitButton.setText("注册");
		submitButton.setTextColor(Color.WHITE);
		// Touches on the button go to this listener, built with the fragment, before the click
		// listener set below.
		submitButton.setOnTouchListener(new ButtonColorTouchListener(this));

		LayoutC.addView(tv2);
		LayoutC.addView(tv3);
		LayoutC.addView(submitButton);

		contentLayout.addView(LayoutC);

		// The watchers are registered only after all four inputs and submitButton exist.
		// onTextChanged reads every one of them, so a callback fired earlier would hit null
		// fields.
		nameInput.addTextChangedListener((TextWatcher) this);
		idInput.addTextChangedListener((TextWatcher) this);
		passwordInput1.addTextChangedListener((TextWatcher) this);
		passwordInput2.addTextChangedListener((TextWatcher) this);
		backLayout.setOnClickListener(this);
		// The button starts disabled and grey. In the shown code, only onTextChanged enables it.
		submitButton.setEnabled(false);
		submitButton.setBackgroundColor(Color.parseColor("#CCCCCC"));
		submitButton.setOnClickListener(this);

		if (submitButton.isEnabled()) {
			submitButton.setBackgroundColor(Color.parseColor("#55AAE2"));
		} else {
			submitButton.setBackgroundColor(Color.parseColor("#CCCCCC"));
		}

		return contentLayout;
	}

	/**
	 * Builds the confirmation dialog content: a rounded, bordered white panel centred with 15dp
	 * side margins, showing a title, a warning that name and ID cannot be changed later, a
	 * divider, and a row with confirm on the left and return-to-edit on the right. leftOption and
	 * rightOption are kept in fields.
	 */
	private View buildDialogView() {

		RelativeLayout dialogLayout = new RelativeLayout(getActivity());
		dialogLayout.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));

		GradientDrawable linearLayoutDrawable = new GradientDrawable();
		linearLayoutDrawable.setColor(Color.parseColor("#FFFFFF"));
		linearLayoutDrawable.setCornerRadius(10.0f);
		// Border width of 1.5dp converted to pixels, drawn in light grey around the 10px-radius
		// panel.
		linearLayoutDrawable.setStroke(ScreenUtils.dipToPx(context, (float) 1.5),
				Color.parseColor("#DDDDDD"));

		LinearLayout contentLayout = new LinearLayout(getActivity());
		RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		contentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		contentParams.setMargins(ScreenUtils.dipToPx(context, 15), 0,
				ScreenUtils.dipToPx(context, 15), 0);
		contentLayout.setLayoutParams(contentParams);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.setBackground(linearLayoutDrawable);

		TextView title = new TextView(getActivity());
		title.setTextSize(16);
		title.setText("确认身份信息");
		title.setTextColor(Color.parseColor("#333333"));
		title.setGravity(Gravity.CENTER);
		title.setPadding(0, ScreenUtils.dipToPx(context, 5), 0,
				ScreenUtils.dipToPx(context, 5));
		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		title.setLayoutParams(titleParams);

		TextView message = new TextView(getActivity());
		message.setTextSize(12);
		message.setText("用户姓名与身份证号填写提交后，将无法更改");
		message.setTextColor(Color.parseColor("#666666"));
		message.setGravity(Gravity.CENTER);
		message.setPadding(0, ScreenUtils.dipToPx(context, 5), 0,
				ScreenUtils.dipToPx(context, 5));
		RelativeLayout.LayoutParams messageParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		message.setLayoutParams(messageParams);

		View divideLine1 = new View(context);
		RelativeLayout.LayoutParams divideLine1Params = new RelativeLayout.LayoutParams(
				android.widget.RelativeLayout.LayoutParams.MATCH_PARENT,
				ScreenUtils.dipToPx(context, 1));
		divideLine1.setLayoutParams(divideLine1Params);
		divideLine1.setBackgroundColor(Color.parseColor("#DDDDDD"));

		LinearLayout optionLayout = new LinearLayout(getActivity());
		optionLayout.setOrientation(LinearLayout.HORIZONTAL);
		optionLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		GradientDrawable day1 = new GradientDrawable();
		day1.setColor(Color.parseColor("#E5E5E5"));
		day1.setCornerRadii(new float[] { 0, 0, 0, 0, 0, 0, 10, 10 }); // bottom-left corner rounded

		leftCornerBackground = day1;

		GradientDrawable day2 = new GradientDrawable();
		day2.setColor(Color.parseColor("#E5E5E5"));
		day2.setCornerRadii(new float[] { 0, 0, 0, 0, 10, 10, 0, 0 }); // bottom-right corner rounded
		rightCornerBackground = day2;

		leftOption = new TextView(getActivity());
		leftOption.setId(View.generateViewId());
		LinearLayout.LayoutParams leftOptionParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Both options use weight 1.0 and MATCH_PARENT, so they split the row evenly on either
		// side of the 1dp divider.
		leftOptionParams.weight = 1.0f;
		leftOption.setText("确定");
		leftOption.setTextSize(12);
		leftOption.setGravity(Gravity.CENTER);
		leftOption.setTextColor(Color.parseColor("#1A7CC1"));
		leftOption.setPadding(0, ScreenUtils.dipToPx(context, 10), 0,
				ScreenUtils.dipToPx(context, 10));
		leftOption.setLayoutParams(leftOptionParams);
		// The confirm option has no click listener here. Its touch handling, and so what
		// confirming does, lives in IdentityVerifyTouchListener, which receives this fragment.
		leftOption.setOnTouchListener(new IdentityVerifyTouchListener(this));

		View divideLine2 = new View(context);
		RelativeLayout.LayoutParams divideLine2Params = new RelativeLayout.LayoutParams(
				ScreenUtils.dipToPx(context, 1),
				RelativeLayout.LayoutParams.MATCH_PARENT);
		divideLine2.setLayoutParams(divideLine2Params);
		divideLine2.setBackgroundColor(Color.parseColor("#DDDDDD"));

		rightOption = new TextView(getActivity());
		rightOption.setId(View.generateViewId());
		LinearLayout.LayoutParams rightOptionParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		rightOptionParams.weight = 1.0f;
		rightOption.setText("返回修改");
		rightOption.setTextSize(12);
		rightOption.setGravity(Gravity.CENTER);
		rightOption.setTextColor(Color.parseColor("#1A7CC1"));
		rightOption.setPadding(0, ScreenUtils.dipToPx(context, 10), 0,
				ScreenUtils.dipToPx(context, 10));
		rightOption.setLayoutParams(rightOptionParams);
		// Touch handling for the return-to-edit option comes from PressFeedbackTouchListener,
		// which also receives this fragment.
		rightOption.setOnTouchListener(new PressFeedbackTouchListener(this));

		optionLayout.addView(leftOption);
		optionLayout.addView(divideLine2);
		optionLayout.addView(rightOption);

		contentLayout.addView(title);
		contentLayout.addView(message);
		contentLayout.addView(divideLine1);
		contentLayout.addView(optionLayout);

		dialogLayout.addView(contentLayout);
		return dialogLayout;
	}

	/**
	 * Returns true only when the connectivity service reports no active network at all. An active
	 * network that is not yet connected counts as available.
	 */
	public boolean isNetworkUnavailable() {
		ConnectivityManager manager = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo info = manager.getActiveNetworkInfo();
		if (info == null)
			return true;
		else
			return false;
	}

	/**
	 * Both objects are created when the fragment instance is constructed and are handed this
	 * fragment. The shown methods do not post to or run them.
	 */
	@SuppressLint("SimpleDateFormat")
	Runnable timeoutTask = new RegisterRunnable(this);
	@SuppressLint("HandlerLeak")
	Handler handler = new RegisterHandler(this);

	@Override
	public void afterTextChanged(Editable s) {

	}

	/**
	 * Returns false for every request and performs no other action.
	 */
	@Override
	public boolean handleActivityResult(int requestCode, int resultCode,
			Intent data) {

		return false;
	}

	/**
	 * Returns false for every back press and performs no other action.
	 */
	@Override
	public boolean handleBackPressed() {
		return false;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	/**
	 * Handles the back area and the submit button, telling them apart by their generated view ids.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == backLayout.getId()) {
			getActivity().onBackPressed();
		} else if (v.getId() == submitButton.getId()) {
			// One timestamp string is shared by both encrypt calls, so the two ciphertexts are
			// built from the same input value on this tap.
			Long timestamp = new Date().getTime();

			realName = nameInput.getText().toString().trim();
			idNumber = idInput.getText().toString().trim();

			encryptedPassword1 = passwordInput1.encrypt(Long
					.toString(timestamp));
			encryptedPassword2 = passwordInput2.encrypt(Long
					.toString(timestamp));

			// Continues only if neither input reports the validity value -2. If either does, the
			// else branch at the end shows the six-digit password tip instead.
			if (passwordInput1.getValidity() != -2 && passwordInput2.getValidity() != -2) {
				// The network is checked before the ID number. Offline, only a toast appears and
				// the remaining checks are skipped.
				if (this.isNetworkUnavailable()) {
					ToastUtil.showToast(getActivity(), "网络无法连接",
							null);
				} else if (PhoneValidator
						.checkIdCard(idNumber)
						.length() != 0) {
					new TipDialog(context, PhoneValidator
							.checkIdCard(idNumber), null);
				} else if (!passwordInput1.getHash().equals(
						passwordInput2.getHash())) {
					new TipDialog(context, "两次输入的密码必须一致", null);
				} else {
					dialog = new AlertDialog.Builder(getActivity()).create();
					// show() must come first. The AlertDialog installs its own content when it is
					// first shown, which would replace a view set beforehand.
					dialog.show();
					Window ds = dialog.getWindow();
					ds.setContentView(buildDialogView());
					// Makes the dialog window as wide as the screen, so the panel's 15dp margins
					// are the only side gaps.
					ds.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
				}
			} else {
				new TipDialog(context, "支付密码应为6位数", null);
			}
		}
	}

	/**
	 * Reads the host activity and the four argument strings, then fills both keyboard configs
	 * before building the form. Each config allows exactly six characters, has its keyboard closed
	 * when full, and is cleared when opened.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		verifyCode = getArguments().getString("verifyCode");
		mobile = getArguments().getString("mobile");
		password = getArguments().getString("password");
		rePassword = getArguments().getString("rePassword");

		passwordConfig1 = new KbdConfig();
		passwordConfig1.name = "password1";
		passwordConfig1.clearWhenOpen = true;
		passwordConfig1.softKbdType = 1;
		passwordConfig1.softKbdMode = 0;
		passwordConfig1.randomKbd = true;
		passwordConfig1.vibrate = true;
		passwordConfig1.closeWhenMax = true;
		passwordConfig1.minLength = 6;
		passwordConfig1.maxLength = 6;
		passwordConfig1.encryptType = 0;

		passwordConfig2 = new KbdConfig();
		passwordConfig2.name = "password2";
		passwordConfig2.clearWhenOpen = true;
		passwordConfig2.softKbdType = 1;
		passwordConfig2.softKbdMode = 0;
		passwordConfig2.randomKbd = true;
		passwordConfig2.vibrate = true;
		passwordConfig2.closeWhenMax = true;
		passwordConfig2.minLength = 6;
		passwordConfig2.maxLength = 6;
		passwordConfig2.encryptType = 0;

		// Must stay after the config setup, since buildFormView applies both configs and uses
		// context.
		return buildFormView();
	}

	/**
	 * Releases both secure inputs before the base class is destroyed. This assumes onCreateView
	 * ran; otherwise the password fields are null here.
	 */
	@Override
	public void onDestroy() {
		passwordInput1.release();
		passwordInput2.release();
		super.onDestroy();
	}

	/**
	 * Runs for every edit in any of the four inputs, which share this watcher, and recomputes the
	 * button state from all of them rather than from the edited one.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Non-short-circuit & evaluates all four lengths. For example, name "A", an 18-character
		// ID and passwords of 6 and 5 characters give false, because 5 > 5 fails, so the button
		// stays grey until the second password reaches 6.
		boolean BtnEnableStatus = nameInput.length() > 0 & idInput.length() > 0
				& passwordInput1.length() > 5 & passwordInput2.length() > 5;
		if (BtnEnableStatus) {
			submitButton.setEnabled(true);
			submitButton.setBackgroundColor(Color.parseColor("#55AAE2"));
		} else {
			submitButton.setEnabled(false);
			submitButton.setBackgroundColor(Color.parseColor("#CCCCCC"));
		}
	}

}
