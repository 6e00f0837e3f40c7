/*
 * Lists coupons that can be exchanged for points, with paging by promotion id and pull-to-refresh
 * at both ends. The list, adapter, paging flag, pull mode and handler are static, so
 * getRedeemCreditsData, exchangeMethod and checkListsExchangeTicket can be called with only a
 * Context. onCreate builds the list and requests the first page. An exchange goes through a
 * confirm dialog and then a request whose callback receives the progress dialog and promotion id.
 * checkListsExchangeTicket updates the matching rows in place.
 */
package com.taltetec.parkingfs.ui.lottery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dratavik.parkingwelogic.bean.data.CouponBean;
import com.dratavik.parkingwelogic.bean.request.ParkingListBean;
import com.dratavik.parkingwelogic.logic.LogicEnum;
import com.dratavik.parkingwelogic.logic.LogicManager;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.adapter.CreditsExchangeAdapter;
import com.taltetec.parkingfs.ui.BaseActivity;
import com.taltetec.parkingfs.util.AppUpdateHelper;
import com.taltetec.parkingfs.util.SafeCodeUtil;
import com.taltetec.parkingfs.util.ToastUtils;
import com.taltetec.parkingfs.util.UtilDialog;

import java.util.ArrayList;

/**
 * 积分兑换列表
 */
@SuppressLint("NewApi")
public class CreditsExchange extends BaseActivity {

	/**
	 * Set to the newest instance in onCreate; because it is static, it stays referenced after that
	 * instance is gone.
	 */
	static Context context;

	@ViewInject(R.id.person_no_redeem_points_layout)
	static RelativeLayout no_data_to_display;
	@ViewInject(R.id.person_redeem_points_lv)
	static PullToRefreshListView person_redeem_points_lv;
	@ViewInject(R.id.app_loading_layout)
	static RelativeLayout app_loading_layout;
	@ViewInject(R.id.app_loading_iv)
	private static ImageView app_loading_iv;

	static CreditsExchangeAdapter exchangeAdapter = null;
	static ArrayList<String> exchange_ids = new ArrayList<String>();
	static ArrayList<CouponBean> listsExchangeTicket = new ArrayList<CouponBean>();

