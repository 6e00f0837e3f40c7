/*
 * A payment-checkout login screen, built in code without an XML layout, shows the order's product,
 * merchant and amount above phone-number and password fields. onCreateView fills the order fields
 * from the fragment arguments, or from a JSON order saved in preferences, and then calls
 * buildView, which writes them into the views. Text changes toggle the login button and space out
 * the phone number. A login click checks the network and the inputs, shows a progress dialog and
 * runs loginTask on a new thread. The close button and the back key both record an unpaid result
 * and finish the activity, while register swaps in the phone-registration fragment.
 */
package com.galnefen.sevenpay.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galnefen.sevenpay.ResIds;
import com.galnefen.sevenpay.base.SevenPayApplication;
import com.galnefen.sevenpay.bean.PayOrder;
import com.galnefen.sevenpay.dialog.TipDialog;
import com.galnefen.sevenpay.dialog.ToastUtil;
import com.galnefen.sevenpay.dialog2.ProgressHelper;
import com.galnefen.sevenpay.image.ImageData;
import com.galnefen.sevenpay.image.ImageUtils;
import com.galnefen.sevenpay.ui.back.BackHandledFragment;
import com.galnefen.sevenpay.util.DeviceInfo;
import com.galnefen.sevenpay.util.PhoneValidator;
import com.galnefen.sevenpay.util.ScreenUtils;

