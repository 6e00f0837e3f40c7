/*
 * Runs a payment page for one order, built entirely in code rather than from layout files.
 * onCreate reads the order fields from the launching Intent, falling back to a PayOrder stored as
 * fastjson in preferences when orderId is missing or empty, writes the order back, then shows
 * createPayView. The user picks balance or bank-card payment, and the pay button opens a password
 * dialog; further dialogs built the same way handle switching accounts and reporting success.
 * Background work runs through Runnable fields built with this activity and started on new
 * Threads, and through a TimerTask on queryTimer. finish always packs resultStatus, memo and
 * result into one string, caches it in preferences and returns it with setResult.
 */
package com.galnefen.sevenpay.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.powerenter.PEEditText;
import com.melvitix.powerenter.KbdConfig;
import com.galnefen.sevenpay.bean.PayOrder;
import com.galnefen.sevenpay.dialog.ToastUtil;
import com.galnefen.sevenpay.image.ImageData;
import com.galnefen.sevenpay.image.ImageUtils;
import com.galnefen.sevenpay.util.DeviceInfo;
import com.galnefen.sevenpay.util.ScreenUtils;

import java.math.BigDecimal;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The activity is its own click and touch listener, so onClick and onTouch tell sources apart by
 * comparing view ids; every view they test gets an id from View.generateViewId when it is built.
 */
public class PayActivity extends Activity implements View.OnClickListener, View.OnTouchListener {

	/**
	 * Set to this in onCreate. It is still null while the field initialisers below run, so those
	 * pass this instead.
	 */
	Context context = null;
	ProgressDialog progressDialog = null;

	/**
	 * The five order fields are filled in onCreate, either from Intent extras or from the stored
	 * PayOrder JSON. They are written back to preferences and forwarded under the same extra names
	 * by startCashier.
	 */
	private String orderInfo = null;
	String orderId = null;
	private String merchant = null;
	private String prodName = null;
	private String orderAmount = null;
	
	String tempText = null;
	String tempValue = null;
	
	/**
	 * Neither account text view gets its text in this class; they are kept as fields so they can
	 * be updated after the page is built.
	 */
	TextView accountNameView = null;
	TextView balanceView = null;
	/**
	 * Compared against orderAmount with BigDecimal in onClick, so it must stay a plain decimal
	 * string. Starting at 0.00 means any positive order amount is over the balance until this
	 * value changes.
	 */
	String balance = "0.00";
	
	private RelativeLayout backLayout = null;
	private Button payButton = null;
	private TextView rechargeView = null;
	private TextView switchAcctView = null;
	private TextView confirmView = null;
	private TextView cancelView = null;
	private Button okButton = null;
	private LinearLayout backPwdLayout = null;
	private TextView amountView = null;
	private Button confirmPayButton = null;
	
	CheckBox balanceCheckBox = null;
	CheckBox bankCheckBox = null;
	/**
	 * 0 selects balance payment and 1 selects bank card. createPayView starts at 0 with the
	 * balance box checked, and onClick keeps this value and the two check boxes in step.
	 */
	private int payMethod = 0;
	
	PEEditText passwordInput = null;
	/**
	 * Holds the status reported by finish. It starts as 6001 and showSuccessDialog replaces it
	 * with 9000; whichever value is present when finish runs goes into the result string.
	 */
	String resultStatus = "6001";
	String memo = null;
	private String result = null;
	
	/**
	 * Assigned only by showSuccessDialog. changeAcct declares a local of the same name, so its
	 * dialog never lands in this field.
	 */
	Dialog successDialog = null;
	Dialog passwordDialog = null;
	TimeoutTimer countDownTimer = null;
	
	/**
	 * queryTimer is created here and again, together with a fresh queryResultTask, each time
	 * onActivityResult starts polling, because a TimerTask can be scheduled only once and a
	 * cancelled Timer cannot take new tasks.
	 */
	int pollCount = 0;
	Timer queryTimer = new Timer();

	/**
	 * These Runnables are built during construction, before onCreate runs, and each receives this
	 * activity; onClick, onResume and onActivityResult start them on new Threads.
	 */
	Runnable rechargeTask = new RechargeTask(this);
	
	PayHelper payHelper = new PayHelperImpl(this, this);

	Runnable retryTask = new RetryTask(this);
	Runnable refreshTask = new QueryAcctInfoTask(this);
	Runnable queryTask = new QueryTradeResultTask(this);
	Runnable cancelTask = new UnionPayResultTask(this);
	TimerTask queryResultTask = new HeartbeatTask(this);

	/**
	 * 显示支付密码框
	 */
	private void showPayPasswordDialog() {
		// A new Dialog and a new view tree are built on every call, so the passwordInput,
		// amountView, confirmPayButton and backPwdLayout fields are reassigned each time the
		// dialog opens.
		passwordDialog = new Dialog(context);
		// createPasswordView must run before the lines below, because it is what assigns the
		// amountView, confirmPayButton and backPwdLayout fields they use.
		View root = createPasswordView();
		// The platform only accepts window features before any content is set, so this call has to
		// come before setContentView.
		passwordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		passwordDialog.setContentView(root);
		// Outside taps do not dismiss the dialog; it closes through its own controls or the back
		// key.
		passwordDialog.setCanceledOnTouchOutside(false);
		passwordDialog.show();
		
		// This amountView is the field set by createPasswordView, the large label inside the
		// dialog, not the local of the same name in createPayView. For example, orderAmount 12.50
		// is shown as ￥12.50.
		amountView.setText("￥"+orderAmount);
		// A view keeps only its last click listener, so these two replace the this-listeners that
		// createPasswordView set. Taps on the dialog's confirm button and back area therefore go
		// to these classes, not to onClick.
		confirmPayButton.setOnClickListener(new PayButtonListener(this));
		backPwdLayout.setOnClickListener(new CancelButtonListener(this));
		
	}

	/**
	 * 显示支付成功页面
	 */
	final void showSuccessDialog() {
		// Set before the dialog appears, so finish reports this status however the dialog is later
		// closed.
		resultStatus = "9000";
		successDialog = new Dialog(this);
		View root = createSuccessView();
		successDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		successDialog.setContentView(root);
		successDialog.setCanceledOnTouchOutside(false);
		successDialog.show();
		// TimeoutTimer is constructed with 2000L and 1000L and started at once, while the dialog
		// is already showing.
		countDownTimer = new TimeoutTimer(this, 2000L, 1000L);
		countDownTimer.start();
		// okButton is assigned inside createSuccessView, so this line must stay after that call.
		okButton.setOnClickListener(new OkButtonListener(this));
	}

	/**
	 * 跳转到收银台页面
	 */
	final void startCashier() {
		//删除sevenpay相关配置项
		DeviceInfo.setPreference(this, "DXCFG_SEVENPAY_HTTP_COOKIE", "");
		DeviceInfo.setPreference(this, "DXCFG_SEVENPAY_CUST_ID", "");
		DeviceInfo.setPreference(this, "DXCFG_SEVENPAY_LOGIN_TOKEN", "");

		// Carries the five order fields under the same extra names that onCreate reads, so the
		// next screen gets the order exactly as this one received it.
		Intent intent = new Intent();
		intent.putExtra("orderInfo", orderInfo);
		intent.putExtra("orderId", orderId);
		intent.putExtra("merchant", merchant);
		intent.putExtra("prodName", prodName);
		intent.putExtra("orderAmount", orderAmount);
		intent.setClass(this, CashierActivity.class);
		// 566235 is the request code here, and onActivityResult looks for the same number as the
		// result code. When that pair comes back, this activity finishes as well.
		startActivityForResult(intent, 566235);
	}

