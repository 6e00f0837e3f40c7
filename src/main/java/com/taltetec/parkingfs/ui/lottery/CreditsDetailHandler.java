/*
 * Dispatches message codes on the handler's thread to update the credits detail screen: code 1
 * renders the activity's HTML text and loads its background image, code 2 shows a failure toast,
 * and code 3 applies a completed exchange. Other codes are ignored.
 */
package com.taltetec.parkingfs.ui.lottery;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lidroid.xutils.util.LogUtils;
import com.taltetec.parkingfs.util.ToastUtils;

class CreditsDetailHandler extends Handler {

	CreditsDetailHandler(final CreditsDetailActivity activity) {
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
			LogUtils.e("3currentNum："+(activity.currentNum));
			// Lowers currentNum by one for each code-3 message; the two logs show its value before
			// and after the change.
			activity.currentNum--;
			LogUtils.e("3currentNum："+(activity.currentNum));
			activity.wash_exchange_layout.setVisibility(View.GONE);
			CreditsExchange.checkListsExchangeTicket(activity.promotionid, activity.canExchange);
			activity.showExchangeResultDialog(activity);
			break;

		default:
			break;
		}
	}

	final CreditsDetailActivity activity;
}