@SuppressLint({ "ResourceAsColor", "NewApi" })
public class LoginFragment extends BackHandledFragment implements
		TextWatcher, View.OnClickListener {

	
	// Value views for the order rows and the clickable controls, assigned at the end of buildView
	// and read later by onClick and onTextChanged.
	private TextView orderInfoView;
	private TextView merchantView;
	private TextView amountView;
	private RelativeLayout closeLayout;
	private Button registerButton;
	private Button loginButton;
	// Account field, which accepts digits only and is reformatted as "xxx xxxx xxxx" while it has
	// focus.
	EditText accountInput;
	EditText passwordInput;
	// Snapshot taken at the start of each onClick: account has its spaces removed and password is
	// used as typed.
	String account;
	String password;
	private String mobile;

	// Order details passed to the registration fragment and shown on screen. They come from the
	// arguments, or all five come from the saved preference order when orderId is null or empty.
	String orderInfo=null;
	String orderId =null;
	String merchant = null;
	String prodName = null;
	String orderAmount=null;
	
	
	// Created anew for each login attempt that passes validation.
	ProgressHelper loadingDialog=null;
	// Set in onCreate to the host activity and used by buildView for dp conversion, so it must be
	// set before onCreateView runs.
	private Context context =null;
	
	// Built with a reference to this fragment and started on a new Thread each time a valid login
	// is clicked.
	@SuppressLint("SimpleDateFormat")
	Runnable loginTask = new LoginRunnable(LoginFragment.this);
	
	// Built with a reference to this fragment when the instance is created.
	@SuppressLint("HandlerLeak")
	Handler loginHandler = new LoginHandler(this);
	
	// Builds the screen top to bottom: a title bar, the order block, the account and password
	// block, then the buttons. Each block is placed BELOW the previous one by id, which is why
	// every anchor view gets generateViewId first. It reads context, so onCreate must already have
	// run, and it reads prodName, merchant and orderAmount, so onCreateView sets them before
	// calling it.
	private View buildView() {
		RelativeLayout rootView = new RelativeLayout(getActivity());
		rootView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		rootView.setBackgroundColor(Color.parseColor("#F0F0F1"));
		
		RelativeLayout titleLayout = new RelativeLayout(getActivity());
		titleLayout.setId(View.generateViewId());
		titleLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
		titleLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
		// Local that shadows the field of the same name, which is assigned at the end of this
		// method. The 25dp square sits vertically centred, 10dp from the left edge.
		RelativeLayout closeLayout = new RelativeLayout(getActivity());
		closeLayout.setId(View.generateViewId());
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ScreenUtils.dipToPx(context, 25), ScreenUtils.dipToPx(context, 25));
		lp.addRule(RelativeLayout.CENTER_VERTICAL);
		lp.setMargins(ScreenUtils.dipToPx(context, 10), 0, 0, 0);
		closeLayout.setLayoutParams(lp);
		closeLayout.setClickable(true);
		
		ImageView closeView =new ImageView(getActivity());
		RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		lp2.addRule(RelativeLayout.CENTER_VERTICAL);
		closeView.setLayoutParams(lp2);
		closeView.setImageBitmap(ImageUtils.decodeBase64Bitmap("/9j/4AAQSkZJRgABAgAAAQABAAD/2wBDAAgGBgcGBQgHBwcJCQgKDBQNDAsLDBkSEw8UHRofHh0aHBwgJC4nICIsIxwcKDcpLDAxNDQ0Hyc5PTgyPC4zNDL/2wBDAQkJCQwLDBgNDRgyIRwhMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjL/wAARCACEAIQDASIAAhEBAxEB/8QAHwAAAQUBAQEBAQEAAAAAAAAAAAECAwQFBgcICQoL/8QAtRAAAgEDAwIEAwUFBAQAAAF9AQIDAAQRBRIhMUEGE1FhByJxFDKBkaEII0KxwRVS0fAkM2JyggkKFhcYGRolJicoKSo0NTY3ODk6Q0RFRkdISUpTVFVWV1hZWmNkZWZnaGlqc3R1dnd4eXqDhIWGh4iJipKTlJWWl5iZmqKjpKWmp6ipqrKztLW2t7i5usLDxMXGx8jJytLT1NXW19jZ2uHi4+Tl5ufo6erx8vP09fb3+Pn6/8QAHwEAAwEBAQEBAQEBAQAAAAAAAAECAwQFBgcICQoL/8QAtREAAgECBAQDBAcFBAQAAQJ3AAECAxEEBSExBhJBUQdhcRMiMoEIFEKRobHBCSMzUvAVYnLRChYkNOEl8RcYGRomJygpKjU2Nzg5OkNERUZHSElKU1RVVldYWVpjZGVmZ2hpanN0dXZ3eHl6goOEhYaHiImKkpOUlZaXmJmaoqOkpaanqKmqsrO0tba3uLm6wsPExcbHyMnK0tPU1dbX2Nna4uPk5ebn6Onq8vP09fb3+Pn6/9oADAMBAAIRAxEAPwD3+iiigAooooAKKKKACiiigBKWimSSpDG0kjKiKMszHAAoE3YJJEhjaSRgqKMsxOABXnuv+J5r+5EdlI8VtE2VYcFyO/09qZ4j8Rvqkht7clbNT9DIfU+3t+Nc/Xr4TBqK56m54+Lxjk+SGx6N4c8Rx6pELe4IS8UfQSD1H+FdFXn3hbw/Ldzx3826O3jbcmDguR/SvQK4cVCnCo1A78JOpOmnMWiiiuY6gooooAKKKKACiiigAooooAKKKZJIkUbSSMFRRksxwAKBCSyJDG0kjBUUZZicACvPPEfiN9UkNtbkrZqfoZD6n29qTxH4jfVZDbW5K2an8ZD6n29v8jn69fB4Tl9+e542MxnP7kNgrpPDfhptRcXd2pW0U/Kp4Mn/ANajw34abUnF3dqVtAflHQyH/CvQkVY0CqoVQMAAdKMZjOX3IbjweD5vfnsIirGgVQFUDAAGMU+iivIPZCiiigAooooAKKKKACiiigAoopkkiRRtJIwVFGWZjgAUCEkkSGNpJGCooyWJwAK878R+I31WQ21uStmp/GQ+p9vb/IPEfiN9VkNtbkrZqfoZD6n29q5+vXwmE5ffnueNjMZz+5DYK6Tw14abUnW7u1K2in5V6GT/AOtR4a8NNqLC7u1K2in5VPBk/wDrV6EiKiqqqFUDAA7UYzGcvuQ3Hg8Hze/PYRFWNAqgKoGAAMAU+iivIPZCiiigAooooAKKKKACiiigAoopkkiQxtJIwVFGWZjgAUCCSRIo2kkYKijJYnAArzrxH4jfVZDb25ZbNT9DIfU+3tR4j8RvqshtrclbNT+Mh9T7e3+Rz9exhMJy+/Pc8bGYzn9yGwV0nhvw22ouLu7UraA/KvQyH/Cjw14bbUXW7ulItVPyqesh/wAK9BRVjRURQqgYAHGKWMxnL7kNx4PB83vz2FRFRQqgKoGAAOBTqKK8g9kKKKKACiiigAooooAKKKKACiiigArJ1/S5NW01oIpmjcHcBn5W9j7VrUU4ycZKSJnFTi4s8bngltp3hmQpIhwyntTEbY6ttDYIOGHBr0vxB4fi1iDem2O7QfI/972Pt/KvN54Jbad4ZkKSIcMp7V7+HxEa0fM+fxGHlQl5Hpega1b6rZqI1WKaMYeEdvce1bNePWl3PY3KXFu5SRDwf6V6VoeuQazbZGEuEH7yPPT3HtXmYvCuk+aOx6eExaqLklua9FFFcR3hRRRQAUUUUAFFFFABRRRQAUUUUAFFFFABWH4g8PxaxB5keEu0HyP/AHvY+1bdLVQnKEuaJE6cZx5ZHjc8EttO8MyFJEOGU9qdaXc9jcpcW8hSRehFejeIPD8WsQb0CpdoPkc/xD+6f88V5vPBLbTvDMhSRDhlPavdoV4142e54GIw8sPO626M9N0PXIdZtsjCToP3keenuPatavHrS7nsblLi3cpIh4I/r616XoeuQazbZGEuE/1keenuPavNxWFdJ80dj08Ji1VXLLc16KKK4jvCiiigAooooAKKKKACiiigAooooAKKKKACsPxB4fi1iDfHtS7QfI5/i9j/AJ4rcoqoTlCXNEidOM48sjxueCW2neGZCkiHDKe1PtLuexuUuLeQpIh4I/rXoviDw/FrEG+PCXaD5H/vex9q83ngltZ3hmQpIhwyntXu0K8a8bPc8DEYeWHldbdGem6HrkOs22RhLhAPMj9Pce1a1eP2l3PY3KXFvIUkToR/WvStD1yHWbbIwk6D95Hnp7j2rzcVhHSfNHY9PCYtVVyy3/M16KKK4jvCiiigAooooAKKKKACiiigAooooAKKKKACsPxB4fi1iAyRgJdoPkf+97GtulqoTlCXNEipTjUjyyPG54JbWd4ZkKSIcMp7U60u57K5S4t5CkiHgivRvEHh+LWIPMjwl2g+R/73sf8APFebzwS207wzIUkQ4ZSOle7Qrxrxs9zwMRh5YeV1t0Z6boeuQazbZGEuEH7yPPT3HtWtXnHhXS7y61BLqF2hhib5pB3/ANketej15GKpwp1LRZ7GEqzqU7zX/BFooornOoKKKKACiiigAooooAKKKKACiiigAooooASsDxHpNperBLIhWTzUj3ocEqTgg/nRRWtBtVFYwxCTpO5s2tvDa26QQRiONRhVHapqKKze5rHSKFooopFBRRRQB//Z"));

		
		closeLayout.addView(closeView);
		
		// The title is centred in the bar, and its 15dp top and bottom margins set the bar's
		// height.
		TextView titleView = new TextView(getActivity());
		RelativeLayout.LayoutParams lp3 =new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		lp3.addRule(RelativeLayout.CENTER_IN_PARENT);
		lp3.setMargins(0,ScreenUtils.dipToPx(context, 15) , 0, ScreenUtils.dipToPx(context, 15));
		titleView.setLayoutParams(lp3);
		titleView.setTextSize(18);
		titleView.setText("七分钱收银台");
		titleLayout.addView(closeLayout);
		titleLayout.addView(titleView);
		rootView.addView(titleLayout);
		
		// Order block placed 20dp below the title bar.
		RelativeLayout orderInfoLayout = new RelativeLayout(getActivity());
		orderInfoLayout.setId(View.generateViewId());
		RelativeLayout.LayoutParams lp4 =new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		lp4.setMargins(0, ScreenUtils.dipToPx(context, 20), 0, 0);
		lp4.addRule(RelativeLayout.BELOW,titleLayout.getId());
		orderInfoLayout.setLayoutParams(lp4);
		orderInfoLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
		
		orderInfoLayout.setPadding(0, 0, 0, 0);
		TextView orderInfoTextView=new TextView(getActivity());
		orderInfoTextView.setId(View.generateViewId());
		RelativeLayout.LayoutParams lp5 =new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		
		lp5.setMargins(ScreenUtils.dipToPx(context, 15), ScreenUtils.dipToPx(context, 20), 0,0);
		orderInfoTextView.setLayoutParams(lp5);
		orderInfoTextView.setText("订单信息:");
		orderInfoTextView.setTextSize(16);
		
		// Each value view sits RIGHT_OF its label and BELOW the previous value, so the label
		// column and the value column stack in step row by row.
		TextView orderInfoResult=new TextView(getActivity());
		orderInfoResult.setId(View.generateViewId());
		RelativeLayout.LayoutParams lp6 =new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		
		lp6.addRule(RelativeLayout.RIGHT_OF,orderInfoTextView.getId());
		lp6.setMargins(ScreenUtils.dipToPx(context, 15), ScreenUtils.dipToPx(context, 20), 0,0);
		orderInfoResult.setLayoutParams(lp6);
		orderInfoResult.setText("");
		orderInfoResult.setTextSize(16);
		
		TextView merchantTextView=new TextView(getActivity());
		merchantTextView.setId(View.generateViewId());
		RelativeLayout.LayoutParams lp7 =new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		
		lp7.addRule(RelativeLayout.BELOW,orderInfoTextView.getId());
		lp7.setMargins(ScreenUtils.dipToPx(context, 15), ScreenUtils.dipToPx(context, 20), 0,0);
		merchantTextView.setLayoutParams(lp7);
		merchantTextView.setText("商户信息:");
		merchantTextView.setTextSize(16);
		
		TextView merchantResult=new TextView(getActivity());
		merchantResult.setId(View.generateViewId());
		RelativeLayout.LayoutParams lp8 =new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		
		lp8.addRule(RelativeLayout.RIGHT_OF,merchantTextView.getId());
		lp8.addRule(RelativeLayout.BELOW,orderInfoResult.getId());
		lp8.setMargins(ScreenUtils.dipToPx(context, 15), ScreenUtils.dipToPx(context, 20), 0,0);
		merchantResult.setLayoutParams(lp8);
		merchantResult.setText("");
		merchantResult.setTextSize(16);
		
		TextView amountTextView=new TextView(getActivity());
		amountTextView.setId(View.generateViewId());
		RelativeLayout.LayoutParams lp9 =new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		
		lp9.addRule(RelativeLayout.BELOW,merchantTextView.getId());
		lp9.setMargins(ScreenUtils.dipToPx(context, 15), ScreenUtils.dipToPx(context, 20), 0,ScreenUtils.dipToPx(context, 15));
		amountTextView.setLayoutParams(lp9);
		amountTextView.setText("订单金额:");
		amountTextView.setTextSize(16);
		
		TextView amountResult=new TextView(getActivity());
		amountResult.setId(View.generateViewId());
		RelativeLayout.LayoutParams lp0 =new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		
		lp0.addRule(RelativeLayout.RIGHT_OF,amountTextView.getId());
		lp0.addRule(RelativeLayout.BELOW,merchantResult.getId());
		lp0.setMargins(ScreenUtils.dipToPx(context, 15), ScreenUtils.dipToPx(context, 20), 0,ScreenUtils.dipToPx(context, 15));
		amountResult.setLayoutParams(lp0);
		amountResult.setText("0.00");
		amountResult.setTextSize(16);
		
		orderInfoLayout.addView(orderInfoTextView);
		
		
		orderInfoLayout.addView(orderInfoResult);
		orderInfoLayout.addView(merchantTextView);
		orderInfoLayout.addView(merchantResult);
		orderInfoLayout.addView(amountTextView);
		orderInfoLayout.addView(amountResult);
		
		// The banner is placed below the amount row. scaleBitmapToScreen fills the matrix, and
		// createBitmap then applies it to the whole source bitmap with filtering turned on.
		ImageView adsView=new ImageView(getActivity());
		RelativeLayout.LayoutParams lp11 =new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		lp11.addRule(RelativeLayout.BELOW, amountResult.getId());
		adsView.setLayoutParams(lp11);
		Bitmap bt =ImageUtils.decodeBase64Bitmap(ImageData.jpegBase64);
		Matrix matrix = new Matrix(); 
		ScreenUtils.scaleBitmapToScreen(bt,getActivity(),matrix);
		Bitmap resizeBitmap = Bitmap.createBitmap(bt,0,0,bt.getWidth(),bt.getHeight(),matrix,true);
		adsView.setImageBitmap(resizeBitmap);
		orderInfoLayout.addView(adsView);
		rootView.addView(orderInfoLayout);
		
		// Login block placed 15dp below the order block.
		RelativeLayout loginLayout = new RelativeLayout(getActivity());
		loginLayout.setId(View.generateViewId());
		loginLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
		RelativeLayout.LayoutParams lp12 =new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		lp12.setMargins(0, ScreenUtils.dipToPx(context, 15), 0,0);
		lp12.addRule(RelativeLayout.BELOW,orderInfoLayout.getId());
		loginLayout.setLayoutParams(lp12);
		LinearLayout inputLayout1=new LinearLayout(getActivity());
		inputLayout1.setId(View.generateViewId());
		RelativeLayout.LayoutParams lp15 =new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		lp15.setMargins(ScreenUtils.dipToPx(context, 15), 0, 0,0);
		inputLayout1.setLayoutParams(lp15);
		
		TextView inputText1 = new TextView(getActivity());
		inputText1.setId(View.generateViewId());
		RelativeLayout.LayoutParams lp13 =new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		lp13.setMargins(ScreenUtils.dipToPx(context, 15), 0, 0,0);
		inputText1.setText("账号");
		inputText1.setTextSize(15);
		inputText1.setLayoutParams(lp13);
		EditText inputEdit1 =new EditText(getActivity());
		inputEdit1.setId(View.generateViewId());
		inputEdit1.setHint("请输入手机号码");
		// Restricts typed characters to digits, so spaces appear in the field only when
		// onTextChanged inserts them.
		inputEdit1.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
		inputEdit1.setBackgroundColor(Color.parseColor("#00000000"));
		inputEdit1.setTextColor(Color.parseColor("#333333"));
		inputEdit1.setTextSize(15);
		
		RelativeLayout.LayoutParams lp20 =new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		lp20.addRule(RelativeLayout.RIGHT_OF,inputText1.getId());
		inputEdit1.setLayoutParams(lp20);
		inputLayout1.addView(inputText1);
		inputLayout1.addView(inputEdit1);
		LinearLayout inputLayout2=new LinearLayout(getActivity());
		RelativeLayout.LayoutParams lp16 =new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		lp16.setMargins(ScreenUtils.dipToPx(context, 15), 0, 0,0);
		lp16.addRule(RelativeLayout.BELOW, inputLayout1.getId());
		inputLayout2.setLayoutParams(lp16);
		TextView inputText2 = new TextView(getActivity());
		inputText2.setId(View.generateViewId());
		RelativeLayout.LayoutParams lp14 =new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		lp14.setMargins(ScreenUtils.dipToPx(context, 15), 0, 0,0);
		inputText2.setText("密码");
		inputText2.setTextSize(15);
		inputText2.setLayoutParams(lp14);
		EditText inputEdit2 =new EditText(getActivity());
		inputEdit2.setId(View.generateViewId());
		inputEdit2.setHint("请输入登录密码");
		// setKeyListener changes the field's input type, so the password input type and masking
		// are applied again after it without replacing the key listener.
		inputEdit2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		// Password characters are limited to ASCII letters, digits and the listed symbols.
		inputEdit2.setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ@#$%^&*()_+.[]|"));
		inputEdit2.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		inputEdit2.setTransformationMethod(PasswordTransformationMethod.getInstance());
		inputEdit2.setBackgroundColor(Color.parseColor("#00000000"));
		inputEdit2.setTextColor(Color.parseColor("#333333"));
		inputEdit2.setTextSize(15);

		RelativeLayout.LayoutParams lp21 =new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		lp21.addRule(RelativeLayout.RIGHT_OF,inputText2.getId());
		inputEdit2.setLayoutParams(lp21);
		inputLayout2.addView(inputText2);
		inputLayout2.addView(inputEdit2);
		loginLayout.addView(inputLayout1);
		loginLayout.addView(inputLayout2);
	
		rootView.addView(loginLayout);
		
		
		// The bottom area fills the rest of the screen below the login block and has 15dp side
		// margins.
		RelativeLayout bottomLayout=new RelativeLayout(getActivity());
		RelativeLayout.LayoutParams lp17 =new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		lp17.addRule(RelativeLayout.BELOW, loginLayout.getId());
		lp17.setMargins(ScreenUtils.dipToPx(context, 15), ScreenUtils.dipToPx(context, 15), ScreenUtils.dipToPx(context, 15), 0);
		bottomLayout.setLayoutParams(lp17);
		
		Button loginButton = new Button(getActivity());
		loginButton.setId(View.generateViewId());
		loginButton.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
		loginButton.setText("登录七分钱");
		loginButton.setTextColor(Color.WHITE);
		loginButton.setBackgroundColor(Color.parseColor("#55AAE2"));
		
		// The register button is text-only on a transparent background and sits below the
		// full-width login button.
		Button registerButton = new Button(getActivity());
		registerButton.setId(View.generateViewId());
		RelativeLayout.LayoutParams lp18 =new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		lp18.addRule(RelativeLayout.BELOW, loginButton.getId());
		lp18.topMargin=20;
		registerButton.setLayoutParams(lp18);
		registerButton.setText("点击注册");
		registerButton.setTextColor(Color.parseColor("#1A7CC1"));
		registerButton.setTextSize(12);
		registerButton.setBackgroundColor(Color.parseColor("#00000000"));
		
		bottomLayout.addView(loginButton);
		bottomLayout.addView(registerButton);
		rootView.addView(bottomLayout);
		
		// Keeps the views that onClick and onTextChanged need, then shows the order values. The
		// "order info" row displays prodName, and orderAmount gets a yuan suffix.
		this.orderInfoView = orderInfoResult;
		this.merchantView = merchantResult ;
		this.amountView = amountResult;
		this.closeLayout = closeLayout;
		this.registerButton = registerButton;
		this.loginButton = loginButton;
		this.accountInput = inputEdit1;
		this.passwordInput = inputEdit2;
		this.orderInfoView.setText(this.prodName);
		this.merchantView.setText(this.merchant);
		this.amountView.setText(this.orderAmount+"元");
		closeLayout.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		// Login starts disabled and grey until onTextChanged sees text in both fields.
		loginButton.setEnabled(false);
		loginButton.setBackgroundColor(Color.GRAY);
		loginButton.setOnClickListener(this);
		// Both fields share this fragment as their watcher, so an edit in either one re-evaluates
		// the login button.
		accountInput.addTextChangedListener(this);
		passwordInput.addTextChangedListener(this);
		
		// Prefills the account from the arguments. setText fires onTextChanged, but formatting
		// happens only while the field has focus.
		if (mobile != null) {
			accountInput.setText(mobile);
			Log.i("accountName.getText().toString()=", accountInput.getText().toString().replaceAll(" ", ""));
		}
		
		
		return rootView;
	}

	
	// Returns true only when there is no active network at all. An active network is reported as
	// available whatever its connection state.
	public boolean isNetworkUnavailable(){
		ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		return info == null;
		
	}
	
	/* (non-Javadoc)
	 * @see com.galnefen.sevenpay.ui.back.BackHandledFragment#handleActivityResult(int, int, android.content.Intent)
	 */
	@Override
	public boolean handleActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Never consumes an activity result.
		return false;
	}

	/* (non-Javadoc)
	 * @see android.text.TextWatcher#afterTextChanged(android.text.Editable)
	 */
	@Override
	public void afterTextChanged(Editable arg0) {
		// do nothing
	}

	/**
	 * Finishes the activity with the cashier result code and consumes the back press.
	 */
	@Override
	public boolean handleBackPressed() {
		// Same three steps as the close button in onClick, so the two exit paths leave the same
		// preference value and the same result code.
		DeviceInfo.setPreference(getActivity(), "sevenPayResult", PayTask.UNPAID_RESULT);
		getActivity().setResult(566235,null);
		getActivity().finish();
		return true;
	}

	/* (non-Javadoc)
	 * @see android.text.TextWatcher#beforeTextChanged(java.lang.CharSequence, int, int, int)
	 */
	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {
		// do nothing
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// Read before the id dispatch, so it happens on every click. Stripping spaces turns the
		// formatted "138 1234 5678" back into "13812345678" for validation.
		account=accountInput.getText().toString().replaceAll(" ", "");
		password=passwordInput.getText().toString();
		if(v.getId()==closeLayout.getId()){
			DeviceInfo.setPreference(getActivity(), "sevenPayResult", PayTask.UNPAID_RESULT);
			getActivity().setResult(566235,null);
			getActivity().finish();
		}else if(v.getId()==loginButton.getId()){
			// Checks run in order and stop at the first failure: the network, then the phone
			// number, then the password length.
			if(isNetworkUnavailable()){
				ToastUtil.showToast(getActivity(), "网络无法连接", null);
			}else {
				if(!PhoneValidator.isValidPhone(account)){
					new TipDialog(getActivity(),"请输入正确的手机号码",null);
				}else{
					// Accepts lengths 6 to 20 inclusive. For example, 5 or 21 characters shows the
					// tip dialog, and 6 proceeds.
					if(password.length()<6||password.length()>20){
						new TipDialog(getActivity(),"密码应该在6-20位字符之间",null);
					}else{
						loadingDialog=new ProgressHelper(getActivity());
						loadingDialog.show("登录中，请稍后..",false,null);
						// Each valid click starts another thread that runs the same loginTask
						// instance.
						new Thread(loginTask).start();
						
					}
				}
			}
		}else if(v.getId()==registerButton.getId()){
			// Forwards all five order fields so the registration screen can show the same order.
			// Adding the transaction to the back stack lets back return to this login screen.
			Bundle cashierBundle = new Bundle();
			CashierPhoneRegisterFragment cashierFragment = new CashierPhoneRegisterFragment();
			cashierBundle.putString("orderInfo", orderInfo);
			cashierBundle.putString("merchant", merchant);
			cashierBundle.putString("prodName", prodName);
			cashierBundle.putString("orderAmount", orderAmount);
			cashierBundle.putString("orderId", orderId);
			cashierFragment.setArguments(cashierBundle);
			FragmentTransaction transaction = getFragmentManager().beginTransaction();
			transaction.replace(ResIds.fragmentContainer, cashierFragment);
			transaction.addToBackStack(null);
			transaction.commit();
			
		}
	}

	/* (non-Javadoc)
	 * @see android.support.v4.app.Fragment#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stores the activity in a static field on the application class and in context, which
		// buildView and the preference lookup in onCreateView both use.
		SevenPayApplication.appContext = getActivity();
		context = getActivity();
	}

	/* (non-Javadoc)
	 * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Arguments are read on every view creation, so the on-screen values are recomputed
		// whenever the view is rebuilt.
		mobile = getArguments().getString("mobile");
		orderInfo = getArguments().getString("orderInfo");
		Log.e("LoginActivity-mobile-onCreate=", mobile + "");
		merchant = getArguments().getString("merchant");
		prodName = getArguments().getString("prodName");
		orderAmount = getArguments().getString("orderAmount");
		orderId =getArguments().getString("orderId");
		if(orderId==null||"".equals(orderId)){
			// no order passed in: fall back to the order saved in preferences
			PayOrder payOrder=JSONObject.parseObject(DeviceInfo.getPreference(context,"DXCFG_SEVENPAY_ORDER_JSON"),PayOrder.class);
			orderInfo = payOrder.getOrderInfo();
			orderId  = payOrder.getOrderId();
			merchant = payOrder.getMerchant();
			prodName = payOrder.getProdName();
			orderAmount=payOrder.getOrderAmount();
		}
		return buildView();
	}

	/* (non-Javadoc)
	 * @see android.text.TextWatcher#onTextChanged(java.lang.CharSequence, int, int, int)
	 */
	@Override
	public void onTextChanged(CharSequence seq, int start, int before1,
			int count) {
		
		// The non-short-circuit & evaluates both lengths. The button is enabled only when both
		// fields are non-empty.
		if(accountInput.getText().length()>0&passwordInput.getText().length()>0){
			loginButton.setEnabled(true);
			loginButton.setBackgroundColor(Color.parseColor("#55AAE2"));
		}else {
			loginButton.setEnabled(false);
			loginButton.setBackgroundColor(Color.GRAY);
		}
		// format the phone number as "xxx xxxx xxxx"
		if (accountInput.hasFocus()) {
			// Formatting only applies to edits made while the account field has focus, since the
			// password field shares this watcher.
			if (seq==null ||seq.length() == 0)
				return;

			// The loop keeps positions 3 and 8 even when they already hold a space and drops
			// spaces anywhere else. When the builder reaches length 4 or 9 ending in a digit, a
			// space goes in before that digit. For example, "13812345678" builds "1381", which
			// becomes "138 1", then "138 12345", which becomes "138 1234 5", and finally "138 1234
			// 5678".
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < seq.length(); i++) {
				if (i == 3 || i == 8|| seq.charAt(i) != ' ') {
					sb.append(seq.charAt(i));
					if ((sb.length() == 4 || sb.length() == 9) && sb.charAt(sb.length() - 1) != ' ') {
						sb.insert(sb.length() - 1, ' ');
					}
				}
			}

			// setText calls this watcher again. Because already-formatted text rebuilds to an
			// equal string, the second pass makes no change and the recursion stops.
			if (!sb.toString().equals(seq.toString()))	 { //判断改变的是否只是空格
				// The cursor goes after the edit at start+1. It moves one further when an inserted
				// character lands on a space slot, and one back on a deletion. For example, typing
				// the 4th digit gives start 3 and before 0, and sb.charAt(3) is a space, so the
				// cursor lands at 5, after "138 1".
				int index = start + 1;
				if (sb.charAt(start) == ' ') {
					if (before1 == 0) {
						index++;  //判断删除还是添加的情况，并进行相应的移位
					} else {
						index--;
					}
				} else {
					if (before1 == 1) {
						index--;
					}
				}
				accountInput.setText(sb.toString());   //调用EditText的setText的方法
				accountInput.setSelection(index);     //设置光标的位置
			}
		}
	}

}
