/*
 * Shows the user's coupons on two swipeable pages, one list for valid and one for invalid coupons,
 * each a pull-to-refresh list that can be pulled from either end. initView builds both pages,
 * their adapters and listeners, and links the pager to a tab bar; onResume then requests both
 * lists from the server. getValidCoupon and getInValidCoupon build the same kind of request,
 * differing in status value, paging id, mode field and pull flag. Each hands the reply to a
 * handler object that is given this activity and the showNO flag.
 */
package com.taltetec.parkingfs.ui.lottery;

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

import com.handmark.pulltorefresh.library.PullToRefreshBase;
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

/**
 * 优惠券列表界面
 * 
 */
public class CouponActivity extends BaseActivity {

	@ViewInject(R.id.base_top_title_tv)
	private TextView title;

	@ViewInject(R.id.coupon_viewpager)
	ViewPager coupon_viewpager = null;

	PullToRefreshListView exchange_view1_lv = null;
	PullToRefreshListView exchange_view2_lv = null;

	/**
	 * Paging cursors for the two lists, passed to the request methods by onResume. An empty value
	 * makes the next request ask for the first page.
	 */
	String after_id = "";
	String inValid_id = "";
	RelativeLayout person_no_exchange_layout1;
	RelativeLayout person_no_exchange_layout2;
	RelativeLayout app_loading_layout;
	private ImageView app_loading_iv;

	TabBarHelper choose;

	InvalidCouponAdapter adapter = null;
	CouponListAdapter exchangeAdapter = null;

