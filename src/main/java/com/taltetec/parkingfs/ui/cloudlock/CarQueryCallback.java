/*
 * Receives the car query result for CarCloudLock. On status 0 it replaces carInfoList and posts
 * message 0 so the handler refreshes the list. A network error shows the no-network view.
 */
package com.taltetec.parkingfs.ui.cloudlock;

import android.view.View;

import com.dratavik.parkingwelogic.bean.LogicBeanInterface;
import com.dratavik.parkingwelogic.bean.response.CarManageQueryRespBean;
import com.dratavik.parkingwelogic.logic.LogicCallback;

class CarQueryCallback extends LogicCallback<CarManageQueryRespBean> {
	final CarCloudLock cloudLock;

	CarQueryCallback(CarCloudLock activity) {
		cloudLock = activity;
	}

	public void handleQueryResponse(CarManageQueryRespBean _respBean) {
		if (_respBean.getStatus() == 0) {
			// The list is cleared even when the reply has no cars, so a null car list leaves it
			// empty and the empty-list view shows.
			cloudLock.carInfoList.clear();
			if (_respBean.getCarInfoList() != null) {
				cloudLock.carInfoList.addAll(_respBean.getCarInfoList());
			}
			cloudLock.handler.sendEmptyMessage(0);
		}
	}

	@Override
	public void onError(int code, String message) {
		super.onError(code, message);
		cloudLock.no_net.setVisibility(View.VISIBLE);
	}

	@Override
	public void onSuccess(CarManageQueryRespBean response) {
		handleQueryResponse(((CarManageQueryRespBean) response));
	}
}
