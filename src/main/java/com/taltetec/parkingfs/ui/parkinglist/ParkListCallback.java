/*
 * Handles the free parking list response for FreeParkListActivity. On success, status 0 with a
 * non-empty list swaps that list into the activity and refreshes the adapter, while an empty list
 * shows a no-data toast. onError shows a network toast instead. Both paths close the progress
 * dialog that requestData opened.
 */
package com.taltetec.parkingfs.ui.parkinglist;

import com.dratavik.parkingwelogic.bean.LogicBeanInterface;
import com.dratavik.parkingwelogic.bean.response.ParkingListRespBean;
import com.dratavik.parkingwelogic.logic.LogicCallback;
import com.taltetec.parkingfs.util.ProgressDialogUtil;
import com.taltetec.parkingfs.util.ToastUtils;

class ParkListCallback extends LogicCallback<ParkingListRespBean> {
	final FreeParkListActivity activity;

	ParkListCallback(FreeParkListActivity activity) {
		this.activity = activity;
	}

	public void handleParkingList(ParkingListRespBean bean) {
		if (Integer.parseInt(bean.getStatus()) == 0) {
			if (bean.getParkinglist().size() > 0) {
				activity.parkingListInfos = bean.getParkinglist();
				activity.freeParkListAdapter.notifyDataSetChanged();
			} else {
				ToastUtils.showToast("周边暂无停车场数据", activity);
			}
		}
		// Runs for every parsed status, including non-zero ones that change nothing on screen.
		ProgressDialogUtil.dismissProgress();
	}
	
	@Override
	public void onError(int errCode, String errInfo) {
		super.onError(errCode, errInfo);
		ProgressDialogUtil.dismissProgress();
		ToastUtils.showToast("哎呀，您的网络貌似断掉了", activity);
	}

	@Override
	public void onSuccess(ParkingListRespBean data) {
		handleParkingList((ParkingListRespBean) data);
	}
}
