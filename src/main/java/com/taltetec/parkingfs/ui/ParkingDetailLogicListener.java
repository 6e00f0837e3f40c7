/*
 * Turns a single-lot detail response into a ParkingDetail and opens it in ParkingDetailPage. Id,
 * name, price, spaces left, address, photos, total and the indoor flag come from the response.
 * Location id, distance, apart values and coordinates come from the activity's parkingListInfos
 * entry at the same position, so that entry must still be there when the response arrives.
 */
package com.taltetec.parkingfs.ui;

import android.content.Intent;
import android.os.Bundle;

import com.dratavik.parkingwelogic.bean.LogicBeanInterface;
import com.dratavik.parkingwelogic.bean.data.ParkingDetail;
import com.dratavik.parkingwelogic.bean.response.SingleDetailRespBean;
import com.dratavik.parkingwelogic.logic.LogicCallback;
import com.taltetec.parkingfs.ui.parkingdetail.ParkingDetailPage;

class ParkingDetailLogicListener extends LogicCallback<SingleDetailRespBean> {

	final MainMapListActivity activity;

	/**
	 * Index into activity.parkingListInfos, captured when this listener was created for the
	 * request.
	 */
	private final int position;

	ParkingDetailLogicListener(MainMapListActivity activity,
			int position) {
		this.activity = activity;
		this.position = position;
	}

	public void handleDetail(SingleDetailRespBean sDReBean) {
		Bundle bundle = new Bundle();
		ParkingDetail parkingDetail = new ParkingDetail();
		parkingDetail.setParkId(sDReBean.getParkId());// 获取停车场id
		parkingDetail.setLocationId(this.activity.parkingListInfos.get(
				this.position).getLocationId());// 获取locationid
		// setDistance takes text, so value and unit are joined; for example, 350 and m give 350m.
		parkingDetail.setDistance(this.activity.parkingListInfos.get(
				this.position).getLocat()
				+ this.activity.parkingListInfos.get(this.position)
						.getLocatUnit());
		parkingDetail
				.setApart(this.activity.parkingListInfos.get(this.position)
						.getApart());
		parkingDetail
				.setApartUnit(this.activity.parkingListInfos.get(this.position)
						.getApartUnit());
		parkingDetail.setName(sDReBean.getName());
		parkingDetail.setPrice(sDReBean.getPrice());
		parkingDetail.setPrice_unit(sDReBean.getPriceUnit());
		parkingDetail.setRemain(sDReBean.getLeft());
		parkingDetail.setAddr(sDReBean.getAddr());
		parkingDetail.setDetail_remark(sDReBean.getPricedesc());
		parkingDetail.setPhoto(sDReBean.getPhoto());
		parkingDetail.setCompr_pictrue(sDReBean.getComprPhoto());
		parkingDetail.setTotal(sDReBean.getTotal());
		parkingDetail.setIsIndoor(sDReBean.getIsIndoor());
		// Coordinates are parsed from the list entry's strings, not taken from the response.
		parkingDetail.setLng(Double.parseDouble(this.activity.parkingListInfos
				.get(this.position).getLng()));
		parkingDetail.setLat(Double.parseDouble(this.activity.parkingListInfos
				.get(this.position).getLat()));
		// ZhparkDetailClickListener uses the same parkDetail key for the same page.
		bundle.putSerializable("parkDetail", parkingDetail);
		Intent intent = new Intent(this.activity, ParkingDetailPage.class);
		intent.putExtras(bundle);
		this.activity.startActivity(intent);
	}

	/**
	 * Both overrides only call LogicCallback, so an error opens no page.
	 */
	@Override
	public void onError(int code, String msg) {
		super.onError(code, msg);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onSuccess(SingleDetailRespBean lbi) {
		this.handleDetail((SingleDetailRespBean) lbi);
	}

}
