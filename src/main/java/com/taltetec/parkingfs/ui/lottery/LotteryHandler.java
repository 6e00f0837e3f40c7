/*
 * Runs the lottery screen's UI updates on the handler's thread, chosen by message code. Codes 1
 * and 9 refresh the credit total, 2 shows the error view, 4 hides the loading view and 5 hides the
 * error view. Code 6 finishes the wheel animation, 7 redraws the marquee and 8 shows the game
 * rules. Other codes do nothing here, and every message is then passed to the base Handler.
 */
package com.taltetec.parkingfs.ui.lottery;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lidroid.xutils.util.LogUtils;

class LotteryHandler extends Handler
{
	final LotteryActivity activity;
	LotteryHandler(LotteryActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage (Message msg)
	{
		switch (msg.what) {
			case 1:
				LotteryActivity.total_credits.setText(LotteryActivity.totalPoint + "");
				break;
			case 2:
				LotteryActivity.lottery_main_error.setVisibility(View.VISIBLE);
				LotteryActivity.app_loading_layout.setVisibility(View.GONE);
				break;
			case 4:
				LotteryActivity.app_loading_layout.setVisibility(View.GONE);
				break;
			case 5:
				LotteryActivity.lottery_main_error.setVisibility(View.GONE);
				LogUtils.v("handle 5--");
				break;
			case 6:
				activity.animationOver();
				break;
			case 7:
				activity.myMarquee.invalidate();
				break;
			case 8:
				activity.game_rule.setVisibility(View.VISIBLE);
				break;
			case 9:
				// Code 9 shows nick and currentCredit first and only then starts initDataMethod.
				activity.nick_title.setText(activity.nick);
				LotteryActivity.total_credits.setText(activity.currentCredit + "");	
				activity.initDataMethod();
				break;
			default:
				break;
		}
		super.handleMessage(msg);
	}
}
