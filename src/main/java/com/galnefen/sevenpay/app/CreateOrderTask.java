/*
 * Runnable started by PayTask that installs an OrderResultHandler as payTask.mHandler on its own
 * thread and sends the DES-encrypted order info as a trade-order request. It posts the outcome to
 * that handler as message 203 or 204.
 */
package com.galnefen.sevenpay.app;

import android.annotation.SuppressLint;
import android.os.Looper;
import android.os.Message;

import com.galnefen.sevenpay.remotecall.HttpClientService;
import com.galnefen.sevenpay.remotecall.bean.CreateTradeOrderRequest;
import com.galnefen.sevenpay.remotecall.bean.CreateTradeOrderResponse;
import com.galnefen.sevenpay.util.codec.DesCrypto;

class CreateOrderTask implements Runnable{
	
	final PayTask payTask;
	
	CreateOrderTask(PayTask payTask){
		this.payTask = payTask;				
	}
	@Override
	@SuppressLint("HandlerLeak")
	public void run() {
		// 创建消息队列
		Looper.prepare();
		payTask.mHandler = new OrderResultHandler(this);
		// 创建交易订单
		CreateTradeOrderRequest tradeRequest = new CreateTradeOrderRequest();
		try {
			tradeRequest
					.setOrderInfo(DesCrypto.encrypt(payTask.orderInfo));
		} catch (Exception e) {
			e.printStackTrace();
		}
		HttpClientService service = new HttpClientService(payTask.act);
		CreateTradeOrderResponse tradeResponse = (CreateTradeOrderResponse) service
				.sendRequest(tradeRequest);


		// 203 is sent only for a non-null response whose code equals SUCCESS, ignoring case. A
		// null response is sent as 204 with a null obj.
		if (tradeResponse != null && "SUCCESS".equalsIgnoreCase(tradeResponse
				.getReturnCode())) {
			Message msg = new Message();
			msg.what = 203;
			msg.obj = tradeResponse ;
			payTask.mHandler.sendMessage(msg);

		} else {
			Message msg = new Message();
			msg.what = 204;
			msg.obj = tradeResponse;
			payTask.mHandler.sendMessage(msg);
		}

		Looper.loop();// 启动消息循环
	}
}
