/*
 * Receives the result of an edit-car request and forwards it to AddCarNumber's handler with arg1
 * 1. AddCarHandler then shows the edit toasts and sets the activity result.
 */
package com.taltetec.parkingfs.ui.vehiclemanagement;

import android.os.Message;

import com.dratavik.parkingwelogic.bean.LogicBeanInterface;
import com.dratavik.parkingwelogic.bean.response.BaseRespBean;
import com.dratavik.parkingwelogic.logic.LogicCallback;
import com.taltetec.parkingfs.util.ProgressDialogUtil;
import com.taltetec.parkingfs.util.ToastUtils;

class EditCarCallback extends LogicCallback<BaseRespBean> {
  final AddCarNumber addCarNumber;

  EditCarCallback(AddCarNumber addcarnumber) {
    super();
    addCarNumber = addcarnumber;
  }

  public void handleEditCarResponse(BaseRespBean respBean) {
    Message msg = new Message();
    msg.what = respBean.getStatus().intValue();
    msg.arg1 = 1;
    msg.obj = respBean.getMessage();
    addCarNumber.handler.sendMessage(msg);
  }
  
  /**
   * A network failure never reaches the handler, so the progress dialog is dismissed here or it
   * would stay on screen.
   */
  @Override
  public void onError(int statusCode, String error) {
	  super.onError(statusCode,error);
	  ProgressDialogUtil.dismissProgress();
      ToastUtils.showToast("网络超时，请检查网络!", addCarNumber);
  }

  @Override
  public void onSuccess(BaseRespBean respBean) {
    handleEditCarResponse((BaseRespBean) respBean);
  }
}
