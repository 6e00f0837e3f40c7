/*
 * Shows a parking order's charges and pays the remaining amount by wallet balance, WeChat or
 * Alipay. On start, init fills the order view and starts a countdown, fetches the wallet balance
 * in the background, and attaches the listeners. A tap on pay calls order(), and the queryLink
 * reply goes to getFindPay, which branches on paymentFid. Each channel ends in payOrder with a pay
 * type (4 balance, 1 WeChat, 2 Alipay), and a status "0" reply reaches getCouponFind, which opens
 * the success screen. orderFlag is the shared guard against double submission, and every failure
 * path sets it back to true and dismisses the progress dialog.
 */
package com.taltetec.parkingfs.ui.payfororder;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.info.CouponInfo;
import com.dratavik.parkingwelogic.bean.info.OrderInfo;
import com.dratavik.parkingwelogic.bean.request.BaseBean;
import com.dratavik.parkingwelogic.bean.request.IoOrderUseCouponBean;
import com.dratavik.parkingwelogic.bean.response.QueryOrderRespBean;
import com.dratavik.parkingwelogic.bean.response.UserWalletCheckWalletRespBean;
import com.dratavik.parkingwelogic.logic.LogicCallback;
import com.dratavik.parkingwelogic.logic.LogicEnum;
import com.dratavik.parkingwelogic.payment.AlipayResult;
import com.dratavik.parkingwelogic.payment.PayUtils;
import com.dratavik.parkingwelogic.payment.PayToast;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.PathAddress;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.server.LogicListenerRegistry;
import com.taltetec.parkingfs.ui.BaseActivity;
import com.taltetec.parkingfs.ui.mywallet.BalanceRecharge;
import com.taltetec.parkingfs.util.AppUpdateHelper;
import com.taltetec.parkingfs.util.DateTimeUtil;
import com.taltetec.parkingfs.util.ParkingConstants;
import com.taltetec.parkingfs.util.ProgressDialogUtil;
import com.taltetec.parkingfs.util.SafeCodeUtil;
import com.taltetec.parkingfs.util.SettingsStore;
import com.taltetec.parkingfs.util.ToastUtils;
import com.taltetec.parkingfs.util.wx.Attach;
import com.taltetec.parkingfs.util.wx.WXPay;
import com.taltetec.parkingfs.util.wx.WXPayUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentDetailsActivity extends BaseActivity {
	// 订单信息：停车、抵用券
	private TextView payment_details_car, payment_details_address, payment_details_approach_date,
			payment_details_parking_date, payment_details_current_money, payment_details_business,
			payment_details_met, payment_details_amount;
	// 按钮支付
	private Button payment_details_btnpay;
	// 支付方式选择框
	private RadioGroup payment_detailst_rg;
	private TextView payment_details_pay1, payment_details_pay2, payment_details_pay3, payment_details_coupon;
	private LinearLayout parking_details_coupon_click;
	private OrderInfo orderInfo = null;
	/**
	 * Parsed from the intent's "money" extra in getFindAll; the amount actually charged comes from
	 * debts instead.
	 */
	private double money;
	// 支付方式的参数：余额，微信，支付宝
	private int paymentFlag;
	/**
	 * Selected payment channel: 0 balance, 1 WeChat, 2 Alipay, 3 any other radio id. The default 0
	 * means balance is used if the user never changes the selection.
	 */
	int paymentFid = 0;
	/**
	 * isLinked keeps the "isLinked" field of the latest queryLink reply; only "1" lets a payment
	 * start.
	 */
	private String vmid = null, isLinked;
	// 微信支付实例化
	private WXPay wxPay;
	// 用户的余额
	String totalPrice = null;
	// 抵用卷信息
	private float couponPrice = 0;
	/**
	 * Both are in yuan after getFindAll divides the summed cent prices by 100.
	 */
	float userPrice = 0, businessPrice = 0;
	// 应付金额
	private float debts = 0;
	private List<CouponInfo> couponList = null;
	/**
	 * True while no payment is in flight. The pay button sets it false, and each failure path or
	 * getCouponFind sets it back.
	 */
	boolean orderFlag = true;
	Handler handler;
	Runnable runnable;
	/**
	 * Seconds left before the page closes itself, loaded from the order and decremented once per
	 * tick.
	 */
	int maxSec;
	/**
	 * Set once the WeChat payment has been launched, so onRestart handles only the return from
	 * that payment.
	 */
	private boolean isIncreaseWallet;

	private double prc = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.payment_details);
		setTopTitle(getResources().getString(R.string.pay_order_details));
		// 接受从previous页面传来的orderinfo，与支付方式的参数
		recvBundleData();
		// 界面上view与控制器ID建立连接进行操作
		findViews();
		// Must run after recvBundleData and findViews, because it reads orderInfo and the view
		// fields they fill.
		init();
	}

	// 界面view与控制器ID建立连接
	private void findViews() {
		// 车,地址,进场时间,停车时长,金额,应付金额,商户减免,订单总计
		payment_details_car = (TextView) findViewById(R.id.payment_details_car);
		payment_details_address = (TextView) findViewById(R.id.payment_details_address);
		payment_details_approach_date = (TextView) findViewById(R.id.payment_details_approach_date);
		payment_details_parking_date = (TextView) findViewById(R.id.payment_details_parking_date);
		payment_details_current_money = (TextView) findViewById(R.id.payment_details_current_money);
		payment_details_business = (TextView) findViewById(R.id.payment_details_business);
		payment_details_met = (TextView) findViewById(R.id.payment_details_met);
		payment_details_amount = (TextView) findViewById(R.id.payment_details_amount);
		payment_details_pay1 = (TextView) findViewById(R.id.payment_details_pay1);
		payment_details_pay2 = (TextView) findViewById(R.id.payment_details_pay2);
		payment_details_pay3 = (TextView) findViewById(R.id.payment_details_pay3);
		// 按钮支付
		payment_details_btnpay = (Button) findViewById(R.id.payment_details_btnpay);
		payment_detailst_rg = (RadioGroup) findViewById(R.id.payment_detailst_rg);
		// 订单信息：商家抵用
		payment_details_coupon = (TextView) findViewById(R.id.payment_details_coupon);
		parking_details_coupon_click = (LinearLayout) findViewById(R.id.parking_details_coupon_click);
	}

	// 获取从上一个界面传来的值
	private void recvBundleData() {
		Bundle extras = getIntent().getExtras();
		if (extras != null && extras.containsKey("orderInfo")) {
			orderInfo = (OrderInfo) extras.getSerializable("orderInfo");
		}
		if (extras != null && extras.containsKey("PAYMENT_FLAG")) {
			paymentFlag = extras.getInt("PAYMENT_FLAG");
		}
	}

	// 初始化订单信息与各控件事件
	private void init() {
		// With no order in the extras nothing is wired up: the pay button has no listener and no
		// countdown starts.
		if (orderInfo == null) {
			return;
		} else {
			getFindAll(orderInfo);
			// Asynchronous call. totalPrice stays null until it succeeds, and getFindPay treats
			// null as an insufficient balance.
			checkWallet();
			getPaymentFind();
			getBtnPa();
			getCoupon();
		}
	}

	private void getPaymentFind() {
		payment_detailst_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Any checked id other than the three known buttons sets 3, which getFindPay
				// handles by resetting the flag without paying.
				final int sid = group.getCheckedRadioButtonId();
				if (sid == R.id.payment_details_ye_payment) {
					PayToast.showToast(PaymentDetailsActivity.this, "你选择的支付方式，余额");
					paymentFid = 0;
				} else if (sid == R.id.payment_details_wx_payment) {
					PayToast.showToast(PaymentDetailsActivity.this, "你选择的支付方式，微信");
					paymentFid = 1;
				} else if (sid == R.id.payment_details_zfb_payment) {
					PayToast.showToast(PaymentDetailsActivity.this, "你选择的支付方式，支付宝");
					paymentFid = 2;
				} else {
					PayToast.showToast(PaymentDetailsActivity.this, "你选择的支付方式，百度钱包");
					paymentFid = 3;
				}

			}
		});

	}

	private void checkWallet() {
		BaseBean bb = new BaseBean();
		bb.setBase();
		// The signature joins the system type and app version from setBase with a fixed suffix, so
		// setBase must run first.
		String sign = String.valueOf(bb.getSysType()) + bb.getAppVer() + "<safecode-salt-31>";
		bb.setSafecode(SafeCodeUtil.encode(sign));
		LogicListenerRegistry.register(LogicEnum.UserWalletCheckWallet.setRequestData(bb),
				new LogicCallback<UserWalletCheckWalletRespBean>() {

					@Override
					public void onError(int retcode, String retmsg) {
						super.onError(retcode, retmsg);
						LogUtils.i(retmsg);
					}

					@Override
					public void onSuccess(UserWalletCheckWalletRespBean bean) {
						if (bean.getStatus() == 0) {
							// The balance arrives in cents and is stored as a yuan string, which
							// getFindPay later parses as a float; a non-zero status leaves
							// totalPrice null.
							totalPrice = AppUpdateHelper.centsToYuan(bean.getBalance());
						}
					}

				});
	}

	// 支付按钮
	private void getBtnPa() {
		payment_details_btnpay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (!AppUpdateHelper.isNetworkAvailable(PaymentDetailsActivity.this)) {
					ToastUtils.showToast(getResources().getString(R.string.no_network),
							PaymentDetailsActivity.this);
					return;
				}
				// A second tap while a request is pending is ignored until some path sets
				// orderFlag back to true.
				if (orderFlag) {
					orderFlag = false;
					ProgressDialogUtil.showProgress("正在提交信息..", PaymentDetailsActivity.this);
					order();
				}
			}
		});
	}

	// 获取商家抵用券卡的点击方法
	private void getCouponClick(final String[] couponNames) {
		parking_details_coupon_click.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The items have no click listener, so the dialog only lists the discounts and
				// closes.
				new AlertDialog.Builder(PaymentDetailsActivity.this).setTitle("抵用详情").setItems(couponNames, null)
						.setNegativeButton("确定", null).show();
			}
		});
	}

	// 订单支付成功后跳转到支付成功页面
	final void getCouponFind() {
		// Stops the countdown before leaving, so the runnable cannot fire on the finished
		// activity.
		handler.removeCallbacks(runnable);
		// Proceeds only while a payment is pending, so a repeated success reply opens the success
		// screen at most once.
		if (orderFlag == false) {

			orderFlag = true;
			ProgressDialogUtil.dismissProgress();

			Intent intent = new Intent();
			intent.setClass(PaymentDetailsActivity.this, PaymentSuccessActivity.class);
			Bundle bundle = new Bundle();

			bundle.putInt("PAYMENT_FLAG", paymentFlag);
			bundle.putSerializable("orderInfo", orderInfo);
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
		}
	}

	// 订单信息的初始化
	@SuppressLint("NewApi")
	private void getFindAll(OrderInfo orderInfo2) {
		try {
			Intent intent = this.getIntent();
			// A missing extra gives 0. A value that cannot be parsed throws, and the catch at the
			// end then skips the rest of the display and the countdown.
			String scan = intent.getStringExtra("money");
			if (scan != null && scan != "" && !scan.isEmpty()) {
				money = Double.parseDouble(scan);
				System.out.println(money);
			} else {
				money = 0;
			}
			vmid = intent.getStringExtra("vmid");
			payment_details_car.setText(orderInfo2.getLicenceNo());// 车牌
			payment_details_address.setText(orderInfo2.getParkName());
			payment_details_approach_date.setText(orderInfo2.getInTime());
			String parkingTime = DateTimeUtil.formatInterval(orderInfo2.getOutTime(), orderInfo2.getInTime());
			payment_details_parking_date.setText(parkingTime + "");
			// 应该先转成float，再除100
			float totalMoney = Float.parseFloat(orderInfo2.getMoney() + "") / 100;
			payment_details_current_money.setText("¥" + totalMoney + "");// 停车金额
			couponList = orderInfo2.getCouponList();
			// Reset because this method runs again after useCoupon, and the vouchers would
			// otherwise be added to the previous total.
			userPrice = 0;
			if (couponList != null && !" ".equals(couponList)) {
				int sum = 0;
				List<String> strList = new ArrayList<String>();
				for (int i = 0; i < couponList.size(); i++) {
					// Only types 6 (merchant, summed as int cents in sum) and 7 (user voucher,
					// summed in userPrice) count and are listed; other types are ignored.
					int couponType = couponList.get(i).getCouponType();
					int price = couponList.get(i).getPrice();
					String businessName = couponList.get(i).getBusinessName();
					if (couponType == 6) {
						sum = sum + price;
						strList.add(businessName + ":" + Float.parseFloat(price + "") / 100 + "元");
					} else if (couponType == 7) {
						userPrice = userPrice + price;
						strList.add(businessName + ":" + Float.parseFloat(price + "") / 100 + "元");
					}
				}

				// Example: a type 6 coupon of 300 and a type 7 coupon of 200 give businessPrice
				// 3.0 and userPrice 2.0, shown as "-¥5.0".
				businessPrice = Float.parseFloat(sum + "") / 100;// 商户的抵用卷
				userPrice = userPrice / 100;// 用户的代金券
				payment_details_met.setText("-¥" + (businessPrice + userPrice));
				int size = strList.size();
				// The detail dialog is attached only when at least one type 6 or 7 coupon exists.
				if (size > 0) {
					final String[] couponNames = strList.toArray(new String[size]);
					getCouponClick(couponNames);
				}
			}
			// With the numbers above, 12.5 - 3.0 - 2.0 = 7.5 is owed. A result of zero or less
			// shows 0 and hides the pay button, so no payment can start.
			debts = totalMoney - businessPrice - userPrice;
			if (debts > 0) {
				payment_details_amount.setText("订单总计：  ¥" + debts + "");
				payment_details_business.setText("¥" + debts + "");
				payment_details_btnpay.setVisibility(View.VISIBLE);
			} else {
				payment_details_amount.setText("订单总计：  ¥" + 0 + "");
				payment_details_business.setText("¥" + 0 + "");
				payment_details_btnpay.setVisibility(View.GONE);
			}
			maxSec = orderInfo2.getMaxSec();
			// A new Handler is made on every call, so callers that rerun this method must remove
			// the old runnable first, as useCoupon does; otherwise two countdowns would run.
			handler = new Handler();
			runnable = new Runnable() {
				@Override
				public void run() {
					// 每秒倒计时，超时后关闭页面
					maxSec--;
					// The runnable reschedules itself before checking. With maxSec 5 the timeout
					// toast shows at 2, 1 and 0, and at 0 the callbacks are removed and the page
					// finishes, about five seconds after the first post.
					handler.postDelayed(this, 1000);
					if (maxSec < 3) {
						PayToast.showToast(PaymentDetailsActivity.this, "等待超时，请重新查询");
					}
					if (maxSec < 1) {
						System.out.println(maxSec);
						handler.removeCallbacks(runnable);
						PaymentDetailsActivity.this.finish();
					}
					System.out.println(maxSec);
				}
			};
			handler.postDelayed(runnable, 1000);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 查询订单是否可支付后的回调，按选择的方式支付
	final void getFindPay(String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			// A reply without "isLinked" throws JSONException, which the catch below handles by
			// resetting the flag.
			isLinked = jsonObject.getString("isLinked");
			if (isLinked.equals("1")) {
				// A balance payment needs the logged-in preference, a fetched balance and balance
				// minus debts of at least zero; for example a balance of "10.00" against 7.5 calls
				// payOrder(4).
				if (paymentFid == 0) {// 余额
					boolean isLogin = PrefsUtils.getPrefs(PrefsFile.INIT).getBoolean("isLogin", false);
					if (isLogin) {// true--login
						if (totalPrice != null) {
							if (Float.parseFloat(totalPrice) - debts >= 0) {
								payOrder(4);
							} else {
								orderFlag = true;
								ProgressDialogUtil.dismissProgress();
								PayToast.showToast(PaymentDetailsActivity.this, "账号余额不足，请选择其他支付方式");
							}
						} else {
							orderFlag = true;
							ProgressDialogUtil.dismissProgress();
							PayToast.showToast(PaymentDetailsActivity.this, "账号余额不足，请选择其他支付方式");
						}
					} else {// false--nologin
						orderFlag = true;
						ProgressDialogUtil.dismissProgress();
						PayToast.showToast(PaymentDetailsActivity.this, "您的账号没有登录，登录之后放可使用余额支付");
					}

				} else if (paymentFid == 1) {// 微信
					wxPay = new WXPay();
					wxPay.setOut_trade_no(orderInfo.getOrderId());// 我自己的订单号
					wxPay.setBody("停车缴费");
					// Rounds to two decimals and then to cents: 7.5 becomes "7.50", then 7.5f,
					// then 750. Math.round absorbs the small float error left by multiplying by
					// 100.
					DecimalFormat df = new DecimalFormat("#.00");
					String formatted = df.format(debts);
					float yuan = Float.parseFloat(formatted);
					int cents = Math.round(yuan * 100);
					String s = cents + "";
					wxPay.setTotal_fee(s);
					// The attach value marks this WeChat payment as an order payment, not a wallet
					// top-up.
					wxPay.setAttach(BalanceRecharge.setAttach1(Attach.PayOrder));
					// pay() sets isIncreaseWallet, so the result is checked in onRestart when the
					// user returns.
					pay();
				} else if (paymentFid == 2) {// 支付宝
					// The Alipay result comes back as a message to mHandler. The amount is sent as
					// the plain float text of debts, such as "7.5", without rounding.
					PayUtils.pay(PaymentDetailsActivity.this, mHandler, "停车缴费", orderInfo.getOrderId(),
							debts + "", 2);
				} else {
					orderFlag = true;
					ProgressDialogUtil.dismissProgress();
				}
			} else {
				orderFlag = true;
				PayToast.showToast(PaymentDetailsActivity.this, "不可支付,稍后请重试");
				ProgressDialogUtil.dismissProgress();
			}
		} catch (JSONException e) {
			System.out.println(e.getMessage());
			orderFlag = true;
			ProgressDialogUtil.dismissProgress();
		}
	}

	// 支付宝支付结果回调
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 4096: {
				String resultStatus = new AlipayResult((String) msg.obj).getResultStatus();
				// On "9000" the progress dialog stays up and orderFlag stays false, because
				// payOrder(2) still has to confirm with the server and its reply finishes or
				// resets the flow.
				if (TextUtils.equals(resultStatus, "9000")) {
					PayToast.showToast(PaymentDetailsActivity.this, "支付成功");
					payOrder(2);
					break;
				}
				// Every status other than success releases the guard before its toast; an unknown
				// status shows the same cancel message as "6001".
				orderFlag = true;
				ProgressDialogUtil.dismissProgress();
				if (TextUtils.equals(resultStatus, "8000")) {
					PayToast.showToast(PaymentDetailsActivity.this, "支付结果确认中");
					break;
				}
				if (TextUtils.equals(resultStatus, "6001")) {
					PayToast.showToast(PaymentDetailsActivity.this, "取消支付");
					break;
				}
				if (TextUtils.equals(resultStatus, "6002")) {
					PayToast.showToast(PaymentDetailsActivity.this, "网络连接出错");
					break;
				}
				PayToast.showToast(PaymentDetailsActivity.this, "取消支付");
				break;
			}
			default:
				break;
			}
		}
	};

	// 支付订单，真正的支付
	final void payOrder(int PAY_TYPE) {
		// Reports a completed payment to the server with the amount in cents and the channel's pay
		// type, using bizType 1 so the reply is checked for status "0".
		PathAddress pathAddress = new PathAddress();
		RequestParams params = new RequestParams();
		// sysType and the safecode prefix both use ParkingConstants.retryCount, so the two values
		// stay consistent with each other.
		params.addQueryStringParameter("sysType", ParkingConstants.retryCount + "");
		params.addQueryStringParameter("appVer",
				PrefsUtils.getPrefs(PrefsFile.INIT).getString("version_name", ""));
		params.addQueryStringParameter("userId", PrefsUtils.getPrefs(PrefsFile.INIT).getString("userID", ""));
		params.addQueryStringParameter("safecode", SafeCodeUtil.encode(ParkingConstants.retryCount
				+ PrefsUtils.getPrefs(PrefsFile.INIT).getString("version_name", "") + "<safecode-salt-53>"));
		params.addQueryStringParameter("orderId", orderInfo.getOrderId());
		params.addQueryStringParameter("parkId", orderInfo.getParkId());
		// 这里转换一下，然后取整
		DecimalFormat df = new DecimalFormat("#.00");
		String formatted = df.format(debts);
		float yuan = Float.parseFloat(formatted);
		// Same cent conversion as in the WeChat branch, so the amount reported matches the WeChat
		// charge for the same debts.
		int cents = Math.round(yuan * 100);
		// 以分为单位
		params.addQueryStringParameter("money", cents + "");
		params.addQueryStringParameter("outTime", orderInfo.getOutTime());
		params.addQueryStringParameter("payType", PAY_TYPE + "");
		String url = pathAddress.getUrlPath() + "/api/v2/app/ioorder/payOrder.do";
		getInterfaces(url, params, 1);
	}

	/**
	 * Asks queryLink whether the order can still be paid. The reply goes through bizType 2 to
	 * getFindPay, which starts the chosen channel.
	 */
	final void order() {
		PathAddress pathAddress = new PathAddress();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("sysType", ParkingConstants.retryCount + "");
		params.addQueryStringParameter("appVer",
				PrefsUtils.getPrefs(PrefsFile.INIT).getString("version_name", ""));
		params.addQueryStringParameter("userId", PrefsUtils.getPrefs(PrefsFile.INIT).getString("userID", ""));
		params.addQueryStringParameter("safecode", SafeCodeUtil.encode(ParkingConstants.retryCount
				+ PrefsUtils.getPrefs(PrefsFile.INIT).getString("version_name", "") + "<safecode-salt-52>"));
		params.addQueryStringParameter("orderId", orderInfo.getOrderId());

		String url = pathAddress.getUrlPath() + "/api/v2/app/ioorder/queryLink.do";
		getInterfaces(url, params, 2);
	}

	// 发送请求，bizType 1 为支付订单，2 为查询是否可支付
	private void getInterfaces(String url, RequestParams params, final int bizType) {
		// A new client is created for each request, and bizType alone tells the shared callback
		// which flow the reply belongs to.
		HttpUtils client = new HttpUtils();
		client.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			// 链接失败
			@Override
			public void onFailure(HttpException error, String msg) {
				System.out.println(error + "||" + msg);
				// A network failure during either the query or the payment report releases the
				// guard, so the user can tap pay again.
				orderFlag = true;
				PayToast.showToast(PaymentDetailsActivity.this, "网络异常，请检查网络！");
				ProgressDialogUtil.dismissProgress();
			}

			// 链接加载中
			@Override
			public void onLoading(long total, long current, boolean isUploading) {
				System.out.println(total + "||" + current + "||" + isUploading);
			}

			// 链接开始
			@Override
			public void onStart() {
			}

			// 链接成功
			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				System.out.println(arg0.result);

				// Query replies go straight to getFindPay; payment reports are parsed here, and
				// only status "0" counts as success.
				if (bizType == 2) {
					getFindPay(arg0.result);
				} else if (bizType == 1) {
					try {
						JSONObject jsonObject = new JSONObject(arg0.result);
						String status = jsonObject.getString("status");
						if (status.equals("0")) {
							System.out.println("提交订单成功");
							getCouponFind();
						} else {
							orderFlag = true;
							PayToast.showToast(PaymentDetailsActivity.this, "支付失败，请检查网络！");
							ProgressDialogUtil.dismissProgress();
							System.out.println("其他原因");
						}
					} catch (JSONException e) {
						e.printStackTrace();
						orderFlag = true;
						ProgressDialogUtil.dismissProgress();
					}
				}
			}
		});
	}

	// 抵用券：选择后回到本页，用券后按新订单刷新
	public void getCoupon() {
		payment_details_coupon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The chosen coupon comes back through onNewIntent as a "vmid" extra, not through
				// onActivityResult.
				startActivity(new Intent(PaymentDetailsActivity.this, CouponActivity.class));
			}
		});
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent is needed because getFindAll, run again after useCoupon, reads "money" and
		// "vmid" from getIntent().
		setIntent(intent);
		// A coupon is applied only when an order is loaded and the new intent carries a vmid.
		if (orderInfo != null && intent.getStringExtra("vmid") != null) {
			useCoupon(intent.getStringExtra("vmid"));
		}
	}

	/**
	 * Applies the coupon for this licence plate. On success the returned order replaces orderInfo,
	 * the old countdown is removed and getFindAll rebuilds the amounts and restarts the countdown
	 * from the new maxSec. Any failure keeps the current order.
	 */
	private void useCoupon(String vmId) {
		IoOrderUseCouponBean bean = new IoOrderUseCouponBean();
		bean.setBase();
		bean.setLicenceNo(orderInfo.getLicenceNo());
		bean.setVmid(vmId);
		bean.setSafecode(SafeCodeUtil.encode(String.valueOf(bean.getSysType()) + bean.getAppVer() + "<safecode-salt-54>"));
		LogicListenerRegistry.register(LogicEnum.IoOrderUseCoupon.setRequestData(bean),
				new LogicCallback<QueryOrderRespBean>() {

					@Override
					public void onError(int retcode, String retmsg) {
						super.onError(retcode, retmsg);
						PayToast.showToast(PaymentDetailsActivity.this, "网络异常，请检查网络！");
					}

					@Override
					public void onSuccess(QueryOrderRespBean bean) {
						if (bean.getStatus() == 0 && bean.getOrderInfo() != null) {
							orderInfo = bean.getOrderInfo();
							handler.removeCallbacks(runnable);
							getFindAll(orderInfo);
						} else {
							PayToast.showToast(PaymentDetailsActivity.this, "抵用券不可用");
						}
					}
				});
	}

	/**
	 * 微信支付
	 */
	private void pay() {
		// 获取和存储微信支付的参数
		WXPayUtil.getInstance().pay(wxPay);
		// Set after launching, so onRestart knows the user is coming back from WeChat.
		isIncreaseWallet = true;
	}

	// 从微信回来后判断是否支付，成功后回传信息
	@Override
	protected void onRestart() {
		super.onRestart();
		if (isIncreaseWallet) {
			isIncreaseWallet = false;
			// The default of 1 treats a missing result as a failure. Only 0 reports the payment to
			// the server as pay type 1; any other value just releases the guard.
			if (SettingsStore.getIntSetting("resp_errCode", 1) == 0) {
				payOrder(1);
			} else {
				orderFlag = true;
				ProgressDialogUtil.dismissProgress();
			}
		}
	}
}
