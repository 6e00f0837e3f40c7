/*
 * Builds the top-up page in code, checks the amount, then runs RechargeRunnable on a worker
 * thread; its results come back through handler. A 201 tn starts the UnionPay plugin, whose answer
 * arrives in onActivityResult. On success a Timer runs PollingTask until handler sees SUCCESS or
 * pollCount reaches MAX_POLLS. The runnables and tasks are given this activity, which is how they
 * reach its fields.
 */
package com.galnefen.sevenpay.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnefen.sevenpay.dialog.ToastUtil;
import com.galnefen.sevenpay.util.ScreenUtils;
import com.unionpay.UPPayAssistEx;

import java.util.Timer;

/**
 * 七分钱账户充值：金额 → 银联 tn → 银联插件 → 查询充值结果
 */
public class Recharge2Qifenpay extends Activity implements View.OnClickListener {

	/** 查询充值结果的最多次数 */
	private static final int MAX_POLLS = 6;

	Context context;
	EditText amountInput;
	private Button rechargeButton;
	String tn;
	String inOrderId;
	/**
	 * Compared with MAX_POLLS in handler and reset for each successful plugin result.
	 */
	int pollCount = 0;
	Timer pollTimer = new Timer();
	Runnable queryRunnable = new TradeResultQueryRunnable(this);

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 201:
				UPPayAssistEx.startPay(Recharge2Qifenpay.this, null, null, (String) msg.obj, "01");
				break;
			case 202:
				new AlertDialog.Builder(context).setMessage((String) msg.obj)
						.setPositiveButton("确定", new DismissDialogListener(Recharge2Qifenpay.this)).show();
				break;
			case 301:
				if ("SUCCESS".equalsIgnoreCase((String) msg.obj)) {
					pollTimer.cancel();
					ToastUtil.showToast(context, "充值成功", null);
					finish();
				} else if (pollCount >= MAX_POLLS) {
					pollTimer.cancel();
					ToastUtil.showToast(context, "充值失败", null);
				}
				break;
			case 302:
				if (pollCount >= MAX_POLLS) {
					pollTimer.cancel();
					ToastUtil.showToast(context, msg.getData().getString("message"), "充值结果查询失败");
				}
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept for the toasts and dialogs built inside handler.
		context = this;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.parseColor("#F0F0F1"));
		int pad = ScreenUtils.dipToPx(this, 15);
		root.setPadding(pad, pad, pad, pad);
		TextView title = new TextView(this);
		title.setText("七分钱账户充值");
		title.setTextSize(18);
		title.setTextColor(Color.parseColor("#333333"));
		amountInput = new EditText(this);
		amountInput.setId(View.generateViewId());
		amountInput.setHint("请输入充值金额（元）");
		// Shows a decimal number keyboard; the regex in onClick still decides what is accepted.
		amountInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		rechargeButton = new Button(this);
		rechargeButton.setId(View.generateViewId());
		rechargeButton.setText("立即充值");
		rechargeButton.setTextColor(Color.WHITE);
		rechargeButton.setBackgroundColor(Color.parseColor("#55AAE2"));
		rechargeButton.setOnClickListener(this);
		root.addView(title);
		root.addView(amountInput);
		root.addView(rechargeButton);
		setContentView(root);
	}

	@Override
	public void onClick(View v) {
		// After trimming, accepts digits with an optional one or two decimals, e.g. "12", "12.5"
		// and "12.50" pass while "12.", ".5" and "12.345" fail.
		if (amountInput.getText().toString().trim().matches("\\d+(\\.\\d{1,2})?")) {
			new Thread(new RechargeRunnable(this)).start();
		} else {
			ToastUtil.showToast(context, "请输入正确的充值金额", null);
		}
	}

	/**
	 * 银联插件返回：success 时查询充值结果，cancel 时通知后台
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Nothing happens when the plugin returns no extras.
		if (data == null || data.getExtras() == null) {
			return;
		}
		String payResult = data.getExtras().getString("pay_result");
		if ("success".equalsIgnoreCase(payResult)) {
			pollCount = 0;
			// A cancelled Timer cannot schedule again, so a fresh one is made; the first query
			// runs after 3 s, then every 10 s.
			pollTimer = new Timer();
			pollTimer.schedule(new PollingTask(this), 3000L, 10000L);
		} else if ("fail".equalsIgnoreCase(payResult)) {
			ToastUtil.showToast(context, "充值失败", null);
		} else if ("cancel".equalsIgnoreCase(payResult)) {
			ToastUtil.showToast(context, "充值取消", null);
			new Thread(new UnionPayCancelRunnable(this)).start();
		}
	}

	@Override
	protected void onDestroy() {
		// Stops the polling so no query or toast follows once the page is gone.
		pollTimer.cancel();
		super.onDestroy();
	}
}
