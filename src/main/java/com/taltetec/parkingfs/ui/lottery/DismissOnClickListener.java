/*
 * Closes the given dialog on any click of the view it is attached to; onClick does not use the
 * LotteryActivity reference.
 */
package com.taltetec.parkingfs.ui.lottery;

import android.app.Dialog;
import android.view.View;

class DismissOnClickListener implements View.OnClickListener
{
	final LotteryActivity activity;
	private final Dialog dialog;
	
	DismissOnClickListener(LotteryActivity activity, Dialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick (View view)
	{
		dialog.dismiss();
	}

}
