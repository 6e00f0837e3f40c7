/*
 * Applies CouponDetailActivity's results on the handler's thread. Code 1 renders the coupon text
 * as HTML and sets the title, 2 shows the failure toast, and 3 writes the claim into
 * FindCarYFMsg's shared list and opens the success dialog. Other codes are ignored.
 */
package com.taltetec.parkingfs.ui.findcar;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;

import com.taltetec.parkingfs.ui.PWApp;
import com.taltetec.parkingfs.util.ToastUtils;

class DetailHandler extends Handler {

	final CouponDetailActivity detailActivity;
	DetailHandler(CouponDetailActivity detail){
		this.detailActivity = detail;
	}
	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			Spanned htmlSpan = Html.fromHtml(detailActivity.detailHtml);
			detailActivity.detailInfoView.setText(htmlSpan);
			detailActivity.titleView.setText(detailActivity.couponTitle);
			detailActivity.updateDetailView();
			break;
		case 2:
			ToastUtils.showToast("操作失败!", PWApp.getInstance());
			break;
		case 3:
			FindCarYFMsg.updateCurrentNum(detailActivity.promotionId, detailActivity.currentNum, detailActivity.gotState);
			detailActivity.showExchangeSuccess(detailActivity, detailActivity.couponTitle);
			break;
		}
	}
}
