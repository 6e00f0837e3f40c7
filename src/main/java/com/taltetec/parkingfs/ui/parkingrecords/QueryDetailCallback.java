/*
 * Receives the record requested by queryDetail. It always closes the progress dialog. On status 0
 * it replaces the activity's carLog and reruns initData. A request error also shows a
 * network-timeout toast.
 */
package com.taltetec.parkingfs.ui.parkingrecords;

import com.dratavik.parkingwelogic.bean.LogicBeanInterface;
import com.dratavik.parkingwelogic.bean.response.ParkingRecordQueryDetailRespBean;
import com.dratavik.parkingwelogic.logic.LogicCallback;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.util.ProgressDialogUtil;
import com.taltetec.parkingfs.util.ToastUtils;

/** 停车记录 */
class QueryDetailCallback extends LogicCallback<ParkingRecordQueryDetailRespBean>{

  final ParkingRecordsQueryDetail detail;

  QueryDetailCallback(ParkingRecordsQueryDetail detai) {
    super();
    detail = detai;
  }

  public void handleDetailResponse(ParkingRecordQueryDetailRespBean bean){
    ProgressDialogUtil.dismissProgress();

    // Any non-zero status only closes the dialog, so initData never runs and the screen stays
    // unfilled.
    if (0 == bean.getStatus()){
      /** 用查询到的记录刷新详情 */
      detail.carLog = bean.getCarLog();
      detail.initData();
    }
  }

  @Override
  public void onError(int what, String errMsg){
    super.onError(what, errMsg);
    ProgressDialogUtil.dismissProgress();
    ToastUtils.showToast(R.string.network_timeout, detail);
  }

  @Override
  public void onSuccess(ParkingRecordQueryDetailRespBean lbi){
    handleDetailResponse((ParkingRecordQueryDetailRespBean)lbi);
  }

}
