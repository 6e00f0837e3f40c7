/*
 * Applies violation-query results to the violations screen by message code. Code 0 builds a fresh
 * adapter from the activity's vBean and attaches it to the list. Codes 1 and 3 hide the result
 * layout and show a query-failed or no-violation text. Code 2 saves the car info only when
 * saveCode is 0.
 */
package com.taltetec.parkingfs.ui.querytrafficviolations;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.adapter.TrafficViolationAdapter;

class TrafficViolationsHandler extends Handler {
	final TrafficViolationsActivity activity;

	TrafficViolationsHandler(TrafficViolationsActivity trafficViolationsActivity) {
		activity = trafficViolationsActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			activity.adapter = new TrafficViolationAdapter(activity.context,
					activity.vBean);
			activity.listView.setAdapter(activity.adapter);
			break;
		case 1:
			activity.traffic_violations_layout.setVisibility(View.GONE);
			activity.traffic_no_violation_tv.setVisibility(View.VISIBLE);
			activity.traffic_no_violation_tv
					.setText(R.string.query_failure);
			break;
		// ViolationQueryCallback sends this message after a result with status "0".
		case 2:
			if (activity.saveCode == 0)
				activity.saveCarInfo();
			break;
		case 3:
			activity.traffic_violations_layout.setVisibility(View.GONE);
			activity.traffic_no_violation_tv.setVisibility(View.VISIBLE);
			activity.traffic_no_violation_tv.setText(R.string.no_violation);
			break;
		}
	}
}
