/*
 * Turns the order-query reply into a Message on the activity's handler, so the UI work happens in
 * the handler and not in this callback. The message code encodes the outcome, and only code 0
 * carries the response object.
 */
package com.taltetec.parkingfs.ui.parkingrecords;

import android.os.Message;

import com.dratavik.parkingwelogic.bean.LogicBeanInterface;
import com.dratavik.parkingwelogic.bean.response.QueryOrderRespBean;
import com.dratavik.parkingwelogic.logic.LogicCallback;

class ParkingDetailsQueryOrderCallback extends LogicCallback<QueryOrderRespBean> {
	final ParkingDetailsActivity activity;
	
	ParkingDetailsQueryOrderCallback(ParkingDetailsActivity activity){
		this.activity = activity;
	}
	
	@Override
    public void onSuccess(QueryOrderRespBean responseObject) {
        // The call is delegated so handleOrderResult can also be called directly with a reply.
        handleOrderResult((QueryOrderRespBean) responseObject);
    }


    public void handleOrderResult(QueryOrderRespBean respBean) {
        // Message 0 carries the response when order info exists, 2 means success without order
        // info, 1 covers server status errors and request errors.
        if (respBean.getStatus() == 0) {// 查询成功（即正确接收并返回查询结果）
        	if(respBean.getOrderInfo()!=null){
                Message msg = new Message();
                msg.what = 0;
                msg.obj = respBean;
                activity.handler.sendMessage(msg);
        	}
        	else
        		activity.handler.sendEmptyMessage(2);
        } else {// 后台出错
        	activity.handler.sendEmptyMessage(1);
        }
    }

	@Override 
	public void onError(int errorCode, String msg) {
		// This is the same code as a server status error, so the handler cannot tell the two
		// failures apart.
		activity.handler.sendEmptyMessage(1);
	}
}
