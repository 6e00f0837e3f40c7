/*
 * Touch handler for the owner's right dialog option. A press applies the pressed rounded-corner
 * background and a release cancels the dialog; every event is consumed.
 */
package com.galnefen.sevenpay.app;

import android.view.MotionEvent;
import android.view.View;

class PressFeedbackTouchListener implements View.OnTouchListener {
	
	final CashierRegisterFragment owner;
	
	PressFeedbackTouchListener(CashierRegisterFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			owner.rightOption.setBackground(owner.rightCornerBackground);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			owner.dialog.cancel();
		}

		return true;
	}

}
