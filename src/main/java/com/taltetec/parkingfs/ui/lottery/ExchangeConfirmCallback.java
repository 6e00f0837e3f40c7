/*
 * Button callback for the exchange confirmation dialog: button 0 starts the exchange of the stored
 * promotion id through CreditsExchange.exchangeMethod, and every other button does nothing.
 */
package com.taltetec.parkingfs.ui.lottery;

import android.content.Context;

import com.taltetec.parkingfs.util.UtilDialog;

class ExchangeConfirmCallback implements UtilDialog.ButtonCallback
{
	private final Context context;
	private final String promotionId;
	
	ExchangeConfirmCallback (Context context, String promotionId)
	{
		this.context = context;
		this.promotionId = promotionId;
	}
	
	@Override
	public void onButtonClick (int buttonId)
	{
		switch (buttonId) {
			case 0:
				CreditsExchange.exchangeMethod(context, promotionId);
				break;
			default:
				break;
		}
	}
}
