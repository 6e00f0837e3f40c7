/*
 * Runs BalanceRecharge's payment steps on the main thread, chosen by message code. Code 0 stores a
 * balance in prefs and shows it. Code 1 reads the amount from the dialog's checked radio button,
 * starts an Alipay, WeChat or server-signed payment, and closes the dialog. Code 4096 carries an
 * Alipay result string and, on success, reports the top-up through increaseWallet. Amounts pass
 * from yuan text on the button to integer fen for the server.
 */
package com.taltetec.parkingfs.ui.mywallet;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.RadioButton;

import com.dratavik.parkingwelogic.payment.AlipayResult;
import com.dratavik.parkingwelogic.payment.PayToast;
import com.dratavik.parkingwelogic.payment.PayUtils;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.util.AppUpdateHelper;
import com.taltetec.parkingfs.util.ProgressDialogUtil;
import com.taltetec.parkingfs.util.ToastUtils;
import com.taltetec.parkingfs.util.wx.Attach;
import com.taltetec.parkingfs.util.wx.WXPay;
import com.taltetec.parkingfs.util.wx.WXUtil;

class WalletRechargeHandler extends Handler {
	final BalanceRecharge balanceRecharge;

	WalletRechargeHandler(BalanceRecharge balanceRecharge) {
		this.balanceRecharge = balanceRecharge;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0: {
			// latestMoney is saved as yuan text converted from the fen balance in arg1, while the
			// label gets formatMoney's form of the same value.
			PrefsUtils
					.getEditor(PrefsFile.INIT)
					.putString("latestMoney",
							AppUpdateHelper.centsToYuan(msg.arg1))
					.commit();
			this.balanceRecharge.account_balance
					.setText(AppUpdateHelper
							.formatMoney(msg.arg1));
			break;
		}
		case 1: {
			// Reads the checked option from the latest inflated dialog; after stripYuanSuffix, its
			// text is the amount in yuan.
			RadioButton radioButton = (RadioButton) this.balanceRecharge.view
					.findViewById(this.balanceRecharge.radio_group
							.getCheckedRadioButtonId());
			// The progress dialog shown by RechargeDialogClickListener is closed before any
			// branch, including the no-network one.
			ProgressDialogUtil.dismissProgress();
			if (msg.obj.equals("alipay")) {
				System.out.print("钱数========"
						+ AppUpdateHelper
								.stripYuanSuffix(radioButton.getText()
										.toString()));
				// Stored in fen for use in the 4096 case, so "50" gives 5000.
				float f = (100.0F * Float
						.parseFloat(AppUpdateHelper
								.stripYuanSuffix(radioButton.getText()
										.toString())));
				this.balanceRecharge.paymoney = ((int) f);
				System.out.print("支付宝钱数========"+this.balanceRecharge.paymoney);
				// This handler is passed so that the payment result can be posted back and read in
				// the 4096 case.
				PayUtils.pay(this.balanceRecharge, this.balanceRecharge.handler, "钱包充值",
						"停车百事通",
						AppUpdateHelper.stripYuanSuffix(radioButton.getText()
								.toString()), 1);
			} else if (msg.obj.equals("weixin")) {
				// Without a network the branch breaks early, which skips the dismiss below and
				// leaves the dialog open.
				if (!AppUpdateHelper.isNetworkAvailable(this.balanceRecharge)) {
					ToastUtils.showToast(this.balanceRecharge.getResources()
							.getString(R.string.error_network1),
							this.balanceRecharge);
					break;
				}
				this.balanceRecharge.wxPay = new WXPay();
				this.balanceRecharge.wxPay.setBody("钱包充值");
				// WeChat total_fee is integer fen text, e.g. "20" becomes "2000", which matches
				// increaseWallet's parse for type 1.
				int i = (int) (Float.parseFloat(AppUpdateHelper
						.stripYuanSuffix(radioButton.getText().toString())) * 100.0F);
				this.balanceRecharge.wxPay.setTotal_fee(new StringBuilder()
						.append(i).toString());
				this.balanceRecharge.wxPay.setOut_trade_no(WXUtil
						.getInstance().genOutTradNo());
				// The JSON from setAttach1 holds Attach.Wallet's result type and is sent with the
				// order.
				this.balanceRecharge.wxPay.setAttach(BalanceRecharge.setAttach1(Attach.Wallet));
				System.out.print("微信钱数========"
						+ this.balanceRecharge.wxPay.getTotal_fee());
				// pay sets isIncreaseWallet, so BalanceRecharge.onRestart reports the charge once
				// the stored WeChat result code is 0.
				this.balanceRecharge.pay();
			} else if (msg.obj.equals("sevenpay")) {
				// Pay type 7 goes through the server signing request rather than an order built on
				// the device.
				this.balanceRecharge.signOrderInfo(
						AppUpdateHelper.stripYuanSuffix(radioButton.getText()
								.toString()),
						7);
			}
			// Reached by every pay type except the WeChat case with no network.
			this.balanceRecharge.alertDialog.dismiss();
			break;
		}
		// Alipay payment result
		case 4096: {
			AlipayResult alipayResult = new AlipayResult(
					(String) msg.obj);
			// Only "9000" credits the wallet. "8000", "6001" and "6002" each show a matching
			// toast, and any other status is shown as cancelled.
			String str = alipayResult.getResultStatus();
			if (TextUtils.equals(str, "9000")) {
				// E.g. a paymoney of 5000 is sent as "50.0", which increaseWallet with type 2
				// turns back into 5000. PayUtils.tradeNo supplies the trade number.
				PayToast.showToast(this.balanceRecharge, "支付成功");
				// increaseWallet takes the Alipay amount in yuan; paymoney is in fen
				this.balanceRecharge.increaseWallet(this.balanceRecharge.paymoney / 100.0 + "",
						PayUtils.tradeNo,
						this.balanceRecharge.alipayIncreaseType);
				break;
			}
			if (TextUtils.equals(str, "8000")) {
				PayToast.showToast(this.balanceRecharge, "支付结果确认中");
				break;
			}
			if (TextUtils.equals(str, "6001")) {
				PayToast.showToast(this.balanceRecharge, "取消支付");
				break;
			}
			if (TextUtils.equals(str, "6002")) {
				PayToast.showToast(this.balanceRecharge, "网络连接出错");
				break;
			}
			PayToast.showToast(this.balanceRecharge, "取消支付");
			break;
		}
		default:
			break;
		}
	}
}
