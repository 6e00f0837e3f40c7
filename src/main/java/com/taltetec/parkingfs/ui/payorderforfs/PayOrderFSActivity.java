/*
 * Shows a parking bill from an orderFsInfo extra and computes the payable amount as money minus
 * coupon. The pay button appears only when that amount is positive. A tap makes a new trade
 * number, checks the network and POSTs a prepay-id request. PrepayCallback turns the reply into
 * messages for WxPayHandler, which sets up wxPay and calls pay. orderFlag is shared across these
 * classes and stops repeat requests: a click clears it, and a failure message or onResume without
 * a recorded success sets it again. onResume also closes the screen once the stored resp_errCode
 * reads 0.
 */
package com.taltetec.parkingfs.ui.payorderforfs;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.dratavik.parkingwelogic.bean.info.orderFsInfo;
import com.taltetec.parkingfs.PathAddress;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.BaseActivity;
import com.taltetec.parkingfs.util.AppUpdateHelper;
import com.taltetec.parkingfs.util.DateTimeUtil;
import com.taltetec.parkingfs.util.ParkingConstants;
import com.taltetec.parkingfs.util.SafeCodeUtil;
import com.taltetec.parkingfs.util.SettingsStore;
import com.taltetec.parkingfs.util.ToastUtils;
import com.taltetec.parkingfs.util.wx.WXPay;
import com.taltetec.parkingfs.util.wx.WXPayUtil;
import com.taltetec.parkingfs.util.wx.WXUtil;

import java.text.DecimalFormat;

public class PayOrderFSActivity extends BaseActivity{
	
	@ViewInject(R.id.payfs_carnumber)
	private TextView carNumber;
	@ViewInject(R.id.payfs_caraddress_tv)
	private TextView carAddress;
	@ViewInject(R.id.payfs_starttime_tv)
	private TextView startTime;
	@ViewInject(R.id.payfs_time_tv)
	private TextView time;
	@ViewInject(R.id.payfs_totalmoney_tv)
	private TextView totalMoney;
	@ViewInject(R.id.payfs_coupons_tv)
	private TextView coupons;
	@ViewInject(R.id.payfs_money_tv)
	private TextView money;
	@ViewInject(R.id.payfs_btn)
	private Button button;
	@ViewInject(R.id.textview_payoderfs_message1)
	private TextView message1;
	@ViewInject(R.id.textview_payoderfs_message0)
	private TextView message0;
	
	/**
	 * Taken from the "cmd_order" extra. init shows it only when it is non-null, and the request
	 * and handler code read it without a check.
	 */
	orderFsInfo bean = null;
	
	/**
	 * False while a prepay request is pending, so extra taps send nothing.
	 */
	boolean orderFlag = true;
	
	/**
	 * Built with this activity so it can reach orderFlag, bean, wxPay and pay when PrepayCallback
	 * posts codes -1 or 0.
	 */
	Handler handler = new WxPayHandler(this);
	
	/**
	 * Created by WxPayHandler just before pay() is called with it.
	 */
	WXPay wxPay;
	
	/**
	 * Payable yuan from init, sent as text by string concatenation, e.g. 7.5 becomes "7.5".
	 */
	private double orderMoney;

