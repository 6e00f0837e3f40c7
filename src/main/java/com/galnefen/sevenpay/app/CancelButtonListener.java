/*
 * Click handler that clears the activity's password input and then cancels its password dialog,
 * reaching both through PayActivity fields.
 */
package com.galnefen.sevenpay.app;

import android.view.View;

/**
 * 支付密码输入框取消按钮监听：清空输入并关闭对话框
 */
class CancelButtonListener implements View.OnClickListener {

	final PayActivity activity;

    /** 构造函数 */
	CancelButtonListener(PayActivity activity) {
		this.activity = activity;
	}

	/** {@inheritDoc} */
	@Override
	public void onClick(View v) {
		activity.passwordInput.clearText();
		activity.passwordDialog.cancel();
	}
}
