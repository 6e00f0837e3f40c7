/*
 * Shows one coupon from the find-car coupon list and lets the user claim it. On each resume,
 * loadData looks up the coupon by the intent's promotion id in FindCarYFMsg's shared static list
 * and posts a code to DetailHandler, which fills the views on the main thread. A claim goes from
 * the button to the confirm dialog, then ExchangeConfirmListener, doExchange and the server
 * callback, and ends in message 3. Its handler writes the new count and state back into the shared
 * list and shows the success dialog. The package-private fields are the state that those helper
 * classes read.
 */
package com.taltetec.parkingfs.ui.findcar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;
import com.dratavik.parkingwelogic.bean.data.CarFoundCouponBean;
import com.dratavik.parkingwelogic.bean.request.LocatecarCouponBean;
import com.dratavik.parkingwelogic.bean.response.LocatecarCouponRespBean;
import com.dratavik.parkingwelogic.logic.LogicCallback;
import com.dratavik.parkingwelogic.logic.LogicEnum;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.server.LogicListenerRegistry;
import com.taltetec.parkingfs.util.ToastUtils;

public class CouponDetailActivity extends Activity {
	TextView titleView;
	TextView detailInfoView;
	private ImageView backButton;
	String detailHtml = "";
	private TextView exchangeButton;
	String promotionId = "";// 优惠卷编号
	private ImageView iconView;
	String couponTitle = "";
	private RelativeLayout exchangeLayout;
	private String pendingText = "";
	String currentNum = "";
	/**
	 * Claim state from the intent: "1" claimable, "2" claimed, "3" none left; doExchange sets "2"
	 * after a successful claim.
	 */
	String gotState = "";

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.findcar_coupon_detail);
		initViews();
	}
	
	/**
	 * Set in a field initializer, so the listener exists before onCreate wires it to the back and
	 * exchange views.
	 */
	View.OnClickListener clickListener = new DetailClickListener(this);
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		// The back key cancels any toast still showing before finishing; returning true stops the
		// default back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ToastUtils.cancel();
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, keyEvent);
	}

	public void onLowMemory() {
		super.onLowMemory();
		System.gc();
	}

	private void initViews() {
		Intent intent = getIntent();
		// Both extras may be null; the equals checks below then match no state and the button
		// keeps its layout look.
		promotionId = intent.getStringExtra("promotionid");
		gotState = intent.getStringExtra("got");
		backButton = (ImageView) findViewById(R.id.qr_layout_back_iv);
		backButton.setOnClickListener(clickListener);
		titleView = (TextView) findViewById(R.id.qr_title);
		titleView.setText("优惠劵详情");
		detailInfoView = (TextView) findViewById(R.id.wash_detail_info);
		exchangeButton = (TextView) findViewById(R.id.wash_exchange);
		exchangeButton.setOnClickListener(clickListener);
		iconView = (ImageView) findViewById(R.id.person_wash_detial_icon);
		exchangeLayout = (RelativeLayout) findViewById(R.id.wash_exchange_layout);
		if ("1".equals(gotState)) {
			exchangeButton.setText("立即领取");
			exchangeButton.setEnabled(true);
			exchangeButton.setBackgroundResource(R.drawable.person_exchange_detail);
		}
		if ("2".equals(gotState)) {
			exchangeButton.setText("已领取");
			exchangeButton.setEnabled(false);
			exchangeButton.setBackgroundResource(R.drawable.person_exchange_detail_enable);
		}
		if ("3".equals(gotState)) {
			exchangeButton.setText("领完");
			exchangeButton.setEnabled(false);
			exchangeButton.setBackgroundResource(R.drawable.person_exchange_detail_enable);
		}

	}

	/**
	 * The coupon is one of the find-car coupon list: its title and text come from there.
	 */
	private void loadData() {
		for (CarFoundCouponBean coupon : FindCarYFMsg.listsCoupon) {
			// Only the first coupon with a matching id is used; a null promotionId matches nothing
			// and ends in message 2, the failure toast.
			if (coupon.getId().equals(promotionId)) {
				couponTitle = coupon.getTitle();
				// Example: comments "A" with dates "S" and "E" give "A<br/>有效期：S至E", which the
				// handler renders with Html.fromHtml.
				detailHtml = coupon.getComments() + "<br/>有效期：" + coupon.getStartDate() + "至" + coupon.getEndDate();
				currentNum = coupon.getCurrentNum();
				handler.sendEmptyMessage(1);
				return;
			}
		}
		handler.sendEmptyMessage(2);
	}

	/**
	 * Built on the thread that creates the activity, the main thread, so its messages may touch
	 * views.
	 */
	private Handler handler = new DetailHandler(this);

	final void doExchange(Context context, String promotionId) {
		LocatecarCouponBean bean = new LocatecarCouponBean();
		// A null or non-numeric promotionId makes parseInt throw NumberFormatException before any
		// request is sent.
		bean.setCoupon_id(Integer.parseInt(promotionId));
		bean.setUser_id(PrefsUtils.getPrefs(PrefsFile.INIT).getString("userID", ""));
		LogicListenerRegistry.register(LogicEnum.LocatecarCoupon.setRequestData(bean),
				new LogicCallback<LocatecarCouponRespBean>() {
					@Override
					public void onSuccess(LocatecarCouponRespBean response) {
						// Only status 0 together with got 1 counts as claimed; currentNum and
						// gotState are set before message 3 because the handler reads them.
						if (response.getStatus() == 0 && response.getGot() == 1) {
							currentNum = response.getCurrentNum() + "";
							gotState = "2";
							handler.sendEmptyMessage(3);
						} else {
							handler.sendEmptyMessage(2);
						}
					}

					@Override
					public void onError(int code, String message) {
						super.onError(code, message);
						handler.sendEmptyMessage(2);
					}
				});
	}

	final void updateDetailView() {
	}

	public void showExchangeConfirm(final Context context, final String promotionId) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setTitle("领取");
		// Confirming reaches doExchange through ExchangeConfirmListener; cancelling only
		// dismisses.
		dialog.setMessage("确定要领取吗?").setPositiveButton("确定", new ExchangeConfirmListener(this, context, promotionId))
				.setNegativeButton("取消", new CancelDismissListener(this));
		AlertDialog alert = dialog.create();
		alert.show();
	}

	public void showExchangeSuccess(final Context context, String couponName) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setTitle("领取成功");
		dialog.setMessage("尊敬的用户，您已成功领取" + couponName + "优惠券，请在个人中心的优惠券中进行查看。")
				.setPositiveButton("确定", new SuccessDismissListener(this)).setNegativeButton("查看", new ViewCenterListener(this));
		AlertDialog alert = dialog.create();
		alert.show();
	}

	private void refreshView() {
	}

	protected void onPause() {
		super.onPause();
		// Pauses the push and analytics libraries, paired with the resume calls in onResume.
		JPushInterface.onPause(this);
		MobclickAgent.onPause(this);
	}

	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
		MobclickAgent.onResume(this);
		// Reloads on every resume, so the view picks up changes made to the shared list while this
		// screen was away.
		loadData();
		refreshView();
	}
}
