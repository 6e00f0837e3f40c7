/*
 * Receives the result of a rent-list request for RentListFragment and updates the fragment's
 * shared list, paging counters and views. A loadMode of 1 replaces rentMsgList, and any other mode
 * appends to it. A non-empty page then posts message 1 to the fragment's handler, which redraws
 * the adapter.
 */
package com.taltetec.parkingfs.ui.tools;

import android.app.Activity;
import android.os.Message;
import android.view.View;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.data.RentMsg;
import com.dratavik.parkingwelogic.bean.response.RentInfoRespBean;
import com.dratavik.parkingwelogic.logic.ActivityHandler;
import com.taltetec.parkingfs.util.ToastUtils;

class RentListCallback extends ActivityHandler {
	final RentListFragment listFragment;
	private final int loadMode;

	RentListCallback(RentListFragment rentListFragment, Activity activity, int loadMode) {
		super(activity);
		this.listFragment = rentListFragment;
		this.loadMode = loadMode;
	}

	@Override
	public void checkActivityAlive() {
		super.checkActivityAlive();
	}

	@Override
	public void onMessage(String msg) {
		// On error the loading layout is hidden and a network-timeout toast is shown, leaving
		// rentMsgList as it was.
		listFragment.loadingLayout.setVisibility(View.GONE);
		listFragment.pullRefreshList.k();
		ToastUtils.showToast("网络超时,请检查网络", listFragment.activity);
		LogUtils.v("获取我的租赁信息error：" + msg);

		super.onMessage(msg);
	}

	@Override
	public void handleMessage(Message msg) {
		RentInfoRespBean rentRespBean = (RentInfoRespBean) msg.obj;

		if (loadMode == 1) {
			listFragment.rentMsgList.clear();
		}

		listFragment.currentPage = rentRespBean.getPage();
		// pageSize holds the total page count, which RentListRefreshListener compares with
		// currentPage to decide whether another page exists.
		listFragment.pageSize = rentRespBean.getTotalPage();

		// An empty page shows the empty-state layout and hides the list; no message 1 is sent, so
		// the adapter is not told about any change.
		if (rentRespBean.getParkingleaselist().size() == 0) {
			listFragment.noRentLayout.setVisibility(View.VISIBLE);
			listFragment.pullRefreshList.setVisibility(View.GONE);
		} else {
			for (int i = 0; i < rentRespBean.getParkingleaselist().size(); i++) {
				RentMsg rentMsg = new RentMsg(rentRespBean
						.getParkingleaselist().get(i).getType(), rentRespBean
						.getParkingleaselist().get(i).getTitle(), rentRespBean
						.getParkingleaselist().get(i).getAddtime(),
						rentRespBean.getParkingleaselist().get(i).getStatus(),
						rentRespBean.getParkingleaselist().get(i).getPrice(),
						rentRespBean.getParkingleaselist().get(i).getLeaseid(),
						rentRespBean.getParkingleaselist().get(i).isIsmine());
				listFragment.rentMsgList.add(rentMsg);
			}

			listFragment.handler.sendEmptyMessage(1);
		}
		listFragment.loadingLayout.setVisibility(View.GONE);
	}

}
