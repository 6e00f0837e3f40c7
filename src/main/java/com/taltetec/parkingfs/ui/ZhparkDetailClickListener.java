/*
 * Opens ParkingDetailPage for a zhparkingInfo row, built only from that list entry. Price, spaces
 * left and total are turned into text, fields the entry lacks are set to empty strings, and the
 * combined jwd string is split into longitude and latitude. An fsPark flag set to true travels
 * with the detail, which the ParkingDetailLogicListener path does not add.
 */
package com.taltetec.parkingfs.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dratavik.parkingwelogic.bean.data.ParkingDetail;
import com.taltetec.parkingfs.ui.parkingdetail.ParkingDetailPage;

class ZhparkDetailClickListener implements View.OnClickListener {

	final MainMapListActivity.SignParkListAdapter owner;
	private final int position;

	ZhparkDetailClickListener(MainMapListActivity.SignParkListAdapter owner,
			int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		ParkingDetail parkingDetail = new ParkingDetail();
		parkingDetail.setParkId(this.owner.activity.zhparkingInfo
				.get(this.position).getParkid());
		parkingDetail.setLocationId("");
		parkingDetail.setDistance("");

		parkingDetail.setApart("");
		parkingDetail.setApartUnit("");
		parkingDetail.setName(this.owner.activity.zhparkingInfo.get(
				this.position).getName());
		// Adding an empty string turns the number into text; for example, a price of 5 becomes 5.
		parkingDetail.setPrice(""
				+ this.owner.activity.zhparkingInfo.get(this.position)
						.getPrice());
		parkingDetail.setPrice_unit(this.owner.activity.zhparkingInfo.get(
				this.position).getPriceunit());
		parkingDetail.setRemain(""
				+ this.owner.activity.zhparkingInfo.get(this.position)
						.getNowleftnum());
		parkingDetail.setAddr(this.owner.activity.zhparkingInfo
				.get(this.position).getAddr());
		parkingDetail.setDetail_remark(this.owner.activity.zhparkingInfo
				.get(this.position).getPricedesc());
		parkingDetail.setCompr_pictrue("");
		parkingDetail.setIsIndoor("");
		parkingDetail.setPhoto(this.owner.activity.zhparkingInfo.get(
				this.position).getPhoto());
		parkingDetail.setTotal(""
				+ this.owner.activity.zhparkingInfo.get(this.position)
						.getTotal());
		// jwd holds longitude, a comma, then latitude. For 120.5,30.25, lng is 120.5 from the text
		// before the comma and lat is 30.25 from the text after it. jwd must contain a comma, or
		// substring(0, -1) throws.
		parkingDetail.setLng(Double
				.parseDouble(this.owner.activity.zhparkingInfo.get(
						this.position).getJwd()
						.substring(
								0,
								this.owner.activity.zhparkingInfo.get(
										this.position).getJwd()
										.indexOf(","))));
		parkingDetail
				.setLat(Double
						.parseDouble(this.owner.activity.zhparkingInfo
								.get(this.position)
								.getJwd()
								.substring(
										this.owner.activity.zhparkingInfo.get(
												this.position).getJwd()
												.indexOf(",") + 1)));
		bundle.putSerializable("parkDetail", parkingDetail);

		bundle.putBoolean("fsPark", true);
		Intent intent = new Intent(this.owner.activity,
				ParkingDetailPage.class);
		intent.putExtras(bundle);
		this.owner.activity.startActivity(intent);
	}
}
