/*
 * Forwards the result of a delete request to AddCarNumber's handler, tagged with arg1 2 so that
 * AddCarHandler reports a deletion.
 */
package com.taltetec.parkingfs.ui.vehiclemanagement;

import android.os.Message;

import com.dratavik.parkingwelogic.bean.LogicBeanInterface;
import com.dratavik.parkingwelogic.bean.response.CarManageDelCarRespBean;
import com.dratavik.parkingwelogic.logic.LogicCallback;

class DelCarCallback extends LogicCallback<CarManageDelCarRespBean> {
  final AddCarNumber addCarNumber;

  DelCarCallback(AddCarNumber addcarnumber) {
    super();
    addCarNumber = addcarnumber;
  }

  /**
   * No obj is set, because the delete branches of AddCarHandler show fixed toasts and never read
   * it.
   */
  public void handleDelCarResponse(CarManageDelCarRespBean respBean) {
    Message msg = new Message();
    msg.what = respBean.getStatus().intValue();
    msg.arg1 = 2;
    addCarNumber.handler.sendMessage(msg);
  }

  @Override
  public void onSuccess(CarManageDelCarRespBean respBean) {
    handleDelCarResponse((CarManageDelCarRespBean) respBean);
  }
}
