/*
 * Shows one prize's details and lets the user claim it. The intent supplies the ids, title, price
 * and statuses. Each resume requests the details and checks the claim state again. A claim sends a
 * TakePrize request, either from the status button or at once for class "1" prizes. Images go
 * through bitmapUtils with the callback created alongside the handler.
 */
package com.taltetec.parkingfs.ui.lottery;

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
import com.dratavik.parkingwelogic.bean.request.PrizeTakeBean;
import com.dratavik.parkingwelogic.image.ImageLoader;
import com.dratavik.parkingwelogic.logic.LogicEnum;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.server.LogicListenerRegistry;
import com.taltetec.parkingfs.ui.BaseActivity;
import com.taltetec.parkingfs.util.SafeCodeUtil;
import com.taltetec.parkingfs.util.ToastUtils;

public class PrizeDetailActivity extends BaseActivity {
	@ViewInject(R.id.wash_detail_info)
	WebView wash_detail_info;
	@ViewInject(R.id.base_top_left_iv)
	private ImageView backButton;
	@ViewInject(R.id.person_wash_detial_icon)
	private ImageView person_wash_detial_icon;
	@ViewInject(R.id.prize_detail_title)
	private TextView prize_detail_title;
	@ViewInject(R.id.prize_detail_yuan)
	private TextView prize_detail_yuan;
	@ViewInject(R.id.base_top_title_tv)
	private TextView title;
	@ViewInject(R.id.prize_detail_rl_take_status)
	RelativeLayout prize_detail_rl_take_status;
	@ViewInject(R.id.prize_detail_tv_take_status)
	private TextView prize_detail_tv_take_status;

	/**
	 * picLarge is the image source that getBgImage passes to bitmapUtils.
	 */
	String commentsHtml = "", picLarge = "";
	String httpPicString = "";
	private String promotionid = "", takeStatus = "", couponStatus = "", classId = "";

	BitmapUtils bitmapUtils = null;

	Handler myHandler = new PrizeDetailHandler(this);

	BitmapLoadCallBack<ImageView> callBack = new PrizeImageLoadCallback(
			this);

	/**
	 * Decodes as RGB_565, which uses two bytes per pixel and no alpha, and caps the size at the
	 * screen size. Any failure is printed and the image view is left as it was.
	 */
	final void getBgImage() {
		try {
			BitmapDisplayConfig config = new BitmapDisplayConfig();
			config.setBitmapConfig(Bitmap.Config.RGB_565);
			config.setBitmapMaxSize(BitmapCommonUtils
					.getScreenSize(getApplicationContext()));
			bitmapUtils.display(person_wash_detial_icon, picLarge, config,
					callBack);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The claim's safecode is built from the prize id joined to a fixed string, not from the user
	 * id as in the detail request.
	 */
	private void getPrize() {
		PrizeTakeBean bean = new PrizeTakeBean();
		String userid = PrefsUtils.getPrefs(PrefsFile.INIT).getString(
				"userID", "");
		String safeCode = SafeCodeUtil.encode(promotionid
				+ "YOUR_PRIZE_TAKE_SALT");
		bean.setUserid(userid);
		bean.setMycouponid(promotionid);
		bean.setSafecode(safeCode);
		LogUtils.i("userid：" + userid + "，优惠劵ID：" + promotionid);
		LogicListenerRegistry.register(
				LogicEnum.TakePrize.setRequestData(bean),
				new PrizeTakeCallback(PrizeDetailActivity.this,
						PrizeDetailActivity.this));
	}

	final void getPrizeDetail() {
		ParkingListBean bean = new ParkingListBean();
		String userid = PrefsUtils.getPrefs(PrefsFile.INIT).getString(
				"userID", "");
		bean.setUserid(userid);
		// promotionid comes straight from the intent and is null if that extra was not supplied.
		bean.setId(promotionid);
		bean.setCode(SafeCodeUtil.encode(userid + "YOUR_PRIZE_DETAIL_SALT"));
		LogicListenerRegistry.register(
				LogicEnum.CouponMydetails.setRequestData(bean),
				new PrizeDetailCallback(this, this));
	}

	private void initView() {
		wash_detail_info
				.setBackgroundColor(getResources().getColor(
						android.R.color.transparent));
		// getBgImage uses bitmapUtils, which is set only here.
		bitmapUtils = ImageLoader.getInstance(this).getBitmapUtils();
		title.setText(R.string.prize_detail);
		// getStringExtra returns null for a missing extra. The constant-first equals checks in
		// showTakeStatus then match nothing instead of throwing.
		classId = getIntent().getStringExtra("classid");
		httpPicString = getIntent().getStringExtra("httpPicString");
		promotionid = getIntent().getStringExtra("promotionid");
		takeStatus = getIntent().getStringExtra("takestatus");
		couponStatus = getIntent().getStringExtra("couponstatus");
		prize_detail_yuan.setText(getIntent().getStringExtra(
				"price"));
		prize_detail_title.setText(getIntent().getStringExtra(
				"title"));
		showTakeStatus();
		LogUtils.i("奖品详情--classID：" + classId + "，图片路径：" + httpPicString
				+ "奖品ID：" + promotionid + "，领取状态：" + takeStatus);
	}

	/**
	 * xUtils binds this method to the take-status view's click, and the switch reacts only to that
	 * id.
	 */
	@OnClick({ R.id.prize_detail_tv_take_status })
	private void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.prize_detail_tv_take_status:
			getPrize();
			break;
		default:
			break;
		}
	}

	/**
	 * Class "0" shows the claim button only when takeStatus is "0" and couponStatus is "1", and
	 * hides it otherwise. Class "1" sends the claim at once under the same condition, without a
	 * button. Class "2" hides the button. Any other class leaves visibility unchanged.
	 */
	private void showTakeStatus() {
		if ("0".equals(classId)) {
			if ("0".equals(takeStatus) && "1".equals(couponStatus)) {
				prize_detail_rl_take_status.setVisibility(View.VISIBLE);
				prize_detail_tv_take_status.setText("领取");
			} else {
				prize_detail_rl_take_status.setVisibility(View.GONE);
			}
		} else if ("1".equals(classId)) {
			if ("0".equals(takeStatus) && "1".equals(couponStatus)) {
				// onCreate and onResume both call this method, so the prize is marked as claimed
				// when the claim is sent, and it is sent once.
				takeStatus = "1";
				getPrize();
			}
		} else if ("2".equals(classId)) {
			prize_detail_rl_take_status.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.prize_detail_activity);
		initView();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back cancels any toast still showing, finishes the screen and consumes the key. Other
		// keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ToastUtils.cancel();
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Details are fetched again on every resume, including when the user returns from another
		// screen.
		getPrizeDetail();
		showTakeStatus();
	}
}
