/*
 * Gives a touched view a pressed look by switching its background to a darker blue on touch down
 * and to a lighter blue on release. Returning false leaves the event unconsumed, so the view's own
 * click handling still runs.
 */
package com.galnefen.sevenpay.app;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

class ButtonColorTouchListener implements View.OnTouchListener {
	
	final CashierRegisterFragment owner;

	ButtonColorTouchListener(CashierRegisterFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			v.setBackgroundColor(Color.parseColor("#009ACD"));
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			v.setBackgroundColor(Color.parseColor("#55AAE2"));
		}
		return false;
	}

}
