package com.taltetec.parkingfs.ui.parkingrecords;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;

/**
 * Click listener for list items in the parking records screen.
 * <p>
 * Navigates to the parking details page based on the record's status:
 * records with ioStatus 2 go to ParkingDetailsActivity, others to
 * ParkingDetailsInfoActivity.
 */
class ParkingRecordItemClickListener implements AdapterView.OnItemClickListener{

	final ParkingRecordsQueryList list;

	ParkingRecordItemClickListener(ParkingRecordsQueryList list){
		this.list = list;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		Gson carlog = new Gson();
		// Position is offset by one because the list view's first row is a header; clicking the
		// header itself would index minus one.
		String carlogList = carlog.toJson(list.carLogList.get(position - 1));
		// Only ioStatus 2 passes the extra flag 2 and opens the details page; all other statuses
		// open the info page with just the JSON.
		if (list.carLogList.get(position - 1).getIoStatus() == 2) {
			bundle.putInt("flag", 2);
			intent.putExtras(bundle);
			intent.putExtra("carLogsList", carlogList);
			intent.setClass(list,
					ParkingDetailsActivity.class);
		} else {
			intent.putExtra("carLogsList", carlogList);
			intent.setClass(list,
					ParkingDetailsInfoActivity.class);
		}
		list.startActivity(intent);

	}
}
