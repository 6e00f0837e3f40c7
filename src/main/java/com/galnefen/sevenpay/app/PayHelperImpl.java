/*
 * Each case reads msg.what. Error text comes in the "message" string of msg.getData(), while
 * payloads such as the account info, the UnionPay tn or the trade status come in msg.obj. Polling
 * results stop activity.queryTimer on success or once activity.pollCount reaches MAX_POLLS.
 */
package com.galnefen.sevenpay.app;

import android.content.Context;
import android.os.Message;

import com.galnefen.sevenpay.dialog.ToastUtil;
import com.galnefen.sevenpay.remotecall.bean.GetAcctInfoResponse;
import com.unionpay.UPPayAssistEx;

/**
 * Shows the results of the pay page's tasks: account info (101/102/999), payment (201 bank card,
 * 202 balance paid, 203 failed) and the trade result polling (301/302).
 */
class PayHelperImpl extends PayHelper {

	/** 查询交易结果的最多次数 */
	private static final int MAX_POLLS = 6;

	final PayActivity activity;
	final Context context;

	PayHelperImpl(PayActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		String message = msg.getData().getString("message");
		switch (msg.what) {
		case 101:
			GetAcctInfoResponse info = (GetAcctInfoResponse) msg.obj;
			activity.accountNameView.setText(info.getCustName());
			if (info.getBalance() != null) {
				// Rounds half up to two places, e.g. 12.345 becomes "12.35" and 10 becomes
				// "10.00"; a null balance keeps the previous text.
				activity.balance = info.getBalance().setScale(2, java.math.BigDecimal.ROUND_HALF_UP).toPlainString();
			}
			activity.balanceView.setText(activity.balance + "元");
			break;
		case 102:
			ToastUtil.showToast(context, message, null);
			break;
		case 999:
			activity.startCashier();
			break;
		case 201:
			cancelProgress();
			// msg.obj is the tn the UnionPay plugin is started with.
			UPPayAssistEx.startPay(activity, null, null, (String) msg.obj, "01");
			break;
		case 202:
			cancelProgress();
			if (activity.passwordDialog != null) {
				activity.passwordDialog.cancel();
			}
			activity.showSuccessDialog();
			break;
		case 203:
			cancelProgress();
			ToastUtil.showToast(context, message, "支付失败");
			break;
		case 301:
			// A status other than SUCCESS below the limit does nothing, so the next timer tick
			// queries again.
			if ("SUCCESS".equalsIgnoreCase((String) msg.obj)) {
				activity.queryTimer.cancel();
				cancelProgress();
				activity.showSuccessDialog();
			} else if (activity.pollCount >= MAX_POLLS) {
				activity.queryTimer.cancel();
				cancelProgress();
				ToastUtil.showToast(context, "支付失败", null);
			}
			break;
		case 302:
			if (activity.pollCount >= MAX_POLLS) {
				activity.queryTimer.cancel();
				cancelProgress();
				ToastUtil.showToast(context, message, "交易结果查询失败");
			}
			break;
		}
	}

	/**
	 * Does nothing when no progress dialog exists.
	 */
	private void cancelProgress() {
		if (activity.progressDialog != null) {
			activity.progressDialog.cancel();
		}
	}
}