	/**
	 * Replaced on every tap of the pay button, including taps made without a network.
	 */
	private String outTradeNo = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payoderfs);
		bean = (orderFsInfo) getIntent().getSerializableExtra("cmd_order");
		init();
	}

	private void init() {
		setTopTitle("缴费");
		if(bean != null && !bean.equals("")){
			carNumber.setText(bean.getCarNo());
			carAddress.setText(bean.getParkName());
			startTime.setText(bean.getInTime());
			String timeStr = "";
			// An empty duration shows a fixed zero text instead of calling the formatter.
			if (!bean.getChargeDuration().equals("")) {
				timeStr = DateTimeUtil.formatMinutes(bean.getChargeDuration() + "");
			} else {
				timeStr = "0天0时0分";
			}
			time.setText(timeStr);
			
			// "0.00" always prints two decimals, e.g. 12.5 becomes "12.50".
			DecimalFormat decimalFormat=new DecimalFormat("0.00"); 
			
			totalMoney.setText(decimalFormat.format(Double.valueOf(bean.getMoney()))+"元");
			coupons.setText(decimalFormat.format(Double.valueOf(bean.getCoupon()))+"元");
			// Both strings must be numeric, or Double.valueOf throws; e.g. "12.5" minus "5" gives
			// 7.5, shown as "7.50元".
			orderMoney = Double.valueOf(bean.getMoney()) - Double.valueOf(bean.getCoupon());
			money.setText(decimalFormat.format(orderMoney)+"元");
			// A zero or negative amount hides and disables the button and shows message0 in its
			// place.
			if (orderMoney > 0) {
				button.setEnabled(true);
				button.setVisibility(View.VISIBLE);
				message1.setVisibility(View.VISIBLE);
				message0.setVisibility(View.GONE);
			}else{
				button.setEnabled(false);
				button.setVisibility(View.GONE);
				message1.setVisibility(View.GONE);
				message0.setVisibility(View.VISIBLE);
			}
		}
	}

	@OnClick(R.id.payfs_btn)
	private void OnClick(View v) {
		switch (v.getId()) {
		case R.id.payfs_btn:
			outTradeNo = WXUtil.getInstance().genOutTradNo();
			if (!AppUpdateHelper.isNetworkAvailable(PayOrderFSActivity.this)) {
				ToastUtils.showToast(getResources().getString(R.string.no_network), PayOrderFSActivity.this);
			} else {
				// Only the first tap passes until orderFlag is set true again, by a -1 message or
				// by onResume.
				if (orderFlag) {
					orderFlag = false;
					Toast.makeText(PayOrderFSActivity.this, "获取微信支付订单中...", Toast.LENGTH_SHORT).show();
					// 获取预支付ID
					getRequestOrderId(outTradeNo, orderMoney + "");
				}
			}			
			break;
		}			
	}
	
	/**
	 * attachstr joins plate, park id, entry time, charge time and duration with '#' inside braces.
	 * WxPayHandler later builds the same fields with "%23" and no braces.
	 */
	private void getRequestOrderId(String outTradeNo, String totalFee) {
		// 车牌 停车场 入场时间 缴费时间 停车时长
		String attachstr = "{" + bean.getCarNo() + "#" + bean.getParkId() + "#" + bean.getInTime() + "#" + bean.getChargeTime() + "#" + bean.getChargeDuration() + "}";
		// 向服务器发送请求，获取预支付订单号
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("sysType", ParkingConstants.retryCount + "");
		params.addQueryStringParameter("appVer", PrefsUtils.getPrefs(PrefsFile.INIT).getString("version_name", ""));
		// The safe code encodes the same sysType and appVer values plus a fixed suffix, so it
		// changes whenever either one does.
		params.addQueryStringParameter("safecode", SafeCodeUtil.encode(ParkingConstants.retryCount + PrefsUtils.getPrefs(PrefsFile.INIT).getString("version_name", "") + "<SAFECODE_SALT>"));   // 生成安全码
		params.addQueryStringParameter("body", "佛山缴费订单");
		params.addQueryStringParameter("outTradeNo", outTradeNo);
		// totalFee and amount carry the same yuan string.
		params.addQueryStringParameter("totalFee", totalFee);
		params.addQueryStringParameter("carNo", bean.getCarNo());
		params.addQueryStringParameter("parkId", bean.getParkId());
		params.addQueryStringParameter("entryTime", bean.getInTime());
		params.addQueryStringParameter("chargeTime", bean.getChargeTime());
		params.addQueryStringParameter("chargeDuration", bean.getChargeDuration());
		params.addQueryStringParameter("amount", totalFee);
		params.addQueryStringParameter("attach", attachstr);
		Log.e("getRequestOrderId()", "sysType=" + ParkingConstants.retryCount + 
				"||appVer=" + PrefsUtils.getPrefs(PrefsFile.INIT).getString("version_name", "") + 
				"||body=佛山缴费订单" + 
				"||outTradeNo=" + outTradeNo + 
				"||totalFee=" + totalFee + 
				"||carNo=" + bean.getCarNo() + 
				"||parkId=" + bean.getParkId() + 
				"||entryTime=" + bean.getInTime() + 
				"||chargeTime=" + bean.getChargeTime() + 
				"||chargeDuration=" + bean.getChargeDuration() + 
				"||amount=" + totalFee + 
				"||attach=" + attachstr);
		// Sent asynchronously; the reply reaches PrepayCallback, which only posts messages to
		// handler.
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, 
				PathAddress.getUrlPath() + "/app/order/getPrePayId.do", 
				params, 
				new PrepayCallback(this));
	}
    
    /**
     * wxPay must already be set; WxPayHandler assigns it right before calling this.
     */
    final void pay(String prepayid) {
		WXPayUtil.getInstance().pay(wxPay, prepayid);
	}
    
	@Override
	public void onResume() {
		super.onResume();
		// Missing settings read as 1. Storing 1 again before finishing stops a later visit from
		// seeing the old success, and any other value re-arms orderFlag each time the screen
		// returns.
		if (SettingsStore.getIntSetting("resp_errCode", 1) == 0) {
			// 支付成功，关闭页面
			SettingsStore.putInit("resp_errCode", 1);
			finish();
		} else {
			orderFlag = true;
		}
	}

}
