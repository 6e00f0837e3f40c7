package com.taltetec.parkingfs.ui.parkingrecords;

import android.view.View;

import com.taltetec.parkingfs.util.ProgressDialogUtil;

/**
 * Click listener for the submit order button.
 * <p>
 * Shows a progress dialog and calls query() on ParkingDetailsActivity, with a
 * guard flag to prevent double submissions.
 */
class SubmitOrderClickListener implements View.OnClickListener {

	final ParkingDetailsActivity activity;

	SubmitOrderClickListener(ParkingDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {// 提交
		// The flag is cleared before the query so a second tap does nothing until something sets
		// it true again.
		if (activity.orderFlag) {//解决双击bug
			activity.orderFlag = false;
			ProgressDialogUtil.showProgress("正在提交信息..", activity);
			// 查询订单
			activity.query();
		}

	}

}
