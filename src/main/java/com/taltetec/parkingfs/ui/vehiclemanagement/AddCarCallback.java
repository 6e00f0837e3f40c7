/*
 * Receives the result of an add-car request for the AddCarNumber screen and passes it to that
 * screen's handler as a Message. A network failure is handled right here: the progress dialog is
 * dismissed and a timeout toast is shown.
 */
package com.taltetec.parkingfs.ui.vehiclemanagement;

import android.os.Message;

import com.dratavik.parkingwelogic.bean.LogicBeanInterface;
import com.dratavik.parkingwelogic.bean.response.CarManageAddCarRespBean;
import com.dratavik.parkingwelogic.logic.LogicCallback;
import com.taltetec.parkingfs.util.ProgressDialogUtil;
import com.taltetec.parkingfs.util.ToastUtils;

class AddCarCallback extends LogicCallback<CarManageAddCarRespBean> {
  final AddCarNumber addCarNumber;

  AddCarCallback(AddCarNumber addcarnumber) {
    super();
    addCarNumber = addcarnumber;
  }

  /**
   * The server status goes into what, arg1 0 marks the message as an add for AddCarHandler, and
   * obj carries the server text that the status-1 toast shows.
   */
  public void handleAddCarResponse(CarManageAddCarRespBean respBean) {
    Message msg = new Message();
    msg.what = respBean.getStatus().intValue();
    msg.arg1 = 0;
    msg.obj = respBean.getMessage();
    addCarNumber.handler.sendMessage(msg);
  }
  
  @Override
  public void onError(int statusCode, String error) {
	  super.onError(statusCode,error);
	  ProgressDialogUtil.dismissProgress();
      ToastUtils.showToast("网络超时，请检查网络!", addCarNumber);
  }

  @Override
  public void onSuccess(CarManageAddCarRespBean respBean) {
    handleAddCarResponse((CarManageAddCarRespBean) respBean);
  }
}