	ArrayList<CouponBean> listsValidScoreinfo = new ArrayList<CouponBean>();
	ArrayList<CouponBean> listsInvalidScoreinfo = new ArrayList<CouponBean>();
	ArrayList<String> exchange_ids = new ArrayList<String>();
	ArrayList<String> InValid_ids = new ArrayList<String>();
	private List<View> views = null;
	private View view1, view2;
	private String[] titles = { "有效优惠券", "无效优惠券" };
	/**
	 * Refresh direction for the valid list (CurrentMode) and the invalid list (isValidMode). The
	 * request methods read these only when a paging id is non-empty, so they must be set before
	 * any paging request.
	 */
	PullToRefreshBase.Mode CurrentMode, isValidMode;
	/**
	 * Each request sets its flag to true when it asks for the first page and to false when it asks
	 * for the page after a cursor.
	 */
	boolean isPullFromStart = false;
	boolean isInvalidPullFromStart = false;
	Handler myHandler = new CouponHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.discount_coupon);
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops every pending message and callback on the handler so that none is delivered after
		// the activity is destroyed.
		myHandler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void hasNoNetwork() {
		// Shows the no-network toast only when no connection is available; otherwise it does
		// nothing.
		if (!AppUpdateHelper.isNetworkAvailable(this)) {
			ToastUtils.showToast(getResources()
					.getString(R.string.no_network), this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads both lists every time the screen comes back, using the current cursors. Both
		// start empty, so the first resume after creation loads the first page of each list.
		getValidCoupon(after_id, false);
		getInValidCoupon(inValid_id, false);
	}

	/** 初始化view */

	private void initView() {

		title.setText(R.string.myCoupon);

		choose = new TabBarHelper(this, titles, null, new CouponPageListener(
				this));
		views = new ArrayList<View>();
		LayoutInflater inflater = getLayoutInflater();
		view1 = inflater.inflate(R.layout.exchange_view1, null);
		view2 = inflater.inflate(R.layout.exchange_view2, null);

		exchange_view1_lv = (PullToRefreshListView) view1
				.findViewById(R.id.exchange_view1_lv);
		// BOTH lets the list be pulled from the top and from the bottom, and each pull goes to the
		// refresh listener set below.
		exchange_view1_lv.setMode(PullToRefreshBase.Mode.BOTH);
		BitmapUtils bitmapUtils = ImageLoader.getInstance(
				getApplicationContext()).getBitmapUtils();
		// With xUtils, image loading pauses only during flings and not during ordinary scrolls.
		// The same BitmapUtils instance serves both lists.
		exchange_view1_lv.setOnScrollListener(new PauseOnScrollListener(
				bitmapUtils, false, true));
		exchange_view1_lv.setOnRefreshListener(new ValidCouponRefreshListener(this));
		exchange_view2_lv = (PullToRefreshListView) view2
				.findViewById(R.id.exchange_view2_lv);
		exchange_view2_lv.setVisibility(View.VISIBLE);
		exchange_view2_lv.setMode(PullToRefreshBase.Mode.BOTH);
		exchange_view2_lv.setOnScrollListener(new PauseOnScrollListener(
				bitmapUtils, false, true));
		exchange_view2_lv.setOnRefreshListener(new InvalidCouponRefreshListener(this));

		ListView actualListView1 = (ListView) exchange_view1_lv
				.getRefreshableView();
		ListView actualListView2 = (ListView) exchange_view2_lv
				.getRefreshableView();
		person_no_exchange_layout1 = (RelativeLayout) view1
				.findViewById(R.id.person_no_exchange_layout1);
		person_no_exchange_layout2 = (RelativeLayout) view2
				.findViewById(R.id.person_no_exchange_layout2);
		// Each adapter is built over its own field list: the valid coupons feed page one and the
		// invalid coupons feed page two.
		exchangeAdapter = new CouponListAdapter(listsValidScoreinfo, getApplicationContext());
		actualListView1.setAdapter(exchangeAdapter);
		adapter = new InvalidCouponAdapter(listsInvalidScoreinfo, getApplicationContext());
		actualListView2.setAdapter(adapter);
		exchange_view1_lv.setOnItemClickListener(new MyCouponValidItemClickListener(this));
		exchange_view2_lv.setOnItemClickListener(new MyCouponInvalidItemClickListener(this));

		// The loading layout and its frame animation are taken from the first page only. The
		// animation starts here, before any data arrives.
		app_loading_layout = (RelativeLayout) view1
				.findViewById(R.id.app_loading_layout);
		app_loading_iv = (ImageView) view1.findViewById(R.id.app_loading_iv);
		final AnimationDrawable rocketAnimation = (AnimationDrawable) app_loading_iv
				.getBackground();
		rocketAnimation.start();

		views.add(view1);
		views.add(view2);
		// Page order follows views: index 0 is the valid list and index 1 the invalid list,
		// matching the order of titles.
		coupon_viewpager.setAdapter(new ViewListPagerAdapter(views));
		coupon_viewpager.setCurrentItem(0);
		coupon_viewpager.setOnPageChangeListener(new PageChangeListener());
	}

	/**
	 * Requests a page of valid coupons. An empty after_id asks for the first page. With a cursor,
	 * a pull from the start still asks for the first page without sending the cursor, and any
	 * other mode sends the cursor to get the next page. For example, after_id "42" with
	 * PULL_FROM_END sends after_id 42 and leaves isPullFromStart false.
	 */
	final void getValidCoupon(String after_id, boolean showNO) {

		LogUtils.v("请求有效优惠券!");
		ParkingListBean msgRequest = new ParkingListBean();
		// Falls back to an empty user ID when none is stored.
		String userID = PrefsUtils.getPrefs(PrefsFile.INIT).getString(
				"userID", "");
		if (!"".equals(after_id)) {
			if (CurrentMode.compareTo(PullToRefreshBase.Mode.PULL_FROM_START) == 0) {
				isPullFromStart = true;
			} else {
				msgRequest.setAfter_id(after_id);
				isPullFromStart = false;
			}
		} else {
			isPullFromStart = true;
		}
		msgRequest.setUserid(userID);
		// This request sends status 1 and the invalid-coupon request sends status 2. In both, the
		// code is derived from the user ID joined with the same fixed string.
		msgRequest.setCoupon_status("1");
		String code = SafeCodeUtil.encode(userID + "MY_COUPONS_SALT_PLACEHOLDER");

		msgRequest.setCode(code);
		LogicManager.getInstance().sendWithHandler(
				LogicEnum.CouponMycoupons.setRequestData(msgRequest),
				new ValidCouponHandler(CouponActivity.this,
						CouponActivity.this,showNO));
	}

	/**
	 * Works like getValidCoupon but for invalid coupons. It uses status 2, the cursor InValid_id,
	 * the mode isValidMode and the flag isInvalidPullFromStart, and the reply goes to
	 * InvalidCouponHandler.
	 */
	final void getInValidCoupon(String InValid_id, boolean showNO) {

		LogUtils.v("请求无效优惠券!");
		ParkingListBean msgRequest = new ParkingListBean();
		String userID = PrefsUtils.getPrefs(PrefsFile.INIT).getString(
				"userID", "");
		if (!"".equals(InValid_id)) {
			if (isValidMode
					.compareTo(PullToRefreshBase.Mode.PULL_FROM_START) == 0) {
				isInvalidPullFromStart = true;
			} else {
				msgRequest.setAfter_id(InValid_id);
				isInvalidPullFromStart = false;
			}
		} else {
			isInvalidPullFromStart = true;
		}
		msgRequest.setCoupon_status("2");
		msgRequest.setUserid(userID);
		String code = SafeCodeUtil.encode(userID + "MY_COUPONS_SALT_PLACEHOLDER");
		msgRequest.setCode(code);
		LogicManager.getInstance().sendWithHandler(
				LogicEnum.CouponMycoupons.setRequestData(msgRequest),
				new InvalidCouponHandler(CouponActivity.this,
						CouponActivity.this,showNO));

	}

	// 页面切换时同步选中的标签
	public class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int position) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// Passes the selected page index to the tab bar so that it highlights the matching
			// title when the user swipes.
			choose.onTabClicked(position);
		}
	}

}
