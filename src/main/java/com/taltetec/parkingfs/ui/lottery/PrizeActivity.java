/*
 * Shows the user's prizes on two swipeable pages, valid and invalid, each a pull-to-refresh list
 * with its own coupon request. onCreate builds the pages and adapters. Each onResume requests both
 * lists with the stored paging ids, and the callbacks and myHandler then update the shared lists
 * and views. The ViewPager drives the tab bar through PageChangeListener.
 */
package com.taltetec.parkingfs.ui.lottery;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dratavik.parkingwelogic.bean.data.CouponBean;
import com.dratavik.parkingwelogic.bean.request.ParkingListBean;
import com.dratavik.parkingwelogic.image.ImageLoader;
import com.dratavik.parkingwelogic.logic.LogicEnum;
import com.dratavik.parkingwelogic.logic.LogicManager;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.adapter.CouponListAdapter;
import com.taltetec.parkingfs.adapter.InvalidCouponAdapter;
import com.taltetec.parkingfs.adapter.ViewListPagerAdapter;
import com.taltetec.parkingfs.ui.BaseActivity;
import com.taltetec.parkingfs.util.AppUpdateHelper;
import com.taltetec.parkingfs.util.SafeCodeUtil;
import com.taltetec.parkingfs.util.TabBarHelper;
import com.taltetec.parkingfs.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class PrizeActivity extends BaseActivity {
	@ViewInject(R.id.coupon_viewpager)
	ViewPager coupon_viewpager = null;
	@ViewInject(R.id.base_top_title_tv)
	private TextView title;
	// 第二个listview
	PullToRefreshListView exchange_view2_lv = null;
	// 第一个无交易记录背景
	RelativeLayout person_no_exchange_layout1, person_no_exchange_layout2;
	// 第一个listView列表适配器数据源
	CouponListAdapter exchangeAdapter = null;
	/**
	 * Paging cursors for the two lists. An empty value makes the next request start from the first
	 * page.
	 */
	String after_id = "", inValid_id = "";
	InvalidCouponAdapter adapter = null;
	private Context mContext;
	TabBarHelper choose;
	// 第一个listView
	PullToRefreshListView exchange_view1_lv;
	// 有效优惠券信息数组
	ArrayList<CouponBean> listsValidScoreinfo = new ArrayList<CouponBean>();
	// 无效优惠券信息数组
	ArrayList<CouponBean> listsInvalidScoreinfo = new ArrayList<CouponBean>();
	private View view1;
	private List<View> views = null;
	private View view2;
	private String titles[] = { "有效奖品", "无效奖品" };

	/**
	 * These record whether the last request for each list started from the first page (true) or
	 * continued after a cursor (false). CurrentMode and isValidMode hold the pull direction
	 * checked when a cursor is set.
	 */
	boolean isPullFromStart = false, isInvalidPullFromStart = false;
	// 获取listView当前刷新状态
	Mode CurrentMode, isValidMode;

	/**
	 * Chooses the page to request. With no cursor, or a cursor plus a pull from the start, the
	 * request asks for the first page without after_id. With a cursor and any other pull, the
	 * cursor is sent as after_id. For example, "12" with PULL_FROM_END sends after_id 12 and
	 * clears isPullFromStart.
	 */
	final void getValidCoupon(String afterID, boolean isLoadMore) {
		LogUtils.i("请求有效优惠券!");
		ParkingListBean bean = new ParkingListBean();
		String userid = PrefsUtils.getPrefs(PrefsFile.INIT).getString(
				"userID", "");
		if (!"".equals(afterID)) {
			if (CurrentMode.compareTo(Mode.PULL_FROM_START) == 0) {
				isPullFromStart = true;
			} else {
				bean.setAfter_id(afterID);
				isPullFromStart = false;
			}
		} else {
			isPullFromStart = true;
		}
		bean.setUserid(userid);
		// Status "1" asks for valid coupons. The invalid request sends "2" to the same endpoint.
		bean.setCoupon_status("1");
		// The code is SafeCodeUtil.encode of the user id joined to a fixed string. A missing
		// userID preference gives an empty id in both the bean and the code.
		bean.setCode(SafeCodeUtil.encode(userid + "YOUR_COUPON_SALT"));
		// isLoadMore goes to the callback unchanged; this method only uses the cursor and the pull
		// mode to pick the page.
		LogicManager.getInstance().sendWithHandler(
				LogicEnum.CouponMycoupons.setRequestData(bean),
				new ValidCouponsCallback(this, this, isLoadMore));
	}

	// 请求无效优惠券
	final void getInValidCoupon(String inValidID, boolean isLoadMore) {
		// Same page selection as getValidCoupon, but it reads isValidMode and records the result
		// in isInvalidPullFromStart.
		LogUtils.i("请求无效优惠券!");
		ParkingListBean bean = new ParkingListBean();
		String userid = PrefsUtils.getPrefs(PrefsFile.INIT).getString(
				"userID", "");
		if (!"".equals(inValidID)) {
			if (isValidMode.compareTo(Mode.PULL_FROM_START) == 0) {
				isInvalidPullFromStart = true;
			} else {
				bean.setAfter_id(inValidID);
				isInvalidPullFromStart = false;
			}
		} else {
			isInvalidPullFromStart = true;
		}
		bean.setCoupon_status("2");
		bean.setUserid(userid);
		bean.setCode(SafeCodeUtil.encode(userid + "YOUR_COUPON_SALT"));
		LogicManager.getInstance().sendWithHandler(
				LogicEnum.CouponMycoupons.setRequestData(bean),
				new InvalidCouponsCallback(this, this, isLoadMore));
	}

	private void initView() {
		mContext = this;
		title.setText(R.string.center_prize);
		choose = new TabBarHelper(
				PrizeActivity.this, titles, null,
				new PrizeTabSelectListener(PrizeActivity.this));
		views = new ArrayList<View>();
		LayoutInflater inflate = getLayoutInflater();
		view1 = inflate.inflate(R.layout.exchange_view1, null);
		view2 = inflate.inflate(R.layout.exchange_view2, null);
		exchange_view1_lv = (PullToRefreshListView) view1
				.findViewById(R.id.exchange_view1_lv);
		// BOTH allows each list to be pulled from either end.
		exchange_view1_lv.setMode(Mode.BOTH);
		// 加载图片
		BitmapUtils bitmapUtils = ImageLoader.getInstance(
				getApplicationContext()).getBitmapUtils();
		// Image loading keeps running during ordinary scrolling and pauses only during flings.
		PauseOnScrollListener listener = new PauseOnScrollListener(
				bitmapUtils, false, true);
		exchange_view1_lv.setOnScrollListener(listener);
		exchange_view1_lv
				.setOnRefreshListener(new ValidCouponLoadMoreListener(this));
		exchange_view2_lv = (PullToRefreshListView) view2
				.findViewById(R.id.exchange_view2_lv);
		exchange_view2_lv.setVisibility(View.VISIBLE);
		exchange_view2_lv.setMode(Mode.BOTH);
		/** 滚动时加载图片 **/
		PauseOnScrollListener listener2 = new PauseOnScrollListener(
				bitmapUtils, false, true);
		exchange_view2_lv.setOnScrollListener(listener2);
		exchange_view2_lv
				.setOnRefreshListener(new InvalidCouponLoadMoreListener(this));
		ListView actualV1 = (ListView) exchange_view1_lv.getRefreshableView();
		ListView actualV2 = (ListView) exchange_view2_lv.getRefreshableView();
		person_no_exchange_layout1 = (RelativeLayout) view1
				.findViewById(R.id.person_no_exchange_layout1);
		person_no_exchange_layout2 = (RelativeLayout) view2
				.findViewById(R.id.person_no_exchange_layout2);
		// Each adapter wraps the activity's own list object, so changes to that list show up after
		// notifyDataSetChanged.
		exchangeAdapter = new CouponListAdapter(listsValidScoreinfo,
				getApplicationContext());
		actualV1.setAdapter(exchangeAdapter);
		adapter = new InvalidCouponAdapter(listsInvalidScoreinfo,
				getApplicationContext());
		actualV2.setAdapter(adapter);
		exchange_view1_lv
				.setOnItemClickListener(new ValidCouponItemClickListener(this));
		exchange_view2_lv
				.setOnItemClickListener(new InvalidCouponItemClickListener(this));

		// The loading overlay exists only in the first page. Its frame animation starts here and
		// keeps running while the layout is visible.
		app_loading_layout = (RelativeLayout) view1
				.findViewById(R.id.app_loading_layout);
		app_loading_iv = (ImageView) view1
				.findViewById(R.id.app_loading_iv);
		AnimationDrawable drawable = (AnimationDrawable) app_loading_iv
				.getBackground();
		drawable.start();

		// Page order fixes the indices: 0 is the valid list and 1 the invalid list, matching the
		// order of titles.
		views.add(view1);
		views.add(view2);
		ViewListPagerAdapter mAdapter = new ViewListPagerAdapter(views);
		coupon_viewpager.setAdapter(mAdapter);
		coupon_viewpager.setCurrentItem(0);
		coupon_viewpager.setOnPageChangeListener(new PageChangeListener());
	}

	/**
	 * Treats a newly selected page as a click on the tab with the same index, so the tab bar
	 * follows swipes.
	 */
	public class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int arg0) {
			choose.onTabClicked(arg0);
		}
	}

	Handler myHandler = new PrizeHandler(PrizeActivity.this);
	private ImageView app_loading_iv;
	RelativeLayout app_loading_layout;

	@Override
	protected void hasNoNetwork() {
		// This only warns with a toast; nothing else changes when there is no network.
		if (!AppUpdateHelper.isNetworkAvailable(this)) {
			ToastUtils.showToast(getResources()
					.getString(R.string.no_network), this);
		}
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.discount_coupon);
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dropping all pending callbacks and messages keeps queued updates from reaching views of
		// a destroyed activity.
		myHandler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Both lists are requested on every resume, including the first one, with whatever cursors
		// are stored at that time.
		getValidCoupon(after_id, false);
		getInValidCoupon(inValid_id, false);
	}
}
