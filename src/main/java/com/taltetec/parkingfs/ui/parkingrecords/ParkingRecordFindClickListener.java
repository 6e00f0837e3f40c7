package com.taltetec.parkingfs.ui.parkingrecords;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;

/**
 * Click listener for list items in the parking records screen.
 * <p>
 * Navigates to ParkingDetailsFindActivity with the license number, park name,
 * and log ID of the clicked record.
 */
class ParkingRecordFindClickListener implements AdapterView.OnItemClickListener {

	final ParkingRecordsQueryList list;

	ParkingRecordFindClickListener(ParkingRecordsQueryList list){
		this.list = list;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		Gson carlog = new Gson();
		// This JSON string is built but never added to the intent; only the three bundle strings
		// are passed on.
		String carlogList = carlog.toJson(list.carLogList.get(position - 1));
		// Position minus one skips the header row, matching the adapter index of the clicked
		// record.
		bundle.putString("licenceNo", list.carLogList.get(position - 1).getLicenceNo());
		bundle.putString("parkName", list.carLogList.get(position - 1).getParkName());
		bundle.putString("logId", list.carLogList.get(position - 1).getLogId());
		intent.putExtras(bundle);
		intent.setClass(list,ParkingDetailsFindActivity.class);
		list.startActivity(intent);

	}
}
