/*
 * Shows the voucher lines built by the detail activity in a list dialog titled "抵用详情" when the
 * bound view is tapped. The items have no click action, and the "确定" button only closes the
 * dialog.
 */
package com.taltetec.parkingfs.ui.parkingrecords;

import android.app.AlertDialog;
import android.view.View;

class CouponClickListener implements View.OnClickListener{

  private final String[] items; // 抵用券明细

  final ParkingRecordsQueryDetail detail;

  CouponClickListener(ParkingRecordsQueryDetail detai, String[] infoList) {
    detail = detai;
    items = infoList; // 抵用券明细
  }

  @Override
	public void onClick(View v){
      new AlertDialog.Builder(detail).setTitle("抵用详情").setItems(items, null).setNegativeButton("确定", null).show();
	}

}
