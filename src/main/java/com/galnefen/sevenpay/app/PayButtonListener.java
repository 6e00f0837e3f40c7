/*
 * Click handler that shows a progress dialog first. It starts the activity's retryTask on a new
 * thread only when the password input reports content type 1 and a validity other than -2.
 * Otherwise it shows a toast and cancels the dialog again.
 */
package com.galnefen.sevenpay.app;

import android.app.ProgressDialog;
import android.view.View;

import com.galnefen.sevenpay.dialog.ToastUtil;

/**
 * 支付按钮点击监听：支付密码输入有效时发起交易
 */
class PayButtonListener implements View.OnClickListener {

	final PayActivity activity;

	/** 构造函数 */
	PayButtonListener(PayActivity activity) {
		this.activity = activity;
	}

	/** {@inheritDoc} */
	@Override
	public void onClick(View v) {
		// 「交易处理中,请稍候...」显示
		activity.progressDialog = ProgressDialog.show(activity.context, "",
				"\u4ea4\u6613\u5904\u7406\u4e2d,\u8bf7\u7a0d\u5019...", true);
		// 如果支付密码输入可以进行，则进行交易处理
		if (activity.passwordInput.getContentType() == 1
				&& activity.passwordInput.getValidity() != -2) {
			// 交易发送线程
			new Thread(activity.retryTask).start();
		} else {// 输入不完全时，不能进行交易
			ToastUtil.showToast(activity.context,
					"\u8bf7\u8f93\u5165\u516d\u4f4d\u6570\u5b57\u652f\u4ed8\u5bc6\u7801\uff01", null);
			// 「交易处理中,请稍候...」隐藏
			activity.progressDialog.cancel();
		}
	}
}
