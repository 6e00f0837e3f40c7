/*
 * Shows one coupon's detail and lets the user exchange for it. initView reads the image link,
 * promotion id, price, title, remaining count and exchangeability from the starting intent.
 * onResume then requests the detail from the server and re-applies the button rule. A press on the
 * exchange button opens a confirm dialog whose listener is given this activity. exchangeMethod
 * sends the exchange request together with a progress dialog that the result handler receives, and
 * showExchangeResultDialog offers the success message.
 */
package com.taltetec.parkingfs.ui.lottery;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapCommonUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dratavik.parkingwelogic.bean.request.ParkingListBean;
import com.dratavik.parkingwelogic.image.ImageLoader;
import com.dratavik.parkingwelogic.logic.LogicEnum;
import com.dratavik.parkingwelogic.logic.LogicManager;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.BaseActivity;
import com.taltetec.parkingfs.util.AppUpdateHelper;
import com.taltetec.parkingfs.util.SafeCodeUtil;
import com.taltetec.parkingfs.util.ToastUtils;
import com.taltetec.parkingfs.util.UtilDialog;

/**
 * 优惠券详情界面
 */
public class CreditsDetailActivity extends BaseActivity {

	@ViewInject(R.id.base_top_title_tv)
	private TextView title;

	String commentsHtml = "";
	String promotionid = "";
	String picLarge = "";
	String httpPicString = "";
	@ViewInject(R.id.wash_exchange)
	private TextView wash_exchange;

	/**
	 * Allows exchange by default when the intent does not say otherwise. Together with currentNum,
	 * it decides whether the exchange button is shown and whether it reacts.
	 */
	Boolean canExchange = true;
	/**
	 * Remaining count taken from the intent. It stays 0 when the extra is absent, and that hides
	 * the exchange button.
	 */
	int currentNum = 0;

	BitmapUtils bitmapUtils = null;
	Handler myHandler = new CreditsDetailHandler(this);

	@ViewInject(R.id.person_wash_detial_icon)
	private ImageView person_wash_detial_icon;

	@ViewInject(R.id.prize_detail_title)
	private TextView prize_detail_title;

	@ViewInject(R.id.prize_detail_yuan)
	private TextView prize_detail_yuan;

	@ViewInject(R.id.wash_detail_info)
	WebView wash_detail_info;

	@ViewInject(R.id.wash_exchange_layout)
	RelativeLayout wash_exchange_layout;

