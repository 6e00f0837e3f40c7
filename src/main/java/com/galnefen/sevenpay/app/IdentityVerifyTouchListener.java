/*
 * Touch handler for the owner's left dialog option. A press swaps in the pressed rounded-corner
 * background. A release cancels the dialog, shows a progress dialog titled "身份验证" through a new
 * ProgressHelper stored in payCallback, and starts the owner's timeoutTask on a new thread.
 */
package com.galnefen.sevenpay.app;

import android.view.MotionEvent;
import android.view.View;

import com.galnefen.sevenpay.dialog2.ProgressHelper;

class IdentityVerifyTouchListener implements View.OnTouchListener {
	
	final CashierRegisterFragment owner;
	
	
	IdentityVerifyTouchListener(CashierRegisterFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			owner.leftOption.setBackground(owner.leftCornerBackground);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {

			owner.dialog.cancel();

			owner.payCallback = new ProgressHelper(owner.getActivity());
			owner.payCallback.show("身份验证", false, null);

			new Thread(owner.timeoutTask).start();
		}
		
		// Returning true consumes every event, so the view's own click handling never runs for
		// these touches.
		return true;
	}
}
