/*
 * Shows one parking record: plate, lot, times, payments, fee, coupons and the amount still due.
 * onCreate reads the intent first. With flag 1 it starts an HTTP request for the record by logId;
 * with flag 2 the record arrives as JSON in carLogsList. Once the views are found, getInterfaces
 * parses that JSON with Gson, fills the fields and decides whether the pay button shows. Helper
 * listeners, callbacks and a handler receive this activity, and query registers an order lookup
 * for the stored licence number.
 */
package com.taltetec.parkingfs.ui.parkingrecords;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.dratavik.parkingwelogic.bean.data.CarLog;
import com.dratavik.parkingwelogic.bean.info.AppPayInfo;
import com.dratavik.parkingwelogic.bean.info.CouponInfo;
import com.dratavik.parkingwelogic.bean.request.QueryOrderBean;
import com.dratavik.parkingwelogic.logic.LogicEnum;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.PathAddress;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.server.LogicListenerRegistry;
import com.taltetec.parkingfs.ui.BaseActivity;
import com.taltetec.parkingfs.util.DateTimeUtil;
import com.taltetec.parkingfs.util.ParkingConstants;
import com.taltetec.parkingfs.util.SafeCodeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ParkingDetailsActivity extends BaseActivity {

	/** 车牌号 */
	private TextView parking_details_car;
	/** 停车地点 */
	private TextView parking_details_address;
	/** 停车地址 */
	private TextView parking_details_address_all;
	/** 停车时长 */
	private TextView parking_details_time;
	/** 进场日期 */
	private TextView parking_details_approach_date;
	/** 离场日期 */
	private TextView parking_details_exit_date;
	/** 支付日期 */
	private TextView parking_details_payment_date;
	/** 支付方式 */
	private TextView parking_details_payment_mode;
	/** 停车费用 */
	private TextView parking_details_payment_money;
	/** 优惠 */
	private TextView parking_details_coupon;
	/** 实付 */
	private TextView parking_details_actual;
	/** 提交按钮 */
	private Button parking_details_ClickBtn;
	private int flag;
	private String totalPrice = null;
	// 传过来的logId
	private String logId = null;
	/**
	 * Raw CarLog JSON taken from the intent for flag 2; while it is null, getInterfaces leaves the
	 * views untouched.
	 */
	String carLogsList = null;
	// 优惠劵布局
	private LinearLayout parking_details_coupon_click;
	// 获取CarLog实例对象
	private CarLog carLogsObject;
	private List<CarLog> carLogsList_history = null;
	// 获取优惠劵的实例对象
	private List<CouponInfo> couponList;
	// 获取支付状态的实例对象
	private List<AppPayInfo> payInfoList;
	// 车牌号
	private String licenceNo = null;

	@SuppressWarnings("static-access")
	private void findViews() {
		setTopTitle("停车详情");
		// TextView
		parking_details_car = (TextView) findViewById(R.id.parking_details_car);// 车牌号
		parking_details_address = (TextView) findViewById(R.id.parking_details_address);// 停车地点
		parking_details_address_all = (TextView) findViewById(R.id.parking_details_address_all);// 停车地址
		parking_details_time = (TextView) findViewById(R.id.parking_details_time);// 停车时长
		parking_details_approach_date = (TextView) findViewById(R.id.parking_details_approach_date);// 进场日期
		parking_details_exit_date = (TextView) findViewById(R.id.parking_details_exit_date);// 离场日期
		parking_details_payment_date = (TextView) findViewById(R.id.parking_details_payment_date);// 支付日期
		parking_details_payment_money = (TextView) findViewById(R.id.parking_details_payment_money);// 停车费用
		parking_details_coupon = (TextView) findViewById(R.id.parking_details_coupon);// 优惠
		parking_details_actual = (TextView) findViewById(R.id.parking_details_actual);// 实付
		parking_details_payment_mode = (TextView) findViewById(R.id.parking_details_payment_mode);// 支付方式
		// Button提交按钮
		parking_details_ClickBtn = (Button) findViewById(R.id.parking_details_ClickBtn);
		// 优惠劵布局
		parking_details_coupon_click = (LinearLayout) findViewById(R.id.parking_details_coupon_click);

	}

	// 获取缴费信息
	private void getClickBtn() {
		parking_details_ClickBtn
				.setOnClickListener(new SubmitOrderClickListener(this));

	}

	/**
	 * 优惠券
	 */
	private void getCouponClick(final String[] couponArr) {
		parking_details_coupon_click
				.setOnClickListener(new CouponDetailClickListener(this,
						couponArr));

	}

	/**
	 * 获取"String carLogsList" 解析字段
	 */
	final void getInterfaces() {
		try {
			// Running sum, in fen, of the type 6 coupon prices below.
			int couponPrice = 0;
			if (carLogsList != null) {
				carLogsObject = new Gson().fromJson(carLogsList, CarLog.class);
				licenceNo = carLogsObject.getLicenceNo();
				parking_details_car.setText(carLogsObject.getLicenceNo());// 车牌号
				parking_details_address.setText(carLogsObject.getParkName());// 停车地点
				parking_details_address_all.setText(carLogsObject
						.getParkAddr());// 停车地址
				parking_details_approach_date.setText(carLogsObject.getInTime());
				// An out time that is null or empty means the car has not left, so exit date and
				// duration both show a dash placeholder.
				if ((carLogsObject.getOutTime() != null)
						&& !"".equals(carLogsObject.getOutTime())) {
					// 离场日期
					parking_details_exit_date.setText(carLogsObject.getOutTime());
					// 停车时长
					parking_details_time
							.setText(""
									+ DateTimeUtil.formatInterval(
											carLogsObject.getOutTime(),
											carLogsObject.getInTime()));
				} else {
					// 离场日期
					parking_details_exit_date.setText("——/——");
					// 停车时长
					parking_details_time.setText("——/——");
				}
				// 获取支付状态时间
				List<AppPayInfo> payInfoList = carLogsObject.getPayInfoList();
				if (payInfoList != null) {
					if (!payInfoList.equals(" ")) {
						List<String> showLayoutText = new ArrayList<String>();
						LinkedList<String> showPayDateArr = new LinkedList<String>();
						// Only pay types 3, 4 and 5 are collected, labelled cash, online payment
						// and balance; any other type is skipped.
						for (int i = 0; i < payInfoList.size(); i++) {
							int payType = payInfoList.get(i).getPayType();
							if (3 == payType) {
								showPayDateArr
										.add(payInfoList.get(i).getPayTime());
								showLayoutText.add("现金： "
										+ payInfoList.get(i).getPayTime());
							} else if (4 == payType) {
								showPayDateArr
										.add(payInfoList.get(i).getPayTime());
								showLayoutText.add("在线支付： "
										+ payInfoList.get(i).getPayTime());
							} else if (5 == payType) {
								showPayDateArr
										.add(payInfoList.get(i).getPayTime());
								showLayoutText.add("余额： "
										+ payInfoList.get(i).getPayTime());
							}
						}
						// The list is sorted with DescendingDateComparator and its first element
						// becomes the payment date, with a trailing space appended.
						if (showPayDateArr.size() > 0) {
							Collections.sort(showPayDateArr,
									new DescendingDateComparator(this));
							parking_details_payment_date
									.setText(showPayDateArr.getFirst() + " ");
						}
						// The labelled times go to a click listener on the payment date view,
						// which is attached only when at least one matching payment exists.
						if (showLayoutText.size() > 0) {
							getLayoutClick(showLayoutText
									.toArray(new String[showLayoutText.size()]));
						}
					}
				}
				// 付款
				float unitPriceFen = ((float) carLogsObject.getMoney());
				float totalPriceYuan = unitPriceFen / 100;
				parking_details_payment_money
						.setText(totalPriceYuan + "元");
				// 获取优惠劵的价格
				couponList = carLogsObject.getCouponList();
				if (couponList != null) {
					if (!"".equals(carLogsList)) {
						List<String> couponArrList = new ArrayList<String>();
						for (int i = 0; i < couponList.size(); i++) {
							int couponType = couponList.get(i).getCouponType();
							int fenCouponPrice = couponList.get(i).getPrice();
							String couponDetail = couponList.get(i).getBusinessName();
							// Only type 6 coupons count: prices of 300 and 200 give couponPrice
							// 500 and entries such as "name:3.0元".
							if (6 == couponType) {
								couponPrice += fenCouponPrice;
								couponArrList.add(couponDetail +":" + fenCouponPrice / (float)100 + "元");
							} 
						}
						// Kept in the field so the subtraction below can use it; if couponList is
						// null, the field keeps its previous value, 0 at start.
						businessPrice = (float) couponPrice / 100;
						// 优惠
						parking_details_coupon
								.setText("-" + businessPrice + "元");
						int couponSize = couponArrList.size();
						if (couponSize > 0) {
							getCouponClick(couponArrList
									.toArray(new String[couponSize]));
						}
					}
				}
				// 实付 = 付款 - 商家优惠
				float totalPrice = totalPriceYuan - businessPrice;
				if (totalPrice > 0) {
					parking_details_actual.setText(totalPrice + "元");
					// 0 and 8 are View.VISIBLE and View.GONE.
					parking_details_ClickBtn.setVisibility(0);
				} else {
					parking_details_actual.setText("0元");
					parking_details_ClickBtn.setVisibility(8);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 支付时间的点击事件
	 * 
	 */
	private void getLayoutClick(final String[] payDateArr) {
		parking_details_payment_date
				.setOnClickListener(new PaymentTimeClickListener(this,
						payDateArr));

	}

	private void getRequestInter(String urlPath, RequestParams params) {
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, urlPath, params,
				new ParkingDetailsCallback(this));
	}

	/**
	 * 通过logId请求停车记录详情
	 */
	private void getRequestParams(String logIdValue) {
		RequestParams params = new RequestParams();
		// sysType is filled from ParkingConstants.retryCount, and appVer falls back to an empty
		// string when no version is saved.
		params.addQueryStringParameter("sysType", ParkingConstants.retryCount
				+ "");
		params.addQueryStringParameter("appVer", PrefsUtils.getPrefs(
				PrefsFile.INIT).getString(
				"version_name", ""));
		// The safecode encodes the same sysType and appVer values plus a fixed suffix, so these
		// three parameters must stay in step.
		params.addQueryStringParameter("safecode",
				SafeCodeUtil.encode(ParkingConstants.retryCount
						+ PrefsUtils.getPrefs(PrefsFile.INIT).getString(
								"version_name", "")
						+ "<record-detail-safecode-salt>"));
		params.addQueryStringParameter("logId", logIdValue);
		// Sent as a POST to the record detail path on the base URL, with the reply going to
		// ParkingDetailsCallback.
		getRequestInter(PathAddress.getUrlPath()
				+ "/api/v2/app/parkingrecord/queryDetail.do", params);
	}

	/**
	 * 解析停车数据并设置缴费按钮
	 */
	private void init() {
		getInterfaces();
		getClickBtn();
	}

	final void query() {
		QueryOrderBean bean = new QueryOrderBean();
		bean.setBase();
		bean.setLicenceNo(licenceNo + "");
		// sysType and appVer are read back from the bean after setBase and, with a fixed suffix,
		// encoded into the safecode.
		bean.setSafecode(SafeCodeUtil.encode(String.valueOf(bean.getSysType())
				+ bean.getAppVer() + "<order-query-safecode-salt>"));
		// The order lookup result is delivered to ParkingDetailsQueryOrderCallback.
		LogicListenerRegistry.register(LogicEnum.IoOrderQueryOrder
				.setRequestData(bean), new ParkingDetailsQueryOrderCallback(this));

	}

	private void reGetBundle() {
		Bundle extras = getIntent().getExtras();
		Intent intent = getIntent();
		// 1：传过来的是关键字logId，并且通过logId去获取对应的数据／json
		if (extras.containsKey("flag")) {
			// Any flag other than 1 or 2 leaves both logId and carLogsList null.
			flag = extras.getInt("flag");
			if (flag == 1) {
				logId = intent.getStringExtra("logId");
				// flag 1 data is loaded asynchronously; ParkingDetailsCallback draws it.
				getRequestParams(logId);
				// 2：传过来的是关键字carLogsList，并且通过carLogsList获取对应的数据／json
			} else if (flag == 2) {
				carLogsList = intent.getStringExtra("carLogsList");
			}
		}
	}

	/** 获取停车费的控件时间/优惠劵 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.parking_record_details);
		// The intent is read before init so that, for flag 2, carLogsList is already set when
		// getInterfaces runs; findViews must precede init because getInterfaces writes into those
		// views.
		reGetBundle();
		findViews();// 获取控件对象
		init();
		getInterfaces();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// orderFlag is set back to true every time the activity returns to the foreground.
		orderFlag = true;
	}

	/**
	 * Package-visible state shared with the helper classes in this package; businessPrice holds
	 * the coupon total in yuan written by getInterfaces.
	 */
	boolean orderFlag = true;
	float userPrice = 0;
	float businessPrice = 0;
	/**
	 * The handler is created with this activity when the instance is constructed.
	 */
	Handler handler = new PaymentOrderHandler(this);

}
