/*
 * Receives the outcome of one coupon exchange request. The progress dialog is dismissed first on
 * every response. A status of "0" shows a success toast and passes the promotion id and the
 * returned canExchange flag to CreditsExchange.checkListsExchangeTicket. Any other status shows
 * the message that came with the response as a toast.
 */
package com.taltetec.parkingfs.ui.lottery;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Message;

import com.dratavik.parkingwelogic.bean.response.CouponExchangeRespBean;
import com.dratavik.parkingwelogic.logic.ActivityHandler;
import com.taltetec.parkingfs.ui.PWApp;
import com.taltetec.parkingfs.util.ToastUtils;

class ExchangeResultCallback extends ActivityHandler
{
	/**
	 * Kept so that the response can close the progress dialog shown while the request runs.
	 */
	private final ProgressDialog progressDialog;
	private final String promotionId;
	ExchangeResultCallback (Activity activity, ProgressDialog dialog, String promotionId)
	{
		super(activity);
		this.progressDialog = dialog;
		this.promotionId = promotionId;
	}
	
	@Override
	public void checkActivityAlive ()
	{
		super.checkActivityAlive();
	}

	@Override
	public void onMessage (String msg)
	{
		super.onMessage(msg);
	}

	@Override
	public void handleMessage (Message message)
	{
		super.handleMessage(message);
		progressDialog.dismiss();
		CouponExchangeRespBean result = (CouponExchangeRespBean) message.obj;
		// Here the status is compared directly as a String, without the empty-string concatenation
		// used in the other callbacks.
		if ("0".equals(result.getStatus())) { // 兑换成功
			ToastUtils.showToast("兑换成功!", PWApp.getInstance());
			boolean temp = result.getCanExchange();
			
			CreditsExchange.checkListsExchangeTicket(promotionId, temp);
		} else {// 兑换失败
			ToastUtils.showToast(result.getMessage(), PWApp.getInstance());
		}
	}
}
