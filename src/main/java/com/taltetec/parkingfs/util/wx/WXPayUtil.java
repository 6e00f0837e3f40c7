/*
 * Runs a WeChat payment in two steps on one worker thread. unifiedOrder posts the signed order
 * form and pulls the prepay id from the XML reply, then the second pay method signs a PayReq for
 * that id and hands it to the app's WeChat API object. The outcome arrives later in
 * WXPayEntryActivity, which overwrites the resp_errCode pref that pay resets first.
 */
package com.taltetec.parkingfs.util.wx;

import android.util.Log;

import com.c.a.b.g.PayReq;
import com.taltetec.parkingfs.PathAddress;
import com.taltetec.parkingfs.ui.PWApp;
import com.taltetec.parkingfs.util.SettingsStore;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * WeChat Pay: creates the prepay order at the WeChat Pay server and sends the signed pay request
 * to WeChat, whose answer comes to wxapi.WXPayEntryActivity (prefs resp_errCode).
 */
public class WXPayUtil {

	private static final String TAG = "WXPayUtil";
	private static WXPayUtil instance;

	public static synchronized WXPayUtil getInstance() {
		if (instance == null) {
			instance = new WXPayUtil();
		}
		return instance;
	}

	/** Orders the payment on a worker thread, then pays it. */
	public void pay(final WXPay wxPay) {
		// 新的支付尚无结果
		SettingsStore.putInit("resp_errCode", 1);
		// The order request is network I/O, which Android refuses on the main thread, so both
		// steps run here. Without a prepay id nothing goes to WeChat, and resp_errCode keeps the 1
		// written above.
		new Thread(new Runnable() {
			@Override
			public void run() {
				String prepayId = unifiedOrder(wxPay);
				if (prepayId != null) {
					pay(wxPay, prepayId);
				}
			}
		}).start();
	}

	/** Sends the pay request of an ordered payment to WeChat. */
	public void pay(WXPay wxPay, String prepayId) {
		WXUtil util = WXUtil.getInstance();
		PayReq req = new PayReq();
		req.appId = WXUtil.APP_ID;
		req.partnerId = WXUtil.MCH_ID;
		req.prepayId = prepayId;
		req.packageValue = "Sign=WXPay";
		req.nonceStr = util.genNonceStr();
		req.timeStamp = util.genTimeStamp();
		req.extData = wxPay.getAttach();
		// The signed fields use the signature's key names, not PayReq's, and extData stays out of
		// the signature.
		Map<String, String> fields = new LinkedHashMap<String, String>();
		fields.put("appid", req.appId);
		fields.put("partnerid", req.partnerId);
		fields.put("prepayid", req.prepayId);
		fields.put("package", req.packageValue);
		fields.put("noncestr", req.nonceStr);
		fields.put("timestamp", req.timeStamp);
		req.sign = util.sign(fields);
		PWApp.getInstance().getWxApi().sendReq(req);
	}

	/** The prepay id of the order, or null when the server refuses it. */
	String unifiedOrder(WXPay wxPay) {
		WXUtil util = WXUtil.getInstance();
		Map<String, String> fields = new LinkedHashMap<String, String>();
		fields.put("appid", WXUtil.APP_ID);
		fields.put("mch_id", WXUtil.MCH_ID);
		fields.put("nonce_str", util.genNonceStr());
		fields.put("body", wxPay.getBody());
		fields.put("attach", wxPay.getAttach());
		fields.put("out_trade_no", wxPay.getOut_trade_no());
		fields.put("total_fee", wxPay.getTotal_fee());
		fields.put("notify_url", PathAddress.getUrlPath() + "/notify/wxpay");
		fields.put("trade_type", "APP");
		// The signature is computed before it is put into the map, and sign() skips a sign key
		// anyway, so the signature never covers itself.
		fields.put("sign", util.sign(fields));
		try {
			StringBuilder form = new StringBuilder();
			for (Map.Entry<String, String> e : fields.entrySet()) {
				// Null fields, such as a missing attach, are left out of the form, while sign
				// leaves out both null and empty ones.
				if (e.getValue() != null) {
					form.append(form.length() == 0 ? "" : "&").append(e.getKey()).append('=')
							.append(URLEncoder.encode(e.getValue(), "UTF-8"));
				}
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(PathAddress.getUrlPath() + "/pay/unifiedorder")
					.openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			for (int n; (n = in.read(buf)) > 0;) {
				body.write(buf, 0, n);
			}
			in.close();
			// Takes the first prepay_id element whose text holds no '<'; a reply without one gives
			// null.
			Matcher m = Pattern.compile("<prepay_id>([^<]*)</prepay_id>").matcher(body.toString("UTF-8"));
			return m.find() ? m.group(1) : null;
		} catch (Exception e) {
			Log.e(TAG, "unifiedorder", e);
			return null;
		}
	}
}