	/**
	 * 七分钱支付商户支付页面
	 */
	@SuppressLint("NewApi")
	private View createPayView() {

		// Builds the merchant pay page as nested RelativeLayouts: title bar, order card, account
		// card, the two payment choices and the pay button, each stacked with a BELOW rule. The
		// NewApi suppression covers View.generateViewId and setTextAlignment, which need newer
		// platform levels.
		RelativeLayout root = new RelativeLayout(this);
		LayoutParams params1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		root.setLayoutParams(params1);
		root.setBackgroundColor(Color.parseColor("#F0F0F1"));

		RelativeLayout titleLayout = new RelativeLayout(this);
		// BELOW and RIGHT_OF rules refer to sibling ids, so every view used as an anchor needs a
		// unique id, and generateViewId provides one at runtime.
		titleLayout.setId(View.generateViewId());
		LayoutParams params2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		titleLayout.setLayoutParams(params2);
		titleLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));

		// A fixed 25 by 25 dp clickable box holds the back arrow; onClick turns a tap on it into
		// onBackPressed.
		backLayout = new RelativeLayout(this);
		backLayout.setId(View.generateViewId());
		LayoutParams params3 = new LayoutParams(ScreenUtils.dipToPx(context,
				25), ScreenUtils.dipToPx(context,
				25));
		params3.addRule(RelativeLayout.CENTER_VERTICAL);
		// Sizes and margins are passed through ScreenUtils.dipToPx, so they are given in dp and
		// converted to pixels for the device.
		params3.setMargins(ScreenUtils.dipToPx(context, 10), 0, 0, 0);
		backLayout.setLayoutParams(params3);
		backLayout.setClickable(true);

		ImageView backIcon = new ImageView(this);
		RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params4.addRule(RelativeLayout.CENTER_VERTICAL);
		backIcon.setLayoutParams(params4);
		// The arrow bitmap is decoded from the inline string by ImageUtils.decodeBase64Bitmap
		// every time the page is built.
		backIcon.setImageBitmap(ImageUtils
				.decodeBase64Bitmap("/9j/4AAQSkZJRgABAgAAAQABAAD/2wBDAAgGBgcGBQgHBwcJCQgKDBQNDAsLDBkSEw8UHRofHh0aHBwgJC4nICIsIxwcKDcpLDAxNDQ0Hyc5PTgyPC4zNDL/2wBDAQkJCQwLDBgNDRgyIRwhMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjL/wAARCACEAIQDASIAAhEBAxEB/8QAHwAAAQUBAQEBAQEAAAAAAAAAAAECAwQFBgcICQoL/8QAtRAAAgEDAwIEAwUFBAQAAAF9AQIDAAQRBRIhMUEGE1FhByJxFDKBkaEII0KxwRVS0fAkM2JyggkKFhcYGRolJicoKSo0NTY3ODk6Q0RFRkdISUpTVFVWV1hZWmNkZWZnaGlqc3R1dnd4eXqDhIWGh4iJipKTlJWWl5iZmqKjpKWmp6ipqrKztLW2t7i5usLDxMXGx8jJytLT1NXW19jZ2uHi4+Tl5ufo6erx8vP09fb3+Pn6/8QAHwEAAwEBAQEBAQEBAQAAAAAAAAECAwQFBgcICQoL/8QAtREAAgECBAQDBAcFBAQAAQJ3AAECAxEEBSExBhJBUQdhcRMiMoEIFEKRobHBCSMzUvAVYnLRChYkNOEl8RcYGRomJygpKjU2Nzg5OkNERUZHSElKU1RVVldYWVpjZGVmZ2hpanN0dXZ3eHl6goOEhYaHiImKkpOUlZaXmJmaoqOkpaanqKmqsrO0tba3uLm6wsPExcbHyMnK0tPU1dbX2Nna4uPk5ebn6Onq8vP09fb3+Pn6/9oADAMBAAIRAxEAPwD3+iiigAooooAKKKKACiiigBKWimSSpDG0kjKiKMszHAAoE3YJJEhjaSRgqKMsxOABXnuv+J5r+5EdlI8VtE2VYcFyO/09qZ4j8Rvqkht7clbNT9DIfU+3t+Nc/Xr4TBqK56m54+Lxjk+SGx6N4c8Rx6pELe4IS8UfQSD1H+FdFXn3hbw/Ldzx3826O3jbcmDguR/SvQK4cVCnCo1A78JOpOmnMWiiiuY6gooooAKKKKACiiigAooooAKKKZJIkUbSSMFRRksxwAKBCSyJDG0kjBUUZZicACvPPEfiN9UkNtbkrZqfoZD6n29qTxH4jfVZDbW5K2an8ZD6n29v8jn69fB4Tl9+e542MxnP7kNgrpPDfhptRcXd2pW0U/Kp4Mn/ANajw34abUnF3dqVtAflHQyH/CvQkVY0CqoVQMAAdKMZjOX3IbjweD5vfnsIirGgVQFUDAAGMU+iivIPZCiiigAooooAKKKKACiiigAoopkkiRRtJIwVFGWZjgAUCEkkSGNpJGCooyWJwAK878R+I31WQ21uStmp/GQ+p9vb/IPEfiN9VkNtbkrZqfoZD6n29q5+vXwmE5ffnueNjMZz+5DYK6Tw14abUnW7u1K2in5V6GT/AOtR4a8NNqLC7u1K2in5VPBk/wDrV6EiKiqqqFUDAA7UYzGcvuQ3Hg8Hze/PYRFWNAqgKoGAAMAU+iivIPZCiiigAooooAKKKKACiiigAoopkkiQxtJIwVFGWZjgAUCCSRIo2kkYKijJYnAArzrxH4jfVZDb25ZbNT9DIfU+3tR4j8RvqshtrclbNT+Mh9T7e3+Rz9exhMJy+/Pc8bGYzn9yGwV0nhvw22ouLu7UraA/KvQyH/Cjw14bbUXW7ulItVPyqesh/wAK9BRVjRURQqgYAHGKWMxnL7kNx4PB83vz2FRFRQqgKoGAAOBTqKK8g9kKKKKACiiigAooooAKKKKACiiigArJ1/S5NW01oIpmjcHcBn5W9j7VrUU4ycZKSJnFTi4s8bngltp3hmQpIhwyntTEbY6ttDYIOGHBr0vxB4fi1iDem2O7QfI/972Pt/KvN54Jbad4ZkKSIcMp7V7+HxEa0fM+fxGHlQl5Hpega1b6rZqI1WKaMYeEdvce1bNePWl3PY3KXFu5SRDwf6V6VoeuQazbZGEuEH7yPPT3HtXmYvCuk+aOx6eExaqLklua9FFFcR3hRRRQAUUUUAFFFFABRRRQAUUUUAFFFFABWH4g8PxaxB5keEu0HyP/AHvY+1bdLVQnKEuaJE6cZx5ZHjc8EttO8MyFJEOGU9qdaXc9jcpcW8hSRehFejeIPD8WsQb0CpdoPkc/xD+6f88V5vPBLbTvDMhSRDhlPavdoV4142e54GIw8sPO626M9N0PXIdZtsjCToP3keenuPatavHrS7nsblLi3cpIh4I/r616XoeuQazbZGEuE/1keenuPavNxWFdJ80dj08Ji1VXLLc16KKK4jvCiiigAooooAKKKKACiiigAooooAKKKKACsPxB4fi1iDfHtS7QfI5/i9j/AJ4rcoqoTlCXNEidOM48sjxueCW2neGZCkiHDKe1PtLuexuUuLeQpIh4I/rXoviDw/FrEG+PCXaD5H/vex9q83ngltZ3hmQpIhwyntXu0K8a8bPc8DEYeWHldbdGem6HrkOs22RhLhAPMj9Pce1a1eP2l3PY3KXFvIUkToR/WvStD1yHWbbIwk6D95Hnp7j2rzcVhHSfNHY9PCYtVVyy3/M16KKK4jvCiiigAooooAKKKKACiiigAooooAKKKKACsPxB4fi1iAyRgJdoPkf+97GtulqoTlCXNEipTjUjyyPG54JbWd4ZkKSIcMp7U60u57K5S4t5CkiHgivRvEHh+LWIPMjwl2g+R/73sf8APFebzwS207wzIUkQ4ZSOle7Qrxrxs9zwMRh5YeV1t0Z6boeuQazbZGEuEH7yPPT3HtWtXnHhXS7y61BLqF2hhib5pB3/ANketej15GKpwp1LRZ7GEqzqU7zX/BFooornOoKKKKACiiigAooooAKKKKACiiigAooooASsDxHpNperBLIhWTzUj3ocEqTgg/nRRWtBtVFYwxCTpO5s2tvDa26QQRiONRhVHapqKKze5rHSKFooopFBRRRQB//Z"));
		backLayout.addView(backIcon);

		TextView titleLable = new TextView(this);
		LayoutParams params5 = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// CENTER_IN_PARENT centres the title whatever sits on its left. titleLayout wraps its
		// content, so the 15 dp top and bottom margins set the bar's height.
		params5.addRule(RelativeLayout.CENTER_IN_PARENT);
		params5.setMargins(0, ScreenUtils.dipToPx(context,
				15), 0,
				ScreenUtils.dipToPx(context, 15));
		titleLable.setLayoutParams(params5);
		titleLable.setTextSize(18);
		titleLable.setText("七分钱收银台");

		titleLayout.addView(backLayout);
		titleLayout.addView(titleLable);

		root.addView(titleLayout);

		// The order card sits 20 dp below the title bar and holds three label and value rows:
		// order info, merchant and amount.
		RelativeLayout orderInfoLayout = new RelativeLayout(this);
		orderInfoLayout.setId(View.generateViewId());

		LayoutParams params6 = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		params6.setMargins(0, ScreenUtils.dipToPx(context,
				20), 0, 0);
		params6.addRule(RelativeLayout.BELOW, titleLayout.getId());
		orderInfoLayout.setLayoutParams(params6);
		orderInfoLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
		orderInfoLayout.setPadding(0, 0, 0, 0);

		TextView orderInfoLable = new TextView(this);
		orderInfoLable.setId(View.generateViewId());
		LayoutParams params7 = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		params7.setMargins(
				ScreenUtils.dipToPx(context, 15),
				ScreenUtils.dipToPx(context,
						20), 0, 0);
		orderInfoLable.setLayoutParams(params7);
		orderInfoLable.setText("订单信息:");
		orderInfoLable.setTextSize(16);

		TextView orderInfoView = new TextView(this);
		orderInfoView.setId(View.generateViewId());
		LayoutParams params8 = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// Each value is placed RIGHT_OF its own label. The first row needs no BELOW rule because
		// it sits at the top of the card.
		params8.addRule(RelativeLayout.RIGHT_OF, orderInfoLable.getId());
		params8.setMargins(
				ScreenUtils.dipToPx(context, 15),
				ScreenUtils.dipToPx(context,
						20), 0, 0);
		orderInfoView.setLayoutParams(params8);
		// Left empty for now; the real text is set from prodName at the end of this method.
		orderInfoView.setText("");
		orderInfoView.setTextSize(16);

		TextView meachLabel = new TextView(this);
		meachLabel.setId(View.generateViewId());
		LayoutParams params9 = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		params9.addRule(RelativeLayout.BELOW, orderInfoLable.getId());
		params9.setMargins(
				ScreenUtils.dipToPx(context, 15),
				ScreenUtils.dipToPx(context,
						20), 0, 0);
		meachLabel.setLayoutParams(params9);
		meachLabel.setText("商户信息:");
		meachLabel.setTextSize(16);

		TextView meachView = new TextView(this);
		meachView.setId(View.generateViewId());
		LayoutParams params10 = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		params10.addRule(RelativeLayout.RIGHT_OF, meachLabel.getId());
		// The value needs both RIGHT_OF its label and BELOW the previous value, or it would rise
		// into the first row, since RIGHT_OF alone fixes only the horizontal position.
		params10.addRule(RelativeLayout.BELOW, orderInfoView.getId());
		params10.setMargins(
				ScreenUtils.dipToPx(context, 15),
				ScreenUtils.dipToPx(context,
						20), 0, 0);
		meachView.setLayoutParams(params10);
		meachView.setText("");
		meachView.setTextSize(16);

		TextView amountLabel = new TextView(this);
		amountLabel.setId(View.generateViewId());
		LayoutParams params11 = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		params11.addRule(RelativeLayout.BELOW, meachLabel.getId());
		params11.setMargins(
				ScreenUtils.dipToPx(context, 15),
				ScreenUtils.dipToPx(context,
						20), 0,
				ScreenUtils.dipToPx(context,
						15));
		amountLabel.setLayoutParams(params11);
		amountLabel.setText("订单金额:");
		amountLabel.setTextSize(16);

		// This local hides the amountView field, so the field keeps pointing at the password
		// dialog's label and is not touched here.
		TextView amountView = new TextView(this);
		amountView.setId(View.generateViewId());
		LayoutParams params12 = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		params12.addRule(RelativeLayout.RIGHT_OF, amountLabel.getId());
		params12.addRule(RelativeLayout.BELOW, meachView.getId());
		params12.setMargins(
				ScreenUtils.dipToPx(context, 15),
				ScreenUtils.dipToPx(context,
						20), 0,
				ScreenUtils.dipToPx(context,
						15));
		amountView.setLayoutParams(params12);
		// Placeholder only; it is replaced with orderAmount near the end of the method.
		amountView.setText("0.00");
		amountView.setTextSize(16);

		orderInfoLayout.addView(orderInfoLable);
		orderInfoLayout.addView(orderInfoView);
		orderInfoLayout.addView(meachLabel);
		orderInfoLayout.addView(meachView);
		orderInfoLayout.addView(amountLabel);
		orderInfoLayout.addView(amountView);

		// A full-width image view is placed below the amount value, inside the order card.
		ImageView line = new ImageView(this);
		LayoutParams params13 = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		params13.addRule(RelativeLayout.BELOW, amountView.getId());
		params13.setMargins(0, 0, 0, 0);
		line.setPadding(0, 0, 0, 0);
		line.setLayoutParams(params13);

		// The source bitmap comes from ImageData.jpegBase64. scaleBitmapToScreen fills matrix, and
		// createBitmap applies that matrix with filtering on, producing the scaled copy that is
		// shown.
		Bitmap image = ImageUtils.decodeBase64Bitmap(ImageData.jpegBase64);
		Matrix matrix = new Matrix();
		ScreenUtils.scaleBitmapToScreen(image, this, matrix);
		Bitmap scaleImage = Bitmap.createBitmap(image, 0, 0, image.getWidth(),
				image.getHeight(), matrix, true);
		line.setImageBitmap(scaleImage);
		orderInfoLayout.addView(line);

		root.addView(orderInfoLayout);

		// The account card sits 20 dp below the order card and holds the account name row and the
		// balance row.
		RelativeLayout accountLayout = new RelativeLayout(this);
		accountLayout.setId(View.generateViewId());
		accountLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));

		LayoutParams params14 = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		params14.setMargins(0, ScreenUtils.dipToPx(context,
				20), 0, 0);
		params14.addRule(RelativeLayout.BELOW, orderInfoLayout.getId());
		accountLayout.setLayoutParams(params14);

		RelativeLayout accountNameLayout = new RelativeLayout(this);
		accountNameLayout.setId(View.generateViewId());
		LayoutParams params15 = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		params15.setMargins(ScreenUtils.dipToPx(context, 15), ScreenUtils.dipToPx(context,
				15), 0, 0);
		accountNameLayout.setLayoutParams(params15);

		TextView accountNameLable = new TextView(this);
		accountNameLable.setId(View.generateViewId());
		LayoutParams params16 = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		accountNameLable.setText("七分钱账户：");
		accountNameLable.setTextSize(15);
		accountNameLable.setLayoutParams(params16);

		// Gets no text in this method; it is kept in a field so the account name can be filled in
		// later.
		accountNameView = new TextView(this);
		accountNameView.setId(View.generateViewId());
		accountNameView.setBackgroundColor(Color.parseColor("#00000000"));
		accountNameView.setTextColor(Color.parseColor("#333333"));
		accountNameView.setTextSize(15);
		LayoutParams params17 = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		params17.addRule(RelativeLayout.RIGHT_OF, accountNameLable.getId());
		accountNameView.setLayoutParams(params17);

		// Aligned to the right edge of the row; onClick opens changeAcct when it is tapped.
		switchAcctView = new TextView(context);
		switchAcctView.setId(View.generateViewId());
		LayoutParams params18 = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		params18.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		switchAcctView.setLayoutParams(params18);
		switchAcctView.setText("切换账户");
		switchAcctView.setTextSize(15);
		switchAcctView.setTextColor(Color.parseColor("#1A7CC1"));

		accountNameLayout.addView(accountNameLable);
		accountNameLayout.addView(accountNameView);
		accountNameLayout.addView(switchAcctView);

		// A LinearLayout whose params are RelativeLayout ones, because they are read by its
		// RelativeLayout parent; it lays its two children out left to right, since a LinearLayout
		// is horizontal by default.
		LinearLayout balanceLayout = new LinearLayout(this);
		LayoutParams params19 = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		params19.setMargins(ScreenUtils.dipToPx(context, 15), ScreenUtils.dipToPx(context,
				15), 0, 0);
		params19.addRule(RelativeLayout.BELOW, accountNameLayout.getId());
		balanceLayout.setLayoutParams(params19);

		TextView balanceLable = new TextView(this);
		balanceLable.setId(View.generateViewId());
		LayoutParams params20 = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		params20.setMargins(ScreenUtils.dipToPx(context,
				15), ScreenUtils.dipToPx(context,
				15), 0, ScreenUtils.dipToPx(context,
				15));
		balanceLable.setText("七分钱账户余额：");
		balanceLable.setTextSize(15);
		balanceLable.setLayoutParams(params20);

		// Like accountNameView, it gets no text in this method; the balance string and this view
		// are separate, and onClick reads only the balance field.
		balanceView = new TextView(this);
		balanceView.setId(View.generateViewId());
		balanceView.setBackgroundColor(Color.parseColor("#00000000"));
		balanceView.setTextColor(Color.parseColor("#333333"));
		balanceView.setTextSize(15);
		LayoutParams params21 = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		params21.addRule(RelativeLayout.RIGHT_OF, balanceLable.getId());
		params21.setMargins(ScreenUtils.dipToPx(context,
				15), ScreenUtils.dipToPx(context,
				15), 0, ScreenUtils.dipToPx(context,
				15));
		balanceView.setLayoutParams(params21);
		balanceView.setPadding(0, 0, 0, ScreenUtils.dipToPx(context,
				15));

		balanceLayout.addView(balanceLable);
		balanceLayout.addView(balanceView);

		accountLayout.addView(accountNameLayout);
		accountLayout.addView(balanceLayout);

		root.addView(accountLayout);

		// The payment choice card sits 20 dp below the account card and holds the balance row and,
		// below it, the bank-card row.
		RelativeLayout payCommandLayout = new RelativeLayout(this);
		payCommandLayout.setId(View.generateViewId());
		payCommandLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
		LayoutParams params22 = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		params22.setMargins(0, ScreenUtils.dipToPx(context,
				20), 0, 0);
		params22.addRule(RelativeLayout.BELOW, accountLayout.getId());
		payCommandLayout.setLayoutParams(params22);

		// Row for balance payment: an icon, a label placed RIGHT_OF the icon, and a check box
		// pinned to the right edge.
		RelativeLayout payByBalanceLayout = new RelativeLayout(this);
		payByBalanceLayout.setId(View.generateViewId());
		LayoutParams params23 = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		params23.setMargins(
				ScreenUtils.dipToPx(context, 15), 0, 0,
				0);
		payByBalanceLayout.setLayoutParams(params23);

		ImageView payByBanlanceIcon = new ImageView(this);
		payByBanlanceIcon.setId(View.generateViewId());
		RelativeLayout.LayoutParams params24 = new RelativeLayout.LayoutParams(
				ScreenUtils.dipToPx(context, 25),
				ScreenUtils.dipToPx(context, 25));
		params24.addRule(RelativeLayout.CENTER_VERTICAL);
		params24.setMargins(0, 0,
				ScreenUtils.dipToPx(context, 5),
				0);
		payByBanlanceIcon.setPadding(0, 0, 0, 0);
		payByBanlanceIcon.setLayoutParams(params24);
		payByBanlanceIcon.setImageBitmap(ImageUtils
				.decodeBase64Bitmap("/9j/4AAQSkZJRgABAgAAAQABAAD/2wBDAAgGBgcGBQgHBwcJCQgKDBQNDAsLDBkSEw8UHRofHh0aHBwgJC4nICIsIxwcKDcpLDAxNDQ0Hyc5PTgyPC4zNDL/2wBDAQkJCQwLDBgNDRgyIRwhMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjL/wAARCABYAFgDASIAAhEBAxEB/8QAHwAAAQUBAQEBAQEAAAAAAAAAAAECAwQFBgcICQoL/8QAtRAAAgEDAwIEAwUFBAQAAAF9AQIDAAQRBRIhMUEGE1FhByJxFDKBkaEII0KxwRVS0fAkM2JyggkKFhcYGRolJicoKSo0NTY3ODk6Q0RFRkdISUpTVFVWV1hZWmNkZWZnaGlqc3R1dnd4eXqDhIWGh4iJipKTlJWWl5iZmqKjpKWmp6ipqrKztLW2t7i5usLDxMXGx8jJytLT1NXW19jZ2uHi4+Tl5ufo6erx8vP09fb3+Pn6/8QAHwEAAwEBAQEBAQEBAQAAAAAAAAECAwQFBgcICQoL/8QAtREAAgECBAQDBAcFBAQAAQJ3AAECAxEEBSExBhJBUQdhcRMiMoEIFEKRobHBCSMzUvAVYnLRChYkNOEl8RcYGRomJygpKjU2Nzg5OkNERUZHSElKU1RVVldYWVpjZGVmZ2hpanN0dXZ3eHl6goOEhYaHiImKkpOUlZaXmJmaoqOkpaanqKmqsrO0tba3uLm6wsPExcbHyMnK0tPU1dbX2Nna4uPk5ebn6Onq8vP09fb3+Pn6/9oADAMBAAIRAxEAPwD3+iiigBKKRmCqWYgADJJrxzxj8U7ma4ksfD8gigQlWu8ZZ/8Ad9B79fpWlOnKo7I6sJg6uKny00evXF3bWqb7ieKJfV3Cj9apxeIdGnk8uLVbJ36bVnUn+dfMdzdXF5OZrqeWeU9Xlcsx/E1DXUsHpqz3o8OK3vT19D6zVlYZUgg+lLXzLonirWfD0qtYXsixg5MDndG31X+o5r3jwh4stvFelfaI18q4iIWeHOdh9foe1YVaEqevQ8vHZVVwi5nrHudHRRRWB5YUUUUAJRRXJ+O/F6eFdJHlbXv7jKwIeg9WPsP1OKqMXJ2RpRozrTVOC1ZS+JviSDTPDlxp8Vyq390oRY1PzBCfmPsMZGa8Eqe7u7i+upbq6leWeVtzu5ySaiRGldY0UszHaAO5NepSp+zjY+7y/BRwdLlvd7stadpd9q1yLawtZbibrtjXOB6k9h9a1NU8EeI9HtTdXmmSLABlnRlcKPfaTj617t4S8N2/hrRIbSJFM5UNPIBy79z9PSt1lDqQwBB4wa5pYtqWi0PFrcQTVW1OK5fxZ8mV1fw/8Rw+G/Egnu5Wjs5Y2jmIUtjuDge4x+NJ8QdAi8P+KpobZNlrOomiUdFByCPwIP4EVytdelSHqe/+7xmH/uyR9N6X4r0PWWVLDUoJZG6R7tr/APfJwa2a+TASpBBII6EV6v8ADj4gXM15HomsTGYSfLbXDn5g391j3z2PXPHOeOKrhXFXifNY7I5UYOpSd0unU9dooorkPAEJwK+bfG+tPrniy9uNxMMbmGEZ4Crxx9Tk/jX0Pqcxt9Lu5l+9HCzD8ATXyuSSSSck967cHFXcj6Ph6inOdR9BVUswVQSScAAda6rw54O8QSavp92dIuVt47mN3aRdnyhgScHB6V6R8MvCtjYaDb6vJGst9dLvEjDPlr2C+nHX616AKdXFWbjFGuOzxxlKlSjtpdgOgpaKK4T5c82+J/hTVfEE+nz6XaCdokkWX51UjJBHUj3rx2/0290u5a2vrWW3mHOyRcZHqPUV9VVzHj3R7PVfCd8blEElvE00Up6owGevvjFddDEONotaHu5bm86PLRkrx/HU+cqkt53triKeNtskTh1PoQcio62fCujSa94js7GNcqzhpT/djByx/Lj6kV3yaSuz62tOMKblLax9LwP5lvG5GCyg4/CipFGFA9BRXin5q7XI7iJZ7aSJvuupU/jXyteWz2V7PayffhkaNvqDivq2vDPiv4ebTfEA1SJP9GvvvEDhZAOR+I5/OuvCTtLl7nv5BiFCs6T+1+hX8IfEm88N2i2Fzbi7slPyDdtePPUA9x14/Wu4tvi/oc8scZtL5GdguSiYGT1zurw/pSV0zw8JO57mIyjDVpObVm+x9aA5GfWl7VzXgnxFH4j8OW8/mA3USiO4XuHA6/j1rpK8yUXF2Z8PVpypTcJbo4/XfG9zoZcS+G9Sfb0kAUxn/gSk4/EV5X4p+Ieq+JYWtCiWdkT80MZJL/7zd/pgV9CEA9RmojbQF95hjLeu0ZranUhHXlO/CYyhQfM6V33ufNei+E9b16VVsbGQxk8zSDZGB/vHr+GTXuPg3wba+E7FgpE17KB505GP+Ar6D+f8un4UZ4Fc+/jXQE12PR/t6NdOdo28oG7KW6bvanUrTqqyWhri8xxOOThFWiui/U6Kiiiuc8gSs7XNGtdf0mfT7xcxyDhh1U9mHuK0qSmm07ocZODUo7o+ZPEnhq/8M6k1peIShyYZgPllX1Hv6jt+pxq+ptV0ix1qxaz1C2SeFuzdQfUHqD7ivJPEHwhv7Vmm0SYXcP8AzxlIWQfj0P6V6FLExatLc+vwGd06kVCvpLv0Zw+ia7qHh6/F5p05jfoynlXHow716dpvxmtWjVdT02WOToXt2DKffBxj8zXll/o+paW5W+sbi3wcZkjIB+h6GqNazpwqas78RgsLi/ekrvuj3Rvi/wCHVTIjvWPoIhn+dY1/8aEwV0/SWJ7PcSAY/wCAjOfzryWtCx0LVtTKiy026nDdGSI7fz6Vn9XpR1ZyLJ8DS96f4s1Nb8d+INdDR3F6YoG4MNv8i/Q9z+JNc9BHLLcRRwKzTO4WMJ1LZ4x713+j/CLWbwq+pTRWEfdf9Y/5Dj9a9M8OeBdE8NkS21uZboD/AI+Jjuf8Ow/AUpV6dNWiRWzPB4WDhQV35bfebtisy2NuLg5mEaiQ+rY5/WirFFeez45u7uLRRRSAKKKKAGMiOpDKGB7EVnzeH9HuDmbS7KQ+rQKf6UUUczWxSnKOzJINF0u2IMGn2sRHTZCo/kKuhQOgAooou3uJyk92OooooEFFFFAH/9k="));

		RelativeLayout.LayoutParams params25 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params25.addRule(RelativeLayout.CENTER_VERTICAL);
		params25.addRule(RelativeLayout.RIGHT_OF, payByBanlanceIcon.getId());
		TextView payByBalanceLabel = new TextView(this);
		payByBalanceLabel.setLayoutParams(params25);
		payByBalanceLabel.setText("七分钱余额支付");
		payByBalanceLabel.setTextSize(15);

		balanceCheckBox = new CheckBox(this);
		balanceCheckBox.setId(View.generateViewId());
		// The check box is drawn at 60 percent of its size; scaling is a drawing transform, so the
		// space it takes in the layout stays at full size.
		CheckBox.SCALE_X.set(balanceCheckBox, 0.6f);
		CheckBox.SCALE_Y.set(balanceCheckBox, 0.6f);

		LayoutParams params26 = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		params26.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// The 20 here is raw pixels, not passed through dipToPx like most sizes in this method.
		params26.setMargins(0, 0, 20, 0);
		balanceCheckBox.setLayoutParams(params26);

		payByBalanceLayout.addView(payByBanlanceIcon);
		payByBalanceLayout.addView(balanceCheckBox);
		payByBalanceLayout.addView(payByBalanceLabel);

		// This row has no id, and nothing is laid out relative to it.
		RelativeLayout payByBankLayout = new RelativeLayout(this);

		LayoutParams params27 = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		// The 50 pixel left margin and the BELOW rule place the bank row under the balance row;
		// the balance row uses a 15 dp margin instead.
		params27.setMargins(50, 0, 0, 0);
		params27.addRule(RelativeLayout.BELOW, payByBalanceLayout.getId());
		payByBankLayout.setLayoutParams(params27);

		ImageView payByBankIcon = new ImageView(this);
		payByBankIcon.setId(View.generateViewId());
		RelativeLayout.LayoutParams params28 = new RelativeLayout.LayoutParams(
				ScreenUtils.dipToPx(context, 25),
				ScreenUtils.dipToPx(context, 25));
		params28.addRule(RelativeLayout.CENTER_VERTICAL);
		params28.setMargins(0, 0,
				ScreenUtils.dipToPx(context, 5),
				0);
		payByBankIcon.setPadding(0, 0, 0, 0);
		payByBankIcon.setLayoutParams(params24);
		payByBankIcon.setImageBitmap(ImageUtils
				.decodeBase64Bitmap("/9j/4AAQSkZJRgABAgAAAQABAAD/2wBDAAgGBgcGBQgHBwcJCQgKDBQNDAsLDBkSEw8UHRofHh0aHBwgJC4nICIsIxwcKDcpLDAxNDQ0Hyc5PTgyPC4zNDL/2wBDAQkJCQwLDBgNDRgyIRwhMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjL/wAARCAAsACwDASIAAhEBAxEB/8QAHwAAAQUBAQEBAQEAAAAAAAAAAAECAwQFBgcICQoL/8QAtRAAAgEDAwIEAwUFBAQAAAF9AQIDAAQRBRIhMUEGE1FhByJxFDKBkaEII0KxwRVS0fAkM2JyggkKFhcYGRolJicoKSo0NTY3ODk6Q0RFRkdISUpTVFVWV1hZWmNkZWZnaGlqc3R1dnd4eXqDhIWGh4iJipKTlJWWl5iZmqKjpKWmp6ipqrKztLW2t7i5usLDxMXGx8jJytLT1NXW19jZ2uHi4+Tl5ufo6erx8vP09fb3+Pn6/8QAHwEAAwEBAQEBAQEBAQAAAAAAAAECAwQFBgcICQoL/8QAtREAAgECBAQDBAcFBAQAAQJ3AAECAxEEBSExBhJBUQdhcRMiMoEIFEKRobHBCSMzUvAVYnLRChYkNOEl8RcYGRomJygpKjU2Nzg5OkNERUZHSElKU1RVVldYWVpjZGVmZ2hpanN0dXZ3eHl6goOEhYaHiImKkpOUlZaXmJmaoqOkpaanqKmqsrO0tba3uLm6wsPExcbHyMnK0tPU1dbX2Nna4uPk5ebn6Onq8vP09fb3+Pn6/9oADAMBAAIRAxEAPwD0W7uZbi5kd3Y/McDPQelQbm9TXWnQbAnJRs/75pP7AsP7jf8AfZr4Spw/jZycpSV35nqxxlKKskcnub1NG5vU11n9gWH9xv8Avs0f2BYf3G/77NR/q5i/5l94/rtPscnub+8fzrVsdWngt/LPzgHgseQPStf+wLD+43/fZpRoVgP4W/77Nb0cjx9GV6c0vmRPFUZq0kcu88wkYCaTAP8AeNN+0Tf89pP++jTZP9a/+8f51aj06SSISCWAAjODIAa8GPt6kmoNs7HyRSuV/tE3/PaT/vo0faJv+e0n/fRqW3snuYy6yRKAcYd8GiKyeWWSMSRAocEl8A/SmqeJdrX1FzU0RfaJv+e0n/fRqaKaUqcyydf75qKeBreTYzIxxnKNkUsP3D9ajnqwk4ybuVaLV0Ryf61/9402tzUtNgW6ZlLjf8xGeM1U+wRf3n/Mf4VrWws6dSUL7EQqqUUzOorR+wRf3n/Mf4UfYIv7z/mP8Ky9hLuVzozqmh+4frVv7BF/ef8AMf4V0Fhp9vBaqoXdn5iW5NduCy2eIqOKkloZVa6pq9j/2Q=="));

		// Scaled and pinned to the right edge in the same way as balanceCheckBox, so the two boxes
		// line up vertically.
		bankCheckBox = new CheckBox(this);
		bankCheckBox.setId(View.generateViewId());
		CheckBox.SCALE_X.set(bankCheckBox, 0.6f);
		CheckBox.SCALE_Y.set(bankCheckBox, 0.6f);

		LayoutParams params29 = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		params29.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params29.setMargins(0, 0, 20, 0);
		bankCheckBox.setLayoutParams(params29);

		TextView payByBankLable = new TextView(this);
		LayoutParams params30 = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		params30.addRule(RelativeLayout.CENTER_VERTICAL);
		params30.addRule(RelativeLayout.RIGHT_OF, payByBankIcon.getId());
		payByBankLable.setText("银行卡支付");
		payByBankLable.setTextSize(15);
		payByBankLable.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
		payByBankLable.setLayoutParams(params30);

		payByBankLayout.addView(payByBankIcon);
		payByBankLayout.addView(payByBankLable);
		payByBankLayout.addView(bankCheckBox);

		payCommandLayout.addView(payByBalanceLayout);
		payCommandLayout.addView(payByBankLayout);

		root.addView(payCommandLayout);

		// The pay area sits BELOW the payment choice card; its 20 and 50 margins are raw pixels.
		RelativeLayout payLayout = new RelativeLayout(this);
		LayoutParams params31 = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		params31.addRule(RelativeLayout.BELOW, payCommandLayout.getId());
		params31.setMargins(20, 50, 20, 0);
		payLayout.setLayoutParams(params31);

		// Given an id so onClick and onTouch can recognise it, and so rechargeView can be placed
		// BELOW it.
		payButton = new Button(this);
		payButton.setId(View.generateViewId());
		payButton.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		payButton.setText("立即支付");
		payButton.setTextSize(16);
		payButton.setTextColor(Color.WHITE);
		payButton.setBackgroundColor(Color.parseColor("#55AAE2"));

		rechargeView = new TextView(context);
		rechargeView.setId(View.generateViewId());
		LayoutParams params32 = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// The recharge link sits under the pay button at the right edge; onClick starts
		// rechargeTask only when a network is available.
		params32.addRule(RelativeLayout.BELOW, payButton.getId());
		params32.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params32.topMargin = 30;
		rechargeView.setLayoutParams(params32);
		rechargeView.setText("立即充值");
		rechargeView.setTextSize(15);
		rechargeView.setTextColor(Color.parseColor("#1A7CC1"));

		payLayout.addView(payButton);
		payLayout.addView(rechargeView);

		root.addView(payLayout);

		// Fills the order views. A null field here, for instance a missing Intent extra, shows as
		// empty text.
		meachView.setText(merchant);
		orderInfoView.setText(prodName);
		amountView.setText(orderAmount);
		// The page always opens with balance payment selected; payMethod is reset here to match
		// the checked box.
		balanceCheckBox.setChecked(true);
		payMethod = 0;

		// Clicks on all five views go to onClick, which compares view ids to decide what to do.
		backLayout.setOnClickListener(this);
		balanceCheckBox.setOnClickListener(this);
		bankCheckBox.setOnClickListener(this);
		payButton.setOnClickListener(this);
		rechargeView.setOnClickListener(this);

		// Only the pay button and the recharge link get touch handling, which changes their
		// colours on press and release.
		payButton.setOnTouchListener(this);
		rechargeView.setOnTouchListener(this);
		switchAcctView.setOnClickListener(this);

		return root;
	}

	/**
	 * 输入支付密码
	 */
	@SuppressLint("NewApi")
	private View createPasswordView() {
		// Builds the password dialog's content and stores backPwdLayout, amountView, passwordInput
		// and confirmPayButton in fields, for showPayPasswordDialog and onDestroy.
		RelativeLayout root = new RelativeLayout(this);
		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		root.setLayoutParams(params1);
		root.setBackgroundColor(Color.parseColor("#F0F0F1"));

		RelativeLayout titleLayout = new RelativeLayout(this);
		LayoutParams params2 = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		titleLayout.setLayoutParams(params2);
		titleLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
		titleLayout.setId(View.generateViewId());

		// A clickable wrapper around the back arrow; showPayPasswordDialog later gives it a
		// CancelButtonListener.
		backPwdLayout = new LinearLayout(this);
		backPwdLayout.setId(View.generateViewId());
		LayoutParams params3 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params3.addRule(RelativeLayout.CENTER_VERTICAL);
		params3.setMargins(ScreenUtils.dipToPx(context, 10), 0, 0, 0);
		backPwdLayout.setLayoutParams(params3);
		backPwdLayout.setClickable(true);
		ImageView backIcon = new ImageView(this);
		LayoutParams params4 = new LayoutParams(ScreenUtils.dipToPx(context, 25),ScreenUtils.dipToPx(context, 25));
		params4.setMargins(ScreenUtils.dipToPx(this, 10), ScreenUtils.dipToPx(this, 10), ScreenUtils.dipToPx(this, 10), ScreenUtils.dipToPx(this, 10));
		backIcon.setLayoutParams(params4);
		backIcon.setImageBitmap(ImageUtils.decodeBase64Bitmap("/9j/4AAQSkZJRgABAgAAAQABAAD/2wBDAAgGBgcGBQgHBwcJCQgKDBQNDAsLDBkSEw8UHRofHh0aHBwgJC4nICIsIxwcKDcpLDAxNDQ0Hyc5PTgyPC4zNDL/2wBDAQkJCQwLDBgNDRgyIRwhMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjL/wAARCACEAIQDASIAAhEBAxEB/8QAHwAAAQUBAQEBAQEAAAAAAAAAAAECAwQFBgcICQoL/8QAtRAAAgEDAwIEAwUFBAQAAAF9AQIDAAQRBRIhMUEGE1FhByJxFDKBkaEII0KxwRVS0fAkM2JyggkKFhcYGRolJicoKSo0NTY3ODk6Q0RFRkdISUpTVFVWV1hZWmNkZWZnaGlqc3R1dnd4eXqDhIWGh4iJipKTlJWWl5iZmqKjpKWmp6ipqrKztLW2t7i5usLDxMXGx8jJytLT1NXW19jZ2uHi4+Tl5ufo6erx8vP09fb3+Pn6/8QAHwEAAwEBAQEBAQEBAQAAAAAAAAECAwQFBgcICQoL/8QAtREAAgECBAQDBAcFBAQAAQJ3AAECAxEEBSExBhJBUQdhcRMiMoEIFEKRobHBCSMzUvAVYnLRChYkNOEl8RcYGRomJygpKjU2Nzg5OkNERUZHSElKU1RVVldYWVpjZGVmZ2hpanN0dXZ3eHl6goOEhYaHiImKkpOUlZaXmJmaoqOkpaanqKmqsrO0tba3uLm6wsPExcbHyMnK0tPU1dbX2Nna4uPk5ebn6Onq8vP09fb3+Pn6/9oADAMBAAIRAxEAPwD3+iiigAooooAKKKKACiiigBKWimSSpDG0kjKiKMszHAAoE3YJJEhjaSRgqKMsxOABXnuv+J5r+5EdlI8VtE2VYcFyO/09qZ4j8Rvqkht7clbNT9DIfU+3t+Nc/Xr4TBqK56m54+Lxjk+SGx6N4c8Rx6pELe4IS8UfQSD1H+FdFXn3hbw/Ldzx3826O3jbcmDguR/SvQK4cVCnCo1A78JOpOmnMWiiiuY6gooooAKKKKACiiigAooooAKKKZJIkUbSSMFRRksxwAKBCSyJDG0kjBUUZZicACvPPEfiN9UkNtbkrZqfoZD6n29qTxH4jfVZDbW5K2an8ZD6n29v8jn69fB4Tl9+e542MxnP7kNgrpPDfhptRcXd2pW0U/Kp4Mn/ANajw34abUnF3dqVtAflHQyH/CvQkVY0CqoVQMAAdKMZjOX3IbjweD5vfnsIirGgVQFUDAAGMU+iivIPZCiiigAooooAKKKKACiiigAoopkkiRRtJIwVFGWZjgAUCEkkSGNpJGCooyWJwAK878R+I31WQ21uStmp/GQ+p9vb/IPEfiN9VkNtbkrZqfoZD6n29q5+vXwmE5ffnueNjMZz+5DYK6Tw14abUnW7u1K2in5V6GT/AOtR4a8NNqLC7u1K2in5VPBk/wDrV6EiKiqqqFUDAA7UYzGcvuQ3Hg8Hze/PYRFWNAqgKoGAAMAU+iivIPZCiiigAooooAKKKKACiiigAoopkkiQxtJIwVFGWZjgAUCCSRIo2kkYKijJYnAArzrxH4jfVZDb25ZbNT9DIfU+3tR4j8RvqshtrclbNT+Mh9T7e3+Rz9exhMJy+/Pc8bGYzn9yGwV0nhvw22ouLu7UraA/KvQyH/Cjw14bbUXW7ulItVPyqesh/wAK9BRVjRURQqgYAHGKWMxnL7kNx4PB83vz2FRFRQqgKoGAAOBTqKK8g9kKKKKACiiigAooooAKKKKACiiigArJ1/S5NW01oIpmjcHcBn5W9j7VrUU4ycZKSJnFTi4s8bngltp3hmQpIhwyntTEbY6ttDYIOGHBr0vxB4fi1iDem2O7QfI/972Pt/KvN54Jbad4ZkKSIcMp7V7+HxEa0fM+fxGHlQl5Hpega1b6rZqI1WKaMYeEdvce1bNePWl3PY3KXFu5SRDwf6V6VoeuQazbZGEuEH7yPPT3HtXmYvCuk+aOx6eExaqLklua9FFFcR3hRRRQAUUUUAFFFFABRRRQAUUUUAFFFFABWH4g8PxaxB5keEu0HyP/AHvY+1bdLVQnKEuaJE6cZx5ZHjc8EttO8MyFJEOGU9qdaXc9jcpcW8hSRehFejeIPD8WsQb0CpdoPkc/xD+6f88V5vPBLbTvDMhSRDhlPavdoV4142e54GIw8sPO626M9N0PXIdZtsjCToP3keenuPatavHrS7nsblLi3cpIh4I/r616XoeuQazbZGEuE/1keenuPavNxWFdJ80dj08Ji1VXLLc16KKK4jvCiiigAooooAKKKKACiiigAooooAKKKKACsPxB4fi1iDfHtS7QfI5/i9j/AJ4rcoqoTlCXNEidOM48sjxueCW2neGZCkiHDKe1PtLuexuUuLeQpIh4I/rXoviDw/FrEG+PCXaD5H/vex9q83ngltZ3hmQpIhwyntXu0K8a8bPc8DEYeWHldbdGem6HrkOs22RhLhAPMj9Pce1a1eP2l3PY3KXFvIUkToR/WvStD1yHWbbIwk6D95Hnp7j2rzcVhHSfNHY9PCYtVVyy3/M16KKK4jvCiiigAooooAKKKKACiiigAooooAKKKKACsPxB4fi1iAyRgJdoPkf+97GtulqoTlCXNEipTjUjyyPG54JbWd4ZkKSIcMp7U60u57K5S4t5CkiHgivRvEHh+LWIPMjwl2g+R/73sf8APFebzwS207wzIUkQ4ZSOle7Qrxrxs9zwMRh5YeV1t0Z6boeuQazbZGEuEH7yPPT3HtWtXnHhXS7y61BLqF2hhib5pB3/ANketej15GKpwp1LRZ7GEqzqU7zX/BFooornOoKKKKACiiigAooooAKKKKACiiigAooooASsDxHpNperBLIhWTzUj3ocEqTgg/nRRWtBtVFYwxCTpO5s2tvDa26QQRiONRhVHapqKKze5rHSKFooopFBRRRQB//Z"));
		backPwdLayout.addView(backIcon);

		TextView titleLable = new TextView(this);
		LayoutParams params5 = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		params5.addRule(RelativeLayout.CENTER_IN_PARENT);
		params5.setMargins(0, ScreenUtils.dipToPx(this, 14), 0,ScreenUtils.dipToPx(this, 14));
		titleLable.setLayoutParams(params5);
		titleLable.setTextSize(18);
		titleLable.setText("请输入支付密码");

		titleLayout.addView(backPwdLayout);
		titleLayout.addView(titleLable);
		root.addView(titleLayout);

		// Add amount Layout
		amountView = new TextView(this);
		// Starts with a prompt text that showPayPasswordDialog replaces with the amount right
		// after the dialog is shown.
		amountView.setId(View.generateViewId());
		LayoutParams params6 = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		params6.addRule(RelativeLayout.CENTER_IN_PARENT);
		params6.addRule(RelativeLayout.BELOW, titleLayout.getId());
		params6.setMargins(0, ScreenUtils.dipToPx(this, 14), 0, 0);
		amountView.setLayoutParams(params6);
		amountView.setTextSize(24);
		amountView.setText("请输入七分钱支付密码");

		// The password field is a PEEditText. The field holding it is what onDestroy releases, so
		// only the most recent instance is released.
		passwordInput = new PEEditText(this);
		passwordInput.setId(View.generateViewId());
		passwordInput.setHint("请输入支付密码");
		passwordInput.setBackgroundColor(Color.WHITE);
		RelativeLayout.LayoutParams params7 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		params7.addRule(RelativeLayout.CENTER_IN_PARENT);
		params7.setMargins(0, ScreenUtils.dipToPx(this, 14), 0, ScreenUtils.dipToPx(this, 14));
		params7.addRule(RelativeLayout.BELOW, amountView.getId());
		passwordInput.setLayoutParams(params7);

		// Keyboard settings passed in one applyConfig call: the keyboard is named password1,
		// randomKbd and vibrate are on, and minLength and maxLength are both 6.
		KbdConfig kbdConfig = new KbdConfig();
		kbdConfig.name = "password1";
		kbdConfig.clearWhenOpen = true;
		kbdConfig.softKbdType = 1;
		kbdConfig.softKbdMode = 0;
		kbdConfig.randomKbd = true;
		kbdConfig.vibrate = true;
		kbdConfig.closeWhenMax = true;
		kbdConfig.minLength = 6;
		kbdConfig.maxLength = 6;
		kbdConfig.encryptType = 0;

		passwordInput.applyConfig(kbdConfig);
		// Cleared right after the config is applied, so a rebuilt dialog never starts with old
		// input.
		passwordInput.clearText();

		RelativeLayout payLayout = new RelativeLayout(this);
		LayoutParams params8 = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		params8.addRule(RelativeLayout.BELOW, passwordInput.getId());
		params8.setMargins(ScreenUtils.dipToPx(this, 15),ScreenUtils.dipToPx(this, 15), ScreenUtils.dipToPx(this, 15),ScreenUtils.dipToPx(this, 15));
		payLayout.setLayoutParams(params8);
		payLayout.setPadding(0, 0, 0, ScreenUtils.dipToPx(this, 15));

		// Full-width confirm button; its listener is replaced in showPayPasswordDialog.
		confirmPayButton = new Button(this);
		confirmPayButton.setId(View.generateViewId());
		confirmPayButton.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
		confirmPayButton.setText("确认付款");
		confirmPayButton.setTextColor(Color.WHITE);
		confirmPayButton.setBackgroundColor(Color.parseColor("#55AAE2"));

		payLayout.addView(confirmPayButton);

		// These listeners are overwritten by showPayPasswordDialog as soon as this view is shown
		// in the dialog.
		backPwdLayout.setOnClickListener(this);
		confirmPayButton.setOnClickListener(this);

		// RelativeLayout resolves BELOW rules by id, so these views can be added after the title
		// even though they were configured earlier.
		root.addView(amountView);
		root.addView(passwordInput);
		root.addView(payLayout);
		return root;
	}

	/**
	 * 切换支付账户信息
	 */
	@SuppressLint("NewApi")
	private View createChangeAcctView() {
		// Builds the confirm prompt for switching accounts. confirmView and cancelView are stored
		// in fields so changeAcct can attach listeners that receive the dialog.
		RelativeLayout root = new RelativeLayout(this);
		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		root.setLayoutParams(params1);
		root.setBackgroundColor(Color.parseColor("#F0F0F1"));

		RelativeLayout titleLayout = new RelativeLayout(this);
		LayoutParams params2 = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		titleLayout.setLayoutParams(params2);
		titleLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
		titleLayout.setId(View.generateViewId());

		TextView titleLable = new TextView(this);
		LayoutParams params3 = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		params3.addRule(RelativeLayout.CENTER_IN_PARENT);
		params3.setMargins(0, ScreenUtils.dipToPx(this, 14), 0,ScreenUtils.dipToPx(this, 14));
		titleLable.setLayoutParams(params3);
		titleLable.setTextSize(18);
		titleLable.setText("提示");

		titleLayout.addView(titleLable);
		root.addView(titleLayout);

		TextView messageView = new TextView(this);
		messageView.setId(View.generateViewId());
		LayoutParams params4 = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		params4.addRule(RelativeLayout.CENTER_IN_PARENT);
		params4.addRule(RelativeLayout.BELOW, titleLayout.getId());
		params4.setMargins(0, ScreenUtils.dipToPx(this, 14), 0, ScreenUtils.dipToPx(this, 14));
		messageView.setLayoutParams(params4);
		messageView.setTextSize(18);
		messageView.setText("确定切换账户？");

		root.addView(messageView);

		View dashiline = new View(this);
		dashiline.setId(View.generateViewId());
		// dipToPx is also called with a float here, giving a half-dp separator under the message.
		LayoutParams params5 = new LayoutParams(LayoutParams.MATCH_PARENT,ScreenUtils.dipToPx(this, 0.5f));
		params5.addRule(RelativeLayout.CENTER_IN_PARENT);
		params5.addRule(RelativeLayout.BELOW, messageView.getId());
		dashiline.setBackgroundColor(Color.parseColor("#C8C8C8"));
		params5.setMargins(ScreenUtils.dipToPx(this, 10), 0, ScreenUtils.dipToPx(this, 5), 0);
		dashiline.setLayoutParams(params5);
		root.addView(dashiline);

		RelativeLayout payLayout = new RelativeLayout(this);
		LayoutParams params6 = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		params6.addRule(RelativeLayout.BELOW, dashiline.getId());
		params6.setMargins(ScreenUtils.dipToPx(this, 15),ScreenUtils.dipToPx(this, 5), ScreenUtils.dipToPx(this, 15),0);
		payLayout.setLayoutParams(params6);
		payLayout.setPadding(0, 0, 0, ScreenUtils.dipToPx(this, 5));

		// Holds confirm, a 0.5 by 32 dp vertical separator, and cancel; weight 1 on each text view
		// splits the row between them.
		LinearLayout bottomLayout = new LinearLayout(this);
		LinearLayout.LayoutParams params7 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		bottomLayout.setLayoutParams(params7);

		confirmView = new TextView(this);
		confirmView.setId(View.generateViewId());
		LinearLayout.LayoutParams params8 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		params8.weight = 1;
		confirmView.setGravity(Gravity.CENTER);
		confirmView.setLayoutParams(params8);
		confirmView.setText("确认");
		confirmView.setTextColor(Color.BLACK);

		View vdashline = new View(this);
		vdashline.setId(View.generateViewId());
		LinearLayout.LayoutParams params9 = new LinearLayout.LayoutParams(ScreenUtils.dipToPx(this, 0.5f),
				ScreenUtils.dipToPx(this, 32));
		params9.gravity = Gravity.CENTER;
		vdashline.setBackgroundColor(Color.parseColor("#C8C8C8"));
		vdashline.setLayoutParams(params9);

		cancelView = new TextView(this);
		cancelView.setId(View.generateViewId());
		LinearLayout.LayoutParams params10 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		params10.weight = 1;
		cancelView.setGravity(Gravity.CENTER);
		cancelView.setLayoutParams(params10);
		cancelView.setText("取消");
		cancelView.setTextColor(Color.BLACK);

		bottomLayout.addView(confirmView);
		bottomLayout.addView(vdashline);
		bottomLayout.addView(cancelView);

		payLayout.addView(bottomLayout);
		root.addView(payLayout);

		return root;
	}

	/**
	 * 支付成功回调页面
	 */
	private View createSuccessView() {
		// Builds the success dialog's content: a centred logo, a finished message and an okButton
		// that showSuccessDialog wires up once this returns.
		RelativeLayout root = new RelativeLayout(this);
		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);

		root.setPadding(0, 0, 0, ScreenUtils.dipToPx(this, 15));
		root.setLayoutParams(params1);
		root.setBackgroundColor(Color.WHITE);

		RelativeLayout logoLayout = new RelativeLayout(this);
		LayoutParams params2 = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		logoLayout.setLayoutParams(params2);
		logoLayout.setId(View.generateViewId());

		ImageView logo = new ImageView(this);
		// The logo is 25 by 25 dp and centred in its row.
		LayoutParams params3 = new LayoutParams(ScreenUtils.dipToPx(context,25),ScreenUtils.dipToPx(context,25));
		params3.setMargins(0, ScreenUtils.dipToPx(this, 20), 0,ScreenUtils.dipToPx(this, 10));
		params3.addRule(RelativeLayout.CENTER_IN_PARENT);
		logo.setLayoutParams(params3);
		logo.setImageBitmap(ImageUtils.decodeBase64Bitmap("/9j/4AAQSkZJRgABAgAAAQABAAD/2wBDAAgGBgcGBQgHBwcJCQgKDBQNDAsLDBkSEw8UHRofHh0aHBwgJC4nICIsIxwcKDcpLDAxNDQ0Hyc5PTgyPC4zNDL/2wBDAQkJCQwLDBgNDRgyIRwhMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjL/wAARCACEAIQDASIAAhEBAxEB/8QAHwAAAQUBAQEBAQEAAAAAAAAAAAECAwQFBgcICQoL/8QAtRAAAgEDAwIEAwUFBAQAAAF9AQIDAAQRBRIhMUEGE1FhByJxFDKBkaEII0KxwRVS0fAkM2JyggkKFhcYGRolJicoKSo0NTY3ODk6Q0RFRkdISUpTVFVWV1hZWmNkZWZnaGlqc3R1dnd4eXqDhIWGh4iJipKTlJWWl5iZmqKjpKWmp6ipqrKztLW2t7i5usLDxMXGx8jJytLT1NXW19jZ2uHi4+Tl5ufo6erx8vP09fb3+Pn6/8QAHwEAAwEBAQEBAQEBAQAAAAAAAAECAwQFBgcICQoL/8QAtREAAgECBAQDBAcFBAQAAQJ3AAECAxEEBSExBhJBUQdhcRMiMoEIFEKRobHBCSMzUvAVYnLRChYkNOEl8RcYGRomJygpKjU2Nzg5OkNERUZHSElKU1RVVldYWVpjZGVmZ2hpanN0dXZ3eHl6goOEhYaHiImKkpOUlZaXmJmaoqOkpaanqKmqsrO0tba3uLm6wsPExcbHyMnK0tPU1dbX2Nna4uPk5ebn6Onq8vP09fb3+Pn6/9oADAMBAAIRAxEAPwD3+iiigAooooASiq93e2thbtPdzxwxL1Z2wK4TV/ilbxM0elWpnI486b5V/AdT+ldGHwlbEO1ONzCtiaVFe+z0OmSTRRDMkiJ/vMBXht7428Q3xO/UHiU/wwDZj8Rz+tY0t9eTnM11PIf9uQmvXp8P1X8ckjzZ5xBfDE+h1vbRzhbmEn0DipwQRkGvm1ZZEOVkdT6gmr1tr+r2ZBt9Tukx280kfkeK0nw9K3uT/AmOcr7UT6Eorx/TPiZq9owW9SK9j7kjY/5jj9K73Q/Gmka4VijmMF0f+WM3BP0PQ15eJyzEYfWUbrujvoY+hW0Ts/M6SiiiuA7AooooAKKKKACiiigArmvFHi+z8OQ+X/rr11zHCD092PYfzpfF3iiPw5puUCvezZEMZ6e7H2H614lc3M15cyXNxI0k0jbndjyTXs5Xlf1l+0qfD+Z5WPx/sfch8X5FvV9bv9cuvtF/OZD/AAoOFQegFZ9FFfXwpxpx5YKyPnJTlN3k9QooorQkKKKKACjpRRSA7nwt8QrnTmS01ZnuLThVlxl4/wD4ofr/ACr1i3uIrq3SeCRZIpFDK6nIIr5urrPBfi6TQbtbW6Ytp8rfNnnyj/eHt6j/ACfnszyiM06tBWfVdz2cBmLi/Z1Xp3PaqKYjrIiujBlYZBByCKfXyp9AFFFFAxKgvLuGxs5rqd9kUSF3b0AqevP/AIoav5GmwaXG2HuG8yQD+4vQficf9810YSg8RWjTXUwxFZUabm+h53rusTa5q899MSN5wiE52IOi/wCe+azqKK/QKdONOKhHZHx05OcnKW4UUUVoSFFFFABRRRQAUUUUgCu60P4a3eo2Aub65NmXGUi8vc2PVuRj6VreCPAv2fy9V1aLMvDQW7D7n+03v7dvr07vUNQtdLspLu7lWOGMZJP8h7181mGbz5/ZYV/P/I9vB5dHl9pX27HM+Ebi50m8m8L6jIHmt18y1kHSSI9ufQ/54rsK8P1DxdNd+MIdcjQxrAyrGmefLGcg/XLfnXtlvNHc20U8Tbo5FDqfUEZFeXmOFnScak1rJa+vU9DA4iNRShHpt6EtFFFead4leH+Pb03vi+75ykO2FfbA5/UmvcD0r531iUz61fSk533Ejfmxr3sgp3ryn2X5nj5xO1OMe7KVFFek6L8M7a70iG5vrudZ5kDhYsAJkZAOQc19HisZSwsVKo9zxaGGqV21BHm1FbHiLw5eeHL7yLgb4myYpgPlcf0PqKx62pVYVYKcHdMynCUJcslqFFFFakBRRSqrOwVQWYnAAHJpN2C1xACSAAST0Ar1XwR4GFl5eqarHm6+9DAw/wBX7n/a9u316P8ABPgcaeI9T1OPN4eYoW6Re5/2v5fXp2Gp6paaPYyXl5KI4k/Nj6AdzXy2Z5m6r+r4fbq+/kj38DgFTXtqw7UtStdJsZLu8lEcKDqepPoPU14n4n8UXXiS93vmO1jP7mHPT3Pqab4l8TXfiO+8yUmO2QnyYQeFHqfU1h135Zlaw69pU+L8jkx+PdZ8kPh/MK9u+H96bzwhahjl4C0J/A8foRXiNeq/CmUnSr+LPCzhvzUf4UZ7T5sNzdmhZTPlr27o9Booor44+nEPQ185X6GPUbpD1WVx+pr6NNeBeK7U2firUoiMfv2cfRvmH86+g4fnarOPdHi5zH3IyMevV/AnjOO8gh0i/YJcxqEhkJwJQOg/3v515RSglWDAkEHIIPQ17+NwUMXT5Jb9GeRhcTLDz5on0PqulWms2D2d5GHifp6qexB7GvEfEnhq78OX3kzAyQPzFMBww9PY+1d74J8cC/EemapIBd8LDMekvsf9r+f169lqemWur2ElneRh4nH4g9iD2NfM4fEVssrOnUXu9v1R7tajSx1Lnhv/AFufO1FbvifwxdeG77ZIDJauf3MwHDD0Poaw0RpHVEUs7HCqoySfSvraVaFWCqQejPnZ0pQlySWoKjSOERSzMQAAMkmvWvBXghdLVNR1OMNenmOM8iEf1b+VP8F+CF0hE1HUUV79hlE6iEf/ABVdPrGsWeh6e95eSbUXhVH3nPYAetfNZlmcq8vYYfb8z28DgY0l7at/ww7VtWtNF0+S8vJNkadAOrHsAO5rxLxJ4ku/Ed+ZpiUgQ/uYQeEH9T70zxD4ivPEV+bi4OyJciKFT8qD+p9TWRXo5Zlaw69pU1n+Rx47Huu+SHw/mFFFFe0eYFeo/CdT9i1JuxkQfoa8ur2D4Y2pg8MPOR/r52YfQAL/ADBrxs8lbCNd2j0sqjfEJ9jtqKKK+MPqAryf4o6W0GrW+pKv7udPLcj++vr+BH5V6vmsXxVoo13QLi0UDzgPMhJ7OOn58j8a7cvxP1fERm9tmcmNo+2ouK3PBKKc6NG7I6lXU4ZSMEGm198ndXR8i1Z2AEg5BII6EV6n4I8ci7EelatJi4+7DOx/1norf7Xv3+vXyyjOK48ZgqeKp8st+j7HRhsTPDz5on0VqOnWuq2MlpeRCWGQcg9vcehrnfDPgWz0C8lu5JPtU+4iFmXHlr/8V71i+CfHYlEel6vKBIPlhuXP3v8AZY+vv3+vXstb1+x0Kwa6upQSR+7jU/NIfQV8hOlisPJ4ZX97t1Po4VMPXSrvoP1rW7PQdPe7vHwBwiD7zt6AV4jr+v3niHUDdXTYUZEUQPyxj0Hv6mm67rt54g1Brq7fgcRxj7sa+g/xrMr6TLMsjhlzz1n+R4mOx0q75Y/CFFFFewecFFFFACojSOqIpZmOAB1Jr6D0HT/7K0OzsuN0UQDY7t1Y/nmvK/h5oTanrq3sqZtrIhySPvP/AAj8Ov4D1r2Wvk8+xKnUVGPTf1PocoocsXVfUWiiivnz2QooooA8t+IvhUxStrdkmY3P+koB909n+h7+/Pc153X0m6LIjI6hkYYKkZBFeSeMfAsulO9/pkbSWJJZ4xyYf8V/l+tfT5RmasqFV+j/AEPAzHANN1ae3U4eiiivpDxAoyT1NFFFhhRRRTEFFFFABVrTtPudVv4rK0j3zSnAHYe59hRp2m3erXqWllC0szdh0A9Sewr2nwr4VtvDVmeRLeSD97Nj/wAdX0H8/wCXl5jmMMLCy1k9kd2DwUsRK7+Ev6DosGg6TFYwc7eXfGC7Hqf89sVp0UV8TOcpycpbs+qjFRSjHYWiiipKCiiigApCMjmlooA4fxF8OrLU2a401ls7k8lMfu3P0/h/D8q801Xw9qmiyFb2zkRQeJAMof8AgQ4r6CpGVXUqygg9QR1r1sJnFeguWXvLz/zPNxGW0qusdGfNdFe63vgnw/fktJp0cbn+KElOfw4rEn+FmkuxMN3dxD0JVh/Kvap59h5fEmjzJ5TXj8NmeS0V6qvwpsAfm1G5I9lUVoWvw10CDBlSe4I/56SkD/x3FVLPMKtrv5ERyrEPeyPHI4pJpBHEjO7HCqoyT9AK7HQvhzqepFZb/Njb+jDMjf8AAe34/lXqthpGnaWm2ys4YM9SiAE/U9TV2vMxOfVJrlorl8+p30MohF3qO5m6Poen6Fa+RYQBAfvOeWc+pNaVFFeFOcpy5pO7PXjFRVorQWiiipKCiiigAooooAKKKKACiiigAooooAKKKKACiiigAooooAKKKKACiiigD//Z"));
		logoLayout.addView(logo);
		root.addView(logoLayout);

		TextView message = new TextView(this);
		message.setId(View.generateViewId());
		LayoutParams params4 = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		params4.addRule(RelativeLayout.CENTER_IN_PARENT);
		params4.addRule(RelativeLayout.BELOW, logoLayout.getId());
		params4.setMargins(0, ScreenUtils.dipToPx(this, 14), 0, ScreenUtils.dipToPx(this, 14));
		message.setLayoutParams(params4);
		message.setTextSize(18);
		message.setText("交易完成");

		root.addView(message);

		// Stored in a field because showSuccessDialog attaches its listener only after this method
		// returns.
		okButton = new Button(this);
		okButton.setId(View.generateViewId());
		LayoutParams params5 = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		params5.setMargins(ScreenUtils.dipToPx(this, 10), 0,ScreenUtils.dipToPx(this, 10),ScreenUtils.dipToPx(this, 20));
		params5.addRule(RelativeLayout.BELOW, message.getId());
		okButton.setLayoutParams(params5);
		okButton.setText("确定");
		okButton.setTextColor(Color.WHITE);
		okButton.setBackgroundColor(Color.parseColor("#55AAE2"));

		root.addView(okButton);

		return root;
	}

	/**
	 * 网络是否不可用
	 */
	public boolean isNetworkUnavailable() {
		// Reports unavailable only when there is no active network at all. A network that exists
		// but is not yet connected counts as available, because its connection state is never
		// checked.
		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = manager.getActiveNetworkInfo();
		if (null == network) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 弹出框切换支付账户
	 */
	public void changeAcct(View view) {
		// This local hides the successDialog field, so the prompt opened here is never stored on
		// the activity.
		Dialog successDialog = null;
		successDialog = new Dialog(this);
		View root = createChangeAcctView();
		successDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		successDialog.setContentView(root);
		successDialog.setCanceledOnTouchOutside(false);
		successDialog.show();

		// createChangeAcctView has just reassigned confirmView and cancelView, so these listeners
		// attach to the prompt now showing; each listener receives the dialog.
		confirmView.setOnClickListener(new ConfirmAccountListener(this,successDialog));
		cancelView.setOnClickListener(new CancelAccountListener(this,successDialog));
	}
	
	/**
	 * 关闭时返回支付结果
	 */
	@Override
	public void finish() {
		// The local result hides the field, hence this.result. For example, after
		// showSuccessDialog with memo and result still null, the string is
		// resultStatus={9000};memo={null};result={null}, because string concatenation turns null
		// into the text null.
		String result = "resultStatus={"+resultStatus+"};memo={"+memo+"};result={"+this.result+"}";
		//cache支付结果
		DeviceInfo.setPreference(context, "sevenPayResult", result);
		
		// The same string goes back to the caller under the extra sevenPayResult with result code
		// 36551. setResult has to come before super.finish for the caller to receive it.
		Intent intent = new Intent();
		intent.putExtra("sevenPayResult", result);
		setResult(36551, intent);
		super.finish();
	}

	/**
	 * Handles results from the screens this activity starts. Request and result code both 566235
	 * closes this activity; otherwise the pay_result extra decides between polling, a failure
	 * toast, or a cancel toast plus cancelTask.
	 */
	@Override
	/**
	 * 处理收银台及银联支付返回的结果
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Both codes must match. Any other combination falls through to the pay_result handling
		// below.
		if (requestCode == 566235 && resultCode == 566235) {
			finish();
		} else {
			if (null != data) {

				// Compared case-insensitively. A value other than success, fail or cancel, or a
				// null data Intent, leaves the screen unchanged.
				String str = data.getExtras().getString("pay_result");
				if (str.equalsIgnoreCase("success")) {
					// An indeterminate progress dialog with no title stays up while the result
					// query runs.
					progressDialog = ProgressDialog.show(context, "", "查询交易结果",true);

					// The counter is reset and a new Timer and task are created, since the old
					// task may already have been scheduled. The first run comes after 3000 ms and
					// then every 10000 ms.
					pollCount = 0;
					queryTimer = new Timer();
					queryResultTask = new HeartbeatTask(this);
					queryTimer.schedule(queryResultTask, 3000L, 10000L);
				} else if (str.equalsIgnoreCase("fail")) {
					// A failure toast is shown and nothing else is started.
					ToastUtil.showToast(context, "支付失败", null);
				} else if (str.equalsIgnoreCase("cancel")) {
					ToastUtil.showToast(context, "支付取消", null);
					// After the cancel toast, cancelTask runs on its own thread.
					new Thread(cancelTask).start();
				}
			}
		}

	}

	@Override
	public void onClick(View view) {

		// Sources are told apart by id. The back box and the pay-page views always exist once
		// createPayView has run.
		if (view.getId() == backLayout.getId()) {
			onBackPressed();
		} else if (view.getId() == balanceCheckBox.getId()) {
			// The two boxes act like radio buttons. Both branches force the tapped box back to
			// checked, so tapping a box that was already checked, which unchecks it, is undone,
			// and the other box and payMethod are set the same way either way.
			if (balanceCheckBox.isChecked()) {
				balanceCheckBox.setChecked(true);

				bankCheckBox.setChecked(false);
				payMethod = 0;
			} else {
				balanceCheckBox.setChecked(true);

				bankCheckBox.setChecked(false);
				payMethod = 0;
			}
		} else if (view.getId() == bankCheckBox.getId()) {
			// Mirror of the balance branch: a tap always leaves bank checked, balance unchecked
			// and payMethod at 1.
			if (bankCheckBox.isChecked()) {
				bankCheckBox.setChecked(true);
				
				balanceCheckBox.setChecked(false);
				payMethod = 1;
			} else {
				bankCheckBox.setChecked(true);
				
				balanceCheckBox.setChecked(false);
				payMethod = 1;
			}
		} else if (view.getId() == payButton.getId()) {
			//付款
			if (payMethod == 0) {
				// BigDecimal compareTo ignores scale and returns 1 only when the amount is larger.
				// With orderAmount 10.00 and balance 0.00 the result is 1 and the low-balance
				// toast shows; with 5.00 against 5.0 it is 0 and the password dialog opens.
				if ((new BigDecimal(orderAmount)).compareTo(new BigDecimal(balance))==1) 
					ToastUtil.showToast(getApplicationContext(), "余额不足，快去充值啦", null);
				else
					showPayPasswordDialog();
			} else if (payMethod == 1){
				// Bank-card payment skips the balance check and goes straight to the password
				// dialog.
				showPayPasswordDialog();
			}
		}else if (view.getId() == switchAcctView.getId()) {
			// Opens the account switch prompt; its buttons are handled by the listeners set in
			// changeAcct.
			changeAcct(view);
		}else if (view.getId() == rechargeView.getId()) {//立即充值
			// The recharge task is started only when an active network exists; otherwise a toast
			// tells the user there is no connection.
			if (this.isNetworkUnavailable()) {
				ToastUtil.showToast(getApplicationContext(), "网络无法连接", null);
			} else {
				new Thread(rechargeTask).start();
			}
		} else if (view.getId() == confirmView.getId()) {
		} else if (view.getId() == cancelView.getId()) {
		}
	}

	@SuppressLint({ "SetJavaScriptEnabled", "CutPasteId" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order can come from two places: the launching Intent, or, when orderId is null or
		// empty, the PayOrder JSON that a previous run saved under DXCFG_SEVENPAY_ORDER_JSON.
		super.onCreate(savedInstanceState);
		context = this;
		orderInfo = getIntent().getStringExtra("orderInfo");
		orderId = getIntent().getStringExtra("orderId");
		merchant = getIntent().getStringExtra("merchant");
		prodName = getIntent().getStringExtra("prodName");
		orderAmount = getIntent().getStringExtra("orderAmount");

		// Only orderId is checked. If it is present, the other four fields are taken from the
		// Intent even when some of them are missing.
		if (orderId == null || "".equals(orderId)) {

			String orderJson = DeviceInfo.getPreference(context,
					"DXCFG_SEVENPAY_ORDER_JSON");
			// fastjson maps the stored JSON back onto PayOrder, and all five fields are replaced
			// from it.
			PayOrder order = JSONObject.parseObject(orderJson, PayOrder.class);
			
			orderInfo = order.getOrderInfo();
			orderId = order.getOrderId();
			merchant = order.getMerchant();
			prodName = order.getProdName();
			orderAmount = order.getOrderAmount();
		}

		// The resolved order is always saved again, so a later launch without extras can rebuild
		// the same order from preferences.
		PayOrder payOrder = new PayOrder();

		payOrder.setOrderId(orderId);
		payOrder.setMerchant(merchant);
		payOrder.setOrderAmount(orderAmount);
		payOrder.setOrderInfo(orderInfo);
		payOrder.setProdName(prodName);

		DeviceInfo.setPreference(this, "DXCFG_SEVENPAY_ORDER_JSON",
				JSONObject.toJSONString(payOrder));

		// The pay page is built only after the order fields are settled, because createPayView
		// copies them into its views.
		setContentView(createPayView());

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// passwordInput exists only after the password dialog has been opened at least once, hence
		// the null check before release.
		if (passwordInput != null) {
			passwordInput.release();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// refreshTask starts on a fresh Thread at every resume, including the first one after
		// onCreate. The same Runnable instance is shared by all these threads.
		Thread t = new Thread(refreshTask);
		t.start();
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Gives press feedback. Pressing the pay button darkens both it and the recharge link;
		// releasing restores only the button's colour.
		if (view.getId() == payButton.getId()) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				payButton.setBackgroundColor(Color.parseColor("#009ACD"));
				rechargeView.setTextColor(Color.parseColor("#009ACD"));
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				payButton.setBackgroundColor(Color.parseColor("#55AAE2"));
			}
		} else if (view.getId() == rechargeView.getId()) {
			// The recharge link darkens on press and switches to a lighter blue on release.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				rechargeView.setTextColor(Color.parseColor("#009ACD"));
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				rechargeView.setTextColor(Color.parseColor("#55AAE2"));
			}
		}
		// Returning false leaves the event unconsumed, so the normal click handling still runs and
		// onClick still receives the tap.
		return false;
	}
}
