/*
 * Handles order-query result messages for ParkingDetailsActivity by msg.what. Code 0 closes the
 * progress dialog and, unless orderFlag is set, opens PaymentDetailsActivity with PAYMENT_FLAG 2
 * and any returned order. Codes 1 and 2 set orderFlag, show a failure or vehicle-not-found toast
 * and close the dialog. Any other code does nothing.
 */
package com.taltetec.parkingfs.ui.parkingrecords;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dratavik.parkingwelogic.bean.info.OrderInfo;
import com.dratavik.parkingwelogic.bean.response.QueryOrderRespBean;
import com.taltetec.parkingfs.ui.payfororder.PaymentDetailsActivity;
import com.taltetec.parkingfs.util.ProgressDialogUtil;
import com.taltetec.parkingfs.util.ToastUtils;

class PaymentOrderHandler extends Handler{
  final ParkingDetailsActivity activity;

  PaymentOrderHandler(ParkingDetailsActivity activ) {
    super();
    activity = activ;
  }

  @Override
  public void handleMessage(Message msg){
    OrderInfo info = null;
    switch(msg.what){
    case 0: //查询成功
      ProgressDialogUtil.dismissProgress();

      /** 取出后台给予的参数 */
      info = ((QueryOrderRespBean) msg.obj).getOrderInfo();

      // Once a failure has set orderFlag to true, later successful messages here open nothing.
      if(!activity.orderFlag){
        Intent intent = new Intent();
        intent.setClass(activity, PaymentDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("PAYMENT_FLAG", 2);
        // Without an order in the reply the payment page still opens, just without orderInfo.
        if(null != info){
          bundle.putSerializable("orderInfo", info);
        }
        intent.putExtras(bundle);
        activity.startActivity(intent);
      }
      break;
    case 1:
      activity.orderFlag = true;
      ToastUtils.showToast("查询失败", activity);
      ProgressDialogUtil.dismissProgress();
      break;
    case 2:
      activity.orderFlag = true;
      ToastUtils.showToast("抱歉，暂未在车场检测到您的车辆！", activity);
      ProgressDialogUtil.dismissProgress();
      break;
    }
  }                

};
