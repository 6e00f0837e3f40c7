package com.taltetec.parkingfs.ui.parkingrecords;

import android.app.AlertDialog;
import android.view.View;

import com.dratavik.parkingwelogic.bean.info.AppPayInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Click listener for the actual payment link in the info detail view.
 * <p>
 * Shows a breakdown of payment types (cash, online, balance) with amounts.
 */
class InfoActualPayClickListener implements View.OnClickListener {

	final ParkingDetailsInfoActivity activity;

	InfoActualPayClickListener(ParkingDetailsInfoActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View arg0) {
		List<AppPayInfo> payInfoList = activity.carLogsObject.getPayInfoList();
		// Comparing the list with an empty string is always false, so only null returns early.
		if (payInfoList == null || "".equals(payInfoList)) {
			return;
		}
		List<String> payInfoDisplay = new ArrayList<String>();
		for (int i = 0; i < payInfoList.size(); i++) {
			int payType = payInfoList.get(i).getPayType();
			// Only pay types 3, 4 and 5 are shown; any other type is skipped, and an empty result
			// gives an empty dialog.
			if (payType == 3) {// 现金
				payInfoDisplay.add("现金： " + payInfoList.get(i).getPrice());
			} else if (payType == 4) {// 在线支付
				payInfoDisplay.add("在线支付： " + payInfoList.get(i).getPrice());
			} else if (payType == 5) {// 余额
				payInfoDisplay.add("余额： " + payInfoList.get(i).getPrice());
			}
		}
		String[] items = payInfoDisplay
				.toArray(new String[payInfoDisplay.size()]);
		AlertDialog.Builder bulider = new AlertDialog.Builder(activity);
		bulider.setTitle("实际缴费").setItems(items, null)
				.setNegativeButton("确定", null).show();
	}

}
