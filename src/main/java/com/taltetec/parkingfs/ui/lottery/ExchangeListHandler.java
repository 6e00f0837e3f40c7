/*
 * Applies the outcome of the coupon list to the static views of CreditsExchange on the handler's
 * thread. Message 1 shows the list and rebuilds its adapter from listsExchangeTicket. Message 2
 * hides the list and the loading layout and shows the no-data view. Other codes are ignored.
 */
package com.taltetec.parkingfs.ui.lottery;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.taltetec.parkingfs.adapter.CreditsExchangeAdapter;

class ExchangeListHandler extends Handler
{
	@Override
	public void handleMessage (Message message)
	{
		switch (message.what) {
			case 1:
			{
				CreditsExchange.no_data_to_display.setVisibility(View.GONE);
				CreditsExchange.app_loading_layout.setVisibility(View.GONE);
				CreditsExchange.person_redeem_points_lv.setVisibility(View.VISIBLE);
				// A new adapter is built on every message 1, so it covers the whole current list;
				// onRefreshComplete then stops the pull indicator.
				CreditsExchange.exchangeAdapter = new CreditsExchangeAdapter(CreditsExchange.listsExchangeTicket,
						CreditsExchange.context);
				((ListView)CreditsExchange.person_redeem_points_lv.getRefreshableView()).setAdapter(CreditsExchange.exchangeAdapter);
				CreditsExchange.person_redeem_points_lv.onRefreshComplete();
				break;
			}
			case 2:
			{
				CreditsExchange.app_loading_layout.setVisibility(View.GONE);
				CreditsExchange.no_data_to_display.setVisibility(View.VISIBLE);
				CreditsExchange.person_redeem_points_lv.setVisibility(View.GONE);
				break;
			}
			default:
			{
				break;
			}
		}
	}
}
