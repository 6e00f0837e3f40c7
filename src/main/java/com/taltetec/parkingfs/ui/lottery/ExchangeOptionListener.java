/*
 * Dialog button callback that calls the activity's exchangeMethod with the context and ticket
 * number captured at construction when button 0 is clicked; any other button does nothing.
 */
package com.taltetec.parkingfs.ui.lottery;

import android.content.Context;

import com.taltetec.parkingfs.util.UtilDialog.ButtonCallback;

class ExchangeOptionListener implements ButtonCallback {

	ExchangeOptionListener(final CreditsDetailActivity activity, final Context context, final String ticketNo) {
		this.activity = activity;
		this.context = context;
		this.ticketNo = ticketNo;
	}

	@Override
	public void onButtonClick(int which) {
		switch (which) {
		case 0: {
			activity.exchangeMethod(context, ticketNo);
			break;
		}

		default:
			break;
		}
	}

	final CreditsDetailActivity activity;
	private final Context context;
	private final String ticketNo;
}