	@ViewInject(R.id.base_top_left_iv)
	private ImageView backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_redeem_points_detail);
		bitmapUtils = ImageLoader.getInstance(this)
				.getBitmapUtils();
		initView();
	}

	/**
	 * Callback for the large image load, built with this activity and used by getBgImage.
	 */
	BitmapLoadCallBack<ImageView> callBack = new CreditsImageLoadCallback(
			this);

	private void initView() {
		title.setText(R.string.center_coupon_detail);
		// 传递过来的图片的链接
		httpPicString = getIntent().getStringExtra("httpPicString");
		promotionid = getIntent().getStringExtra("promotionid");
		canExchange = getIntent().getBooleanExtra("canExchange", true);
		prize_detail_yuan.setText(getIntent().getStringExtra("currentPrice"));
		prize_detail_title.setText(getIntent().getStringExtra("currentTitle"));
		// The count arrives as a string. It is parsed only when present, and a non-numeric value
		// makes parseInt throw.
		if (getIntent().getStringExtra("currentNum") != null) {
			currentNum = Integer.parseInt(getIntent().getStringExtra(
					"currentNum"));
		}
		isCanOnclick();
		wash_detail_info.setBackgroundColor(getResources().getColor(R.color.transparent));
	}

	/**
	 * Styles the exchange layout as a rounded button when currentNum is above 0 and canExchange is
	 * true. Otherwise the layout is removed with GONE. It is called from initView and again on
	 * every resume.
	 */
	final void isCanOnclick() {
		
		LogUtils.v("执行了isCanOnclick()方法~"+currentNum);
		if (currentNum > 0 && canExchange) {
			wash_exchange_layout.setBackgroundResource(R.drawable.circular_bead);
		} else {
			wash_exchange_layout.setVisibility(View.GONE);
		}
	}

	@OnClick({ R.id.wash_exchange })
	private void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.wash_exchange:
			// The same rule is checked again on click, so a press does nothing once the count is 0
			// or exchange is not allowed.
			if (currentNum > 0 && canExchange) {
				showExchangeDialog(CreditsDetailActivity.this, promotionid);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Requests the detail again on every resume, not only on creation.
		getWashDetailData();
		isCanOnclick();
	}

	/**
	 * Shows picLarge in the icon view, decoded as RGB_565 (2 bytes per pixel instead of 4) and
	 * capped at the screen size to limit memory. Any exception while setting up the load is
	 * printed and ignored.
	 */
	final void getBgImage() {
		try {
			BitmapDisplayConfig config = new BitmapDisplayConfig();
			config.setBitmapConfig(Bitmap.Config.RGB_565);
			config.setBitmapMaxSize(BitmapCommonUtils.getScreenSize(getApplicationContext()));
			bitmapUtils.display(person_wash_detial_icon, picLarge, config,
					callBack);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	
	/**
	 * Sends the user ID, the promotion id and a code derived from the user ID to the detail
	 * endpoint. The reply goes to CreditsDetailCallback, which is given this activity.
	 */
	private void getWashDetailData() {
		ParkingListBean washlistRequest = new ParkingListBean();
		String userID = PrefsUtils.getPrefs(PrefsFile.INIT).getString(
				"userID", "");
		washlistRequest.setUserid(userID);
		LogUtils.v("promotionid： " + promotionid);
		LogUtils.v("userID： " + userID);
		washlistRequest.setPromotionid(promotionid);
		// 根据用户ID和加密密钥获得安全码
		String code = SafeCodeUtil.encode(userID + "COUPON_DETAIL_SALT_PLACEHOLDER");
		washlistRequest.setCode(code);
		LogUtils.v("userid: " + userID + " promotionid: "
				+ promotionid);
		LogicManager.getInstance().sendWithHandler(
				LogicEnum.CouponDetails.setRequestData(washlistRequest),
				new CreditsDetailCallback(CreditsDetailActivity.this,
						CreditsDetailActivity.this));
	}

	/** 点击兑换按钮弹框 */
	public void showExchangeDialog(Context context, String PromotionId) {
		// The confirm dialog's option listener carries the promotion id, and touching outside the
		// dialog cancels it.
		UtilDialog subDialog = new UtilDialog(context, R.style.setdialog,
				new ExchangeOptionListener(this, context, PromotionId));
		subDialog.setBodyText("确定要兑换吗?", 0);
		subDialog.hideTitleLine();
		subDialog.setTitleText("温馨提示", 0);
		subDialog.addColoredButtons(new String[] { "确定", "取消" }, new int[] {
				R.color.green, R.color.green });
		subDialog.setCanceledOutside(true);
		subDialog.show();
	}

	final void exchangeMethod(Context mContext, String promotionID) {
		// Without a network, only a toast is shown and no request is sent.
		if (AppUpdateHelper.isNetworkAvailable(this)) {
			// This progress dialog is passed to ExchangeResultHandler; nothing in this method
			// dismisses it.
			final ProgressDialog dialog = ProgressDialog.show(mContext, "领取",
					"领取中...");
			ParkingListBean washRequest = new ParkingListBean();
			String userID = PrefsUtils.getPrefs(PrefsFile.INIT).getString(
					"userID", "");
			// 根据用户ID和加密密钥获得安全码
			String code = SafeCodeUtil.encode(userID + "COUPON_EXCHANGE_SALT_PLACEHOLDER");
			washRequest.setUserid(userID);
			washRequest.setCode(code);
			washRequest.setPromotionid(promotionID);
			LogicManager.getInstance().sendWithHandler(
					LogicEnum.CouponExchange.setRequestData(washRequest),
					new ExchangeResultHandler(this, this, dialog));

		} else {
			ToastUtils.showToast(
					this.getResources().getString(R.string.no_network), this);
		}
	}

	/** 得到兑换结果弹框 */
	public void showExchangeResultDialog(Context mContext) {
		// Success dialog with two buttons, OK and View; CreditsOptionListener handles the presses.
		UtilDialog subDialog = new UtilDialog(mContext, R.style.setdialog,
				new CreditsOptionListener(this));
		subDialog.setBodyText(
				"尊敬的用户，您已成功领取优惠券，请在个人中心的优惠券中进行查看。", 0);
		subDialog.hideTitleLine();
		subDialog.setTitleText("温馨提示", 0);
		subDialog.addColoredButtons(new String[] { "确定", "查看" }, new int[] {
				R.color.green, R.color.green });
		subDialog.setCanceledOutside(true);
		subDialog.show();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back cancels any visible toast and finishes the activity, returning true so the key is
		// consumed here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ToastUtils.cancel();
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

}
