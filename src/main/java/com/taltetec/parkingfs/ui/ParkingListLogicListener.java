/*
 * Handles the parking-list response. On status 1 with a non-empty list, it replaces the activity's
 * parkingListInfos, sorts the entries by ascending distance and refreshes the adapter. An empty
 * list shows a toast instead. The progress dialog is dismissed on each path, including errors,
 * which also show a network-lost toast.
 */
package com.taltetec.parkingfs.ui;

import com.dratavik.parkingwelogic.bean.LogicBeanInterface;
import com.dratavik.parkingwelogic.bean.response.ParkingListRespBean;
import com.dratavik.parkingwelogic.logic.LogicCallback;
import com.taltetec.parkingfs.util.ParkingListSorter;
import com.taltetec.parkingfs.util.ProgressDialogUtil;
import com.taltetec.parkingfs.util.ToastUtils;

class ParkingListLogicListener extends LogicCallback<ParkingListRespBean> {

	final MainMapListActivity activity;

	ParkingListLogicListener(MainMapListActivity activity) {
		this.activity = activity;
	}

	public void handleParkingList(ParkingListRespBean pReBean) {

		// Any status other than 1 skips the list update but still reaches the dismiss below.
		if (Integer.parseInt(pReBean.getStatus()) == 1) {
				
				if (pReBean.getParkinglist().size() > 0) {

					this.activity.parkingListInfos = pReBean.getParkinglist();							
					// 按距离升序排序
					ParkingListSorter.sortParkingList(this.activity.parkingListInfos, "distance",
										"asc");
	
					this.activity.mainMapListAdapter.notifyDataSetChanged();
				} else {
					ToastUtils.showToast("周边暂无停车场数据", this.activity);
			}
		}
		ProgressDialogUtil.dismissProgress();
	
	}

	@Override
	public void onError(int code, String msg) {
		super.onError(code, msg);
		ProgressDialogUtil.dismissProgress();
		ToastUtils.showToast("哎呀，您的网络貌似断掉了", this.activity);
	}

	@Override
	public void onSuccess(ParkingListRespBean lbi) {
		this.handleParkingList((ParkingListRespBean) lbi);
	}

}
