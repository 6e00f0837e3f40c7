/*
 * Loads a car's month cards into VehicleManagementDetails. On status 0 with a non-null card list,
 * the cards are appended to the shared list and message 0 asks DetailsHandler to refresh.
 */
package com.taltetec.parkingfs.ui.vehiclemanagement;

import com.dratavik.parkingwelogic.bean.LogicBeanInterface;
import com.dratavik.parkingwelogic.bean.response.CarManageDetailRespBean;
import com.dratavik.parkingwelogic.logic.LogicCallback;
import com.taltetec.parkingfs.util.ToastUtils;

class MonthCardCallback extends LogicCallback<CarManageDetailRespBean> {
  final VehicleManagementDetails detailsActivity;

  MonthCardCallback(VehicleManagementDetails vehiclemanagementdetails) {
    super();
    detailsActivity = vehiclemanagementdetails;
  }

  public void handleMonthCardResponse(CarManageDetailRespBean respBean) {
    if ((respBean.getStatus().intValue() == 0)
        && (respBean.getCarInfo().getMonthCardList() != null)) {
      // addAll appends to whatever the list already holds; it does not replace the contents.
      detailsActivity.monthCardList.addAll(respBean.getCarInfo()
          .getMonthCardList());
      detailsActivity.handler.sendEmptyMessage(0);
    }
  }

  @Override
  public void onError(int code, String message) {
    super.onError(code, message);
    // The handler still refreshes on failure, so the empty-state view matches the current list.
    detailsActivity.handler.sendEmptyMessage(0);
    ToastUtils.showToast("网络超时，请检查网络!", detailsActivity);
  }

  @Override
  public void onSuccess(CarManageDetailRespBean respBean) {
    handleMonthCardResponse((CarManageDetailRespBean) respBean);
  }
}
