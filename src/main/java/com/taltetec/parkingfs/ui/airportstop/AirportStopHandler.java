/*
 * Main-thread dispatcher for the airport stop screen. Message 0 shows the list or the no_msg
 * placeholder. Message 1 shows the success message, and -1 shows the failure message with a retry
 * button. Both take the operator's phone number from the list row at arg1.
 */
package com.taltetec.parkingfs.ui.airportstop;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class AirportStopHandler extends Handler {
	final AirportStopActivity activity;

	AirportStopHandler(AirportStopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case -1:
			activity.msgDialog(
					"客服热线:"
							+ activity.list.get(msg.arg1)
									.getOperators_phone(), "重试",
					"申请失败，请重试或联系我们!", activity.FLAG_FAILURE, msg.arg1);
			break;
		case 0:
			if (activity.list.size() > 0) {
				activity.no_msg.setVisibility(View.GONE);
				activity.getData();
			} else {
				activity.no_msg.setVisibility(View.VISIBLE);
			}
			break;
		case 1:
			activity.msgDialog("客服热线:"
					+ activity.list.get(msg.arg1).getOperators_phone(), "返回",
					"申请成功，稍后与您联系!", activity.FLAG_SUCCESS, msg.arg1);
			break;
		}
	}
}
