/*
 * Darkens a button while it is pressed and restores the normal blue on release.
 */
package com.galnefen.sevenpay.app;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

class RegisterTouchListener implements View.OnTouchListener {

	final CashierPhoneRegisterFragment owner;

	RegisterTouchListener(CashierPhoneRegisterFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Disabled buttons keep their colour, so the grey countdown look is not overwritten.
		if (!v.isEnabled()) {
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			v.setBackgroundColor(Color.parseColor("#009ACD"));
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			v.setBackgroundColor(Color.parseColor("#55AAE2"));
		}
		// Returning false leaves the event unconsumed, so click handling still runs.
		return false;
	}
}
