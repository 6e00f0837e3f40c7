/*
 * Shows the actual-payment lines built by the detail activity in a list dialog titled "实际缴费" when
 * the bound view is tapped. The items have no click action, and the single "确定" button just closes
 * the dialog.
 */
package com.taltetec.parkingfs.ui.parkingrecords;

import android.app.AlertDialog;
import android.view.View;

class ActualPayClickListener implements View.OnClickListener{

  private final String[] items; // 实际缴费明细

  final ParkingRecordsQueryDetail detail;

  ActualPayClickListener(ParkingRecordsQueryDetail detai, String[] infoList) {
    detail = detai;
    items = infoList; // 实际缴费明细
  }

  @Override
  public void onClick(View v){
      new AlertDialog.Builder(detail).setTitle("实际缴费").setItems(items, null).setNegativeButton("确定", null).show();  
  }

}
