/*
 * Receives the result of queryOrder; every path first closes the progress dialog. Status 0 with an
 * order opens PaymentDetailsActivity with PAYMENT_FLAG 2 and that order. Status 0 without an order
 * shows a vehicle-not-detected toast. Any other status, or a request error, shows "查询失败".
 */
package com.taltetec.parkingfs.ui.parkingrecords;

import android.content.Intent;
import android.os.Bundle;

import com.dratavik.parkingwelogic.bean.LogicBeanInterface;
import com.dratavik.parkingwelogic.bean.response.QueryOrderRespBean;
import com.dratavik.parkingwelogic.logic.LogicCallback;
import com.taltetec.parkingfs.ui.payfororder.PaymentDetailsActivity;
import com.taltetec.parkingfs.util.ProgressDialogUtil;
import com.taltetec.parkingfs.util.ToastUtils;

class QueryOrderCallback extends LogicCallback<QueryOrderRespBean>{

  final ParkingRecordsQueryDetail detail;

  QueryOrderCallback(ParkingRecordsQueryDetail detai) {
    super();
    detail = detai;
  }
  
  public void handleOrderResponse(QueryOrderRespBean bean){
    ProgressDialogUtil.dismissProgress();
    
    if (0 == bean.getStatus()){
      /******* 直接开始支付订单  ***********/
      if(null != bean.getOrderInfo()){
        Intent intent = new Intent();
        intent.setClass(detail, PaymentDetailsActivity.class);
        Bundle bundle = new Bundle();
        // Flag 2 is the same value PaymentOrderHandler uses when opening this payment page.
        bundle.putInt("PAYMENT_FLAG", 2);
        bundle.putSerializable("orderInfo", bean.getOrderInfo());
        intent.putExtras(bundle);
        detail.startActivity(intent);
      }else{
        ToastUtils.showToast("暂未在车场检测到您的车辆", detail);
      }
    }
    else{
      ToastUtils.showToast("查询失败", detail);
    }
  }
  
  @Override
  public void onError(int what, String errMsg){
    // This override does not call super.onError, unlike QueryDetailCallback.
    ProgressDialogUtil.dismissProgress();
      ToastUtils.showToast("查询失败", detail);
  }
  
  @Override
  public void onSuccess(QueryOrderRespBean lbi){
    handleOrderResponse((QueryOrderRespBean)lbi);
  }

}
