/*
 * Carries a single-parking-detail request's lifecycle back to a ParkingLotDetailPresenter. It
 * turns the presenter's loading indicator on at start and off on error or success. On success it
 * passes the response, with the item index and detail flag captured at construction, to
 * onDetailLoaded.
 */
package com.taltetec.parkingfs.nearby;

import com.dratavik.parkingwelogic.bean.LogicBeanInterface;
import com.dratavik.parkingwelogic.bean.response.SingleDetailRespBean;
import com.dratavik.parkingwelogic.logic.LogicCallback;

class DetailRequestCallback extends LogicCallback<SingleDetailRespBean> {
	private final int position;
	private final boolean showDetail;
	final ParkingLotDetailPresenter owner;

	DetailRequestCallback(ParkingLotDetailPresenter presenter, int position,
			boolean detail) {
		owner = presenter;
		this.position = position;
		showDetail = detail;
	}

	public void handleDetail(SingleDetailRespBean data) {
		if (owner.progressListener != null) {
			owner.progressListener.onLoadingChanged(false);
		}
		owner.onDetailLoaded(position, data, showDetail);
	}

	@Override
	public void onError(int code, String des) {
		// Errors only clear the loading state; onDetailLoaded is not reached, so no data refresh
		// or page opens.
		super.onError(code, des);
		if (owner.progressListener != null) {
			owner.progressListener.onLoadingChanged(false);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		if (owner.progressListener != null) {
			owner.progressListener.onLoadingChanged(true);
		}
	}

	@Override
	public void onSuccess(SingleDetailRespBean logicBean) {
		handleDetail((SingleDetailRespBean) logicBean);
	}
}
