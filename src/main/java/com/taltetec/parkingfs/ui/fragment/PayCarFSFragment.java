/*
 * Shows the payment state for the user's car. On every resume it resets to a loading view, then
 * either starts a car query through CarQueryCallback for a logged-in user or shows a clickable
 * login prompt. queryPrePayOrder posts a pre-pay order request whose reply is handled by
 * PrePayOrderCallback. PayOrderPagerAdapter shows one card per order. The pay button hands the
 * first order in list to PayOrderFSActivity.
 */
package com.taltetec.parkingfs.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dratavik.parkingwelogic.bean.info.CarInfo;
import com.dratavik.parkingwelogic.bean.info.orderFsInfo;
import com.dratavik.parkingwelogic.bean.request.CarManageQueryBean;
import com.dratavik.parkingwelogic.logic.LogicEnum;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.PathAddress;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.server.LogicListenerRegistry;
import com.taltetec.parkingfs.ui.payorderforfs.PayOrderFSActivity;
import com.taltetec.parkingfs.ui.view.countdown.CountdownView;
import com.taltetec.parkingfs.util.DateTimeUtil;
import com.taltetec.parkingfs.util.ParkingConstants;
import com.taltetec.parkingfs.util.SafeCodeUtil;
import com.taltetec.parkingfs.util.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PayCarFSFragment extends BaseFragment {
	@ViewInject(R.id.progress_dialog_view)
	LinearLayout dialogLayout;
	@ViewInject(R.id.paycost_order_button)
	private Button button;
	@ViewInject(R.id.paycost_order_textview)
	private TextView text;
	@ViewInject(R.id.paycost_countdown_view)
	LinearLayout countdownLayout;
	@ViewInject(R.id.paycost_message_view)
	LinearLayout messageLayout;
	@ViewInject(R.id.paycost_order_view)
	RelativeLayout orderLayout;
	@ViewInject(R.id.countdown_time)
	private CountdownView countdown;
	@ViewInject(R.id.countdown_carnumber)
	private TextView countdown_carnumber;

	@ViewInject(R.id.paycost_viewPager)
	ViewPager mViewPager;

	@ViewInject(R.id.paycost_msg_image)
	ImageView image;
	@ViewInject(R.id.paycost_msg_tv)
	TextView messag;

	/**
	 * Read again from the INIT preferences on each initView, defaulting to false.
	 */
	private boolean isLogin;
	List<CarInfo> carInfoList = null;
	/**
	 * Orders behind the pay button; only index 0 is used when paying.
	 */
	List<orderFsInfo> list = null;
	orderFsInfo info = null;
	PayOrderPagerAdapter payOrderPagerAdapter = null;
	/**
	 * Created once, with this fragment as its owner.
	 */
	Handler handler = new PayCarFsHandler(this);

	@OnClick({ R.id.paycost_order_button })
	private void OnClick(final View view) {
		switch (view.getId()) {
		default:
			break;
		case R.id.paycost_order_button:
            // A null or empty list shows a network error toast instead of opening the payment
            // screen.
            if(list != null && list.size() > 0) {
			Intent intent = new Intent(getActivity(), PayOrderFSActivity.class);
            Bundle bundle = new Bundle();
            // Only the first order is sent, as a Serializable under cmd_order.
            bundle.putSerializable("cmd_order", list.get(0));
            intent.putExtras(bundle);
            getActivity().startActivity(intent);
            }else {
                ToastUtils.showToast("网络错误",getActivity());
            }
			break;

		}
	}

	/**
	 * Called from onResume, so the screen is reset and the car query is sent again each time the
	 * fragment comes back.
	 */
	private void initView() {
		// All four areas are reset, so the loading view is the only one visible until a result
		// changes them.
		dialogLayout.setVisibility(View.VISIBLE);
		messageLayout.setVisibility(View.GONE);
		countdownLayout.setVisibility(View.GONE);
		orderLayout.setVisibility(View.GONE);
		// setPageMargin takes pixels, so order pages sit 40px apart.
		mViewPager.setPageMargin(40);
		mViewPager.setClipChildren(false);
		isLogin = PrefsUtils.getPrefs(PrefsFile.INIT).getBoolean("isLogin",
				false);
		if (isLogin) {
			queryCar();
		} else {
			dialogLayout.setVisibility(View.GONE);
			messageLayout.setVisibility(View.VISIBLE);
			countdownLayout.setVisibility(View.GONE);
			orderLayout.setVisibility(View.GONE);
			messag.setText("你还没有登录,点击此处登录");
			SpannableString ss1 = new SpannableString(messag.getText()
					.toString().trim());
			// The prompt is 13 characters long, and 7 to 13 are the six after the comma, so only
			// that part is styled.
			ss1.setSpan(new TextAppearanceSpan(getActivity(),
					R.style.regiter_success_style0), 7, 13,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			messag.setText(ss1, TextView.BufferType.SPANNABLE);
			image.setImageResource(R.drawable.img_bangdingchepai_fs);
			// The whole message text becomes the click target for logging in.
			messag.setOnClickListener(new LoginClickListener(this));
		}
	}

	/**
	 * Requests the user's cars with offset 0 and total 3; the result goes to CarQueryCallback, not
	 * back here.
	 */
	private void queryCar() {
		CarManageQueryBean carManageQueryBean = new CarManageQueryBean();
		carManageQueryBean.setBase();
		carManageQueryBean.setOffset(0);
		carManageQueryBean.setTotal(3);
		// setBase runs first, so getSysType and getAppVer are read after it. The safecode is
		// encoded from them plus a fixed suffix.
		carManageQueryBean.setSafecode(SafeCodeUtil.encode(carManageQueryBean
				.getSysType() + carManageQueryBean.getAppVer() + "YOUR_CAR_QUERY_SALT"));
		LogicListenerRegistry.register(
				LogicEnum.CarManageQuery.setRequestData(carManageQueryBean),
				new CarQueryCallback(this));
	}

	/**
	 * Sends carNo in a POST with query-string parameters; the reply is handled by
	 * PrePayOrderCallback.
	 */
	final void queryPrePayOrder(final String carNo) {

		RequestParams params = new RequestParams();
		// sysType is sent as ParkingConstants.retryCount, and the safecode is encoded from that
		// same value, the stored version_name and a fixed suffix, so these parameters must change
		// together.
		params.addQueryStringParameter("sysType",
				ParkingConstants.retryCount + "");
		// appVer falls back to an empty string when version_name is not stored, and the safecode
		// uses the same fallback.
		params.addQueryStringParameter("appVer", PrefsUtils
				.getPrefs(PrefsFile.INIT).getString("version_name", ""));
		params.addQueryStringParameter("safecode", SafeCodeUtil
				.encode(ParkingConstants.retryCount
						+ PrefsUtils.getPrefs(PrefsFile.INIT).getString(
								"version_name", "") + "YOUR_PREPAY_ORDER_SALT"));
		params.addQueryStringParameter("carNo", carNo);

		Log.e("paycarfs",
				"sysType=" + ParkingConstants.retryCount
						+ "||appVer="
						+ PrefsUtils.getPrefs(PrefsFile.INIT).getString(
								"version_name", "")
						+ "||carNo=" + carNo);
		new HttpUtils().send(HttpRequest.HttpMethod.POST,
				PathAddress.getUrlPath() + "/app/order/queryPrePayOrder.do",
				params, new PrePayOrderCallback(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.activity_paycost,
				container, false);
		// Injection binds the ViewInject fields and the OnClick handler to this view, so it must
		// run before any of them is used.
		ViewUtils.inject(this, view);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		initView();
	}

	/**
	 * Pager that inflates one order card per entry of the list it was given.
	 */
	class PayOrderPagerAdapter extends PagerAdapter {
		private int position;

		private List<orderFsInfo> orders = null;
		private Context context;

		PayOrderPagerAdapter(Context context, List<orderFsInfo> orders) {
			if (this.orders == null) {
				this.orders = new ArrayList<orderFsInfo>();
			} else {
				this.orders.clear();
			}
			this.context = context;
			// orders ends up pointing at the caller's list rather than a copy, so getCount follows
			// that list's size.
			this.orders = orders;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Each call inflates a fresh card with no recycling. The unnumbered stop-time
			// statement shows 0天0时0分 when chargeDuration is an empty string and otherwise formats
			// it with DateTimeUtil.formatMinutes.
			View convertView = LayoutInflater.from(
					PayCarFSFragment.this.getActivity())
					.inflate(R.layout.paycost_order_item, null, false);
			TextView tv_paycost_carnumber;
			TextView tv_paycost_address;
			TextView tv_paycost_starttime;
			TextView tv_paycost_stoptime;
			TextView tv_paycost_money;
			LinearLayout paycost_item_linearlayout;
			paycost_item_linearlayout = (LinearLayout) convertView
					.findViewById(R.id.paycost_item_linearlayout);
			tv_paycost_carnumber = (TextView) convertView
					.findViewById(R.id.tv_paycost_carnumber);
			tv_paycost_address = (TextView) convertView
					.findViewById(R.id.tv_paycost_address);
			tv_paycost_starttime = (TextView) convertView
					.findViewById(R.id.tv_paycost_starttime);
			tv_paycost_stoptime = (TextView) convertView
					.findViewById(R.id.tv_paycost_stoptime);
			tv_paycost_money = (TextView) convertView
					.findViewById(R.id.tv_paycost_money);
			 tv_paycost_carnumber.setText(orders.get(position).getCarNo());
			 tv_paycost_address.setText(orders.get(position).getParkName());

			 tv_paycost_starttime.setText("入场时间："+orders.get(position).getInTime());


			 // 停车时长
					tv_paycost_stoptime
							.setText("停车时长："+ ((!orders.get(position).getChargeDuration()
									.equals("")) ? DateTimeUtil
									.formatMinutes(orders.get(position)
											.getChargeDuration() + "") : "0天0时0分"));

			 
			 // The money string is parsed here and again below, so it must be numeric. The button
			 // and text belong to the fragment and are shared by all pages, so the last card built
			 // decides which is visible: the button for a positive amount, the text otherwise.
			 if (Float.valueOf(orders.get(position).getMoney()) > 0) {
					button.setVisibility(View.VISIBLE);
					text.setVisibility(View.GONE);
				} else {
					button.setVisibility(View.GONE);
					text.setVisibility(View.VISIBLE);
				}
			 // The 0.00 pattern always gives two decimals; for example, 3.5 becomes 支付金额：3.50元.
			 tv_paycost_money
					.setText("支付金额："
							+ new DecimalFormat("0.00").format(Double
									.valueOf(orders.get(position).getMoney()))
							+ "元");
					// In 支付金额：3.50元 the colon is at index 4 and 元 at index 9, so the span from 5
					// to 9 styles only 3.50.
					int start=tv_paycost_money.getText().toString().indexOf("：");
					int end=tv_paycost_money.getText().toString().indexOf("元");
			SpannableString ss1 = new SpannableString(tv_paycost_money.getText()
					.toString().trim());
			ss1.setSpan(new TextAppearanceSpan(PayCarFSFragment.this
					.getActivity(), R.style.regiter_success_style0),start+1,end,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tv_paycost_money.setText(ss1, TextView.BufferType.SPANNABLE);
			// Each new card is inserted at the front of the container's children.
			container.addView(convertView, 0);
			return convertView;
		}

		@Override
		public void destroyItem(final ViewGroup container, final int position,
				final Object object) {
		}

		@Override
		public boolean isViewFromObject(final View view, final Object object) {
			return view == object;
		}

		@Override
		public int getCount() {
			return orders.size();
		}

		@Override
		public void finishUpdate(final View container) {
		}

		@Override
		public void setPrimaryItem(final ViewGroup container,
				final int position, final Object object) {
			// Records the index of the page the pager currently treats as primary.
			this.position = position;
		}
	}

}
