package com.galnefen.sevenpay.app;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

class SendCodeTouchListener implements View.OnTouchListener {

	final CashierRegisterFragment2 owner;

	SendCodeTouchListener(CashierRegisterFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (!v.isEnabled()) {
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			v.setBackgroundColor(Color.parseColor("#009ACD"));
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			v.setBackgroundColor(Color.parseColor("#55AAE2"));
		}
		return false;
	}
}
