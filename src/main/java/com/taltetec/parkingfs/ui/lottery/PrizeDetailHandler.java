/*
 * Runs prize detail UI updates on the handler's thread: code 1 renders the stored HTML and loads
 * the background image, code 2 shows a failure toast, and code 3 fetches the prize detail again.
 */
package com.taltetec.parkingfs.ui.lottery;

import android.os.Handler;
import android.os.Message;

import com.taltetec.parkingfs.util.ToastUtils;

class PrizeDetailHandler extends Handler {

	PrizeDetailHandler(final PrizeDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.wash_detail_info.loadDataWithBaseURL(null, activity.commentsHtml, "text/html", "UTF-8", null);
			activity.getBgImage();
			break;

		case 2:
			ToastUtils.showToast("操作失败!", activity.getApplicationContext());
			break;

		case 3:
			activity.getPrizeDetail();
			break;

		default:
			break;
		}
	}

	final PrizeDetailActivity activity;
}
