/*
 * Handles a tap on the pay button. It shows a progress dialog, then asks the detail activity to
 * look up the order for its plate. QueryOrderCallback later closes that dialog.
 */
package com.taltetec.parkingfs.ui.parkingrecords;

import android.view.View;

import com.taltetec.parkingfs.util.ProgressDialogUtil;

class PayClickListener implements View.OnClickListener{

  final ParkingRecordsQueryDetail detail;

  PayClickListener(ParkingRecordsQueryDetail detai) {
    detail = detai;
  }

  @Override
	public void onClick(View arg0){

    ProgressDialogUtil.showProgress("正在提交信息..",detail);
       
    detail.queryOrder();
	}

}
