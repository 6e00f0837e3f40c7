/*
 * Flips the owning fragment's agreed flag and repaints the agreement icon and the register button
 * to match, enabling the button when the box is ticked. It does not recheck the input fields;
 * onTextChanged does that on the next edit.
 */
package com.galnefen.sevenpay.app;

import android.graphics.Color;
import android.view.View;

/**
 * Ticks or unticks the agreement; registering needs it ticked.
 */
class AgreeClickListener implements View.OnClickListener {

	final CashierPhoneRegisterFragment owner;

	AgreeClickListener(CashierPhoneRegisterFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.agreed = !owner.agreed;
		owner.agreeIcon.setBackgroundColor(Color.parseColor(owner.agreed ? "#55AAE2" : "#CCCCCC"));
		owner.registerButton.setEnabled(owner.agreed);
		owner.registerButton.setBackgroundColor(Color.parseColor(owner.agreed ? "#55AAE2" : "#CCCCCC"));
	}
}
