/*
 * Dispatches the result of order creation for the owning CreateOrderTask, using what codes 201 to
 * 204 with the CreateTradeOrderResponse in obj. 201 opens CircleLoading in a new task. 202 opens
 * CashierActivity for a result with request code 1601. 203 hands the response to
 * payTask.startChashier. 204 shows the failure message and stores the unpaid result. For 201 and
 * 202 the raw orderInfo from payTask is DES-encrypted before it goes into the intent.
 */
package com.galnefen.sevenpay.app;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.galnefen.sevenpay.base.SevenPayApplication;
import com.galnefen.sevenpay.remotecall.bean.CreateTradeOrderResponse;
import com.galnefen.sevenpay.dialog.ToastUtil;
import com.galnefen.sevenpay.util.DeviceInfo;
import com.galnefen.sevenpay.util.codec.DesCrypto;

class OrderResultHandler extends Handler {
	
	final CreateOrderTask owner;
	
	OrderResultHandler(CreateOrderTask owner) {
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		Intent intent = null;
		CreateTradeOrderResponse response = null;
		switch (msg.what) {
		case 201:
			intent = new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			response = (CreateTradeOrderResponse)msg.obj;
			
			// If a getter or the encryption throws, the extras added before that point stay in the
			// intent, and CircleLoading is still started.
			try {
				intent.putExtra("orderId", response.getOrderId());
				intent.putExtra("merchant", response.getMerchant());
				intent.putExtra("prodName", response.getProdName());
				intent.putExtra("orderAmount", response.getOrderAmount().toString());
				intent.putExtra("orderInfo", DesCrypto.encrypt(owner.payTask.orderInfo));
			} catch (Exception e) {
				e.printStackTrace();
			}
			intent.setClass(owner.payTask.act, CircleLoading.class);
			owner.payTask.act.startActivity(intent);
			break;
		case 202:
			response = (CreateTradeOrderResponse)msg.obj;
			// Sets the shared static application context before CashierActivity is started.
			SevenPayApplication.appContext = owner.payTask.act.getApplicationContext();

			intent = new Intent();
			intent.putExtra("orderId", response.getOrderId());
			intent.putExtra("merchant", response.getMerchant());
			intent.putExtra("prodName", response.getProdName());
			intent.putExtra("orderAmount", response.getOrderAmount().toString());
			intent.setClass(owner.payTask.act, CashierActivity.class);
			
			try {
				intent.putExtra("orderInfo", DesCrypto.encrypt(owner.payTask.orderInfo));
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// Request code 1601 marks this launch when the calling activity receives the cashier's
			// result in onActivityResult.
			owner.payTask.act.startActivityForResult(intent, 1601);
			break;
		case 203:
			response = (CreateTradeOrderResponse)msg.obj;
			owner.payTask.startChashier(response);
			break;
		case 204:
			// 订单创建失败，显示错误信息
			response = (CreateTradeOrderResponse)msg.obj;
			// A null response still leads to the toast call, with a null message.
			ToastUtil.showToast(owner.payTask.act, response == null ? null : response.getReturnMessage(), null);
			// Records PayTask.UNPAID_RESULT under the preference key "sevenPayResult", so the
			// stored payment outcome reads as unpaid.
			DeviceInfo.setPreference(owner.payTask.act, "sevenPayResult", PayTask.UNPAID_RESULT);
			break;
		}
	}
}