	/**
	 * Static paging state that every instance shares and that keeps its value after the activity
	 * closes.
	 */
	static String after_promotionid = "";
	static boolean isPullFromStart = false;
	/**
	 * Filled from resources in onCreate, after the first list request has already been sent.
	 */
	static String nomore = "";
	ListView actualListView = null;
	static Handler myHandler = new ExchangeListHandler();
	static PullToRefreshBase.Mode CurrentMode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = CreditsExchange.this;
		setContentView(R.layout.credits_exchange);
		initView();
		// An empty id asks the server for the first page.
		getRedeemCreditsData(CreditsExchange.this, "");
		nomore = getResources().getString(R.string.no_more);
	}

	private void initView() {
		setTopTitle(getString(R.string.center_score_exchange));
		top_right_tv.setText(getString(R.string.center_prize));
		top_right_tv.setVisibility(View.VISIBLE);

		person_redeem_points_lv.setMode(PullToRefreshBase.Mode.BOTH);
		person_redeem_points_lv
				.setOnRefreshListener(new ExchangeRefreshListener(this));
		actualListView = (ListView) person_redeem_points_lv
				.getRefreshableView();
		exchangeAdapter = new CreditsExchangeAdapter(listsExchangeTicket, this);
		actualListView.setAdapter(exchangeAdapter);
		LogUtils.i("刷新完成设置数据");
		AnimationDrawable rocketAnimation = (AnimationDrawable) app_loading_iv
				.getBackground();
		rocketAnimation.start();
	}
	
	// 更新列表中对应优惠券的剩余数量及是否可兑换
	public static void checkListsExchangeTicket(String PromotionId,
			Boolean canExchange) {
		// Walks the whole list. For each coupon whose promotion id matches, it lowers the count by
		// one, sets canExchange and refreshes the adapter, so a count of "3" becomes "2".
		// Duplicate ids are each decremented, and the count must be an integer string or parseInt
		// throws.
		for (int i = 0; i < listsExchangeTicket.size(); i++) {
			CouponBean couponsScoreinfo = listsExchangeTicket.get(i);
			if (couponsScoreinfo.getPromotionid().equals(PromotionId)) {
				int num = Integer.parseInt(couponsScoreinfo.getCurrentNum()) - 1;
				couponsScoreinfo.setCurrentNum(num + "");
				LogUtils.v("是否可兑换：" + canExchange);
				couponsScoreinfo.setCanExchange(canExchange);
				exchangeAdapter.setCoupons(listsExchangeTicket);
				exchangeAdapter.notifyDataSetChanged();
			}
		}

	}

	/** 点击兑换按钮弹框 */
	public static void showExchangeDialog(Context context, String promoOptionId) {
		// The confirm dialog's callback receives the context and promotion id, and touching
		// outside the dialog cancels it.
		UtilDialog subDialog = new UtilDialog(context, R.style.setdialog,
				new ExchangeConfirmCallback(
						context,promoOptionId));
		subDialog.setBodyText("确定要兑换吗?", 0);
		subDialog.hideTitleLine();
		subDialog.setTitleText("温馨提示", 0);
		subDialog.addColoredButtons(new String[] { "确定", "取消" }, new int[] {
				R.color.green, R.color.green });
		subDialog.setCanceledOutside(true);
		subDialog.show();
	}
	
	/**
	 * Shows a progress dialog and then sends the exchange request. mContext must be an Activity
	 * because it is cast for ExchangeResultCallback, which also receives the dialog and the
	 * promotion id.
	 */
	static void exchangeMethod(Context mContext, String promotionID) {
		ProgressDialog exchangeDialog = new ProgressDialog(mContext);
		exchangeDialog.setMessage("兑换中...");
		exchangeDialog.show();
		ParkingListBean washRequest = new ParkingListBean();
		String userID = PrefsUtils.getPrefs(PrefsFile.INIT).getString(
				"userID", "");
		// 根据用户ID和加密密钥获得安全码
		String code = SafeCodeUtil.encode(PrefsUtils
				.getPrefs(PrefsFile.INIT).getString("userID", "")
				+ "COUPON_EXCHANGE_SALT_PLACEHOLDER");
		LogUtils.v("userid: " + userID + " id: "
				+ promotionID);
		washRequest.setUserid(userID);
		washRequest.setCode(code);
		washRequest.setPromotionid(promotionID);
		LogicManager.getInstance().sendWithHandler(
				LogicEnum.CouponExchange.setRequestData(washRequest),
				new ExchangeResultCallback(
						(Activity) mContext, exchangeDialog,
						promotionID));
	}

	
	@Override
	protected void hasNoNetwork() {
		// Shows the no-network toast only when no connection is available.
		if(!AppUpdateHelper.isNetworkAvailable(this)){
		ToastUtils.showToast(getResources().getString(R.string.no_network), this);
		}
	}

	@Override
	protected void top_right_onClick() {
		// Runs the base handling first, then opens the prize screen.
		super.top_right_onClick();
		CreditsExchange.this.startActivity(new Intent(CreditsExchange.this,
				PrizeActivity.class));
	}

	/**
	 * Requests a page of the exchange list. An empty id asks for the first page. With an id,
	 * PULL_FROM_START also reloads from the start without sending the id, and any other mode sends
	 * it as after_promotionid to get the following page. CurrentMode must be set before a
	 * non-empty id is passed, and context must be an Activity for the callback cast.
	 */
	public static void getRedeemCreditsData(Context context,
			String after_exchange_id) {
		ParkingListBean washlistRequest = new ParkingListBean();
		String userID = PrefsUtils.getPrefs(PrefsFile.INIT).getString(
				"userID", "");
		washlistRequest.setUserid(userID);
		// 根据用户ID和加密密钥获得安全码
		String code = SafeCodeUtil.encode(userID + "COUPON_LIST_SALT_PLACEHOLDER");
		washlistRequest.setCode(code);

		LogUtils.v("after_promotionid：----" + after_exchange_id);
		if (!"".equals(after_exchange_id)) {
			if (CurrentMode
					.compareTo(PullToRefreshBase.Mode.PULL_FROM_START) == 0) {
				isPullFromStart = true;
				LogUtils.v("-----------after_promotionid：" + after_exchange_id);

			} else {
				isPullFromStart = false;
				washlistRequest.setAfter_promotionid(after_exchange_id);
				LogUtils.v("------else-----+after_promotionid：" + after_exchange_id);
			}

		} else {
			isPullFromStart = true;
		}
		LogicManager.getInstance().sendWithHandler(
				LogicEnum.CouponList.setRequestData(washlistRequest),
				new CouponListCallback(
						(Activity) context));
	}

}
