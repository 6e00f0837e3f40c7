/*
 * Adds no behaviour of its own and reuses the parent's press colours unchanged.
 */
package com.galnefen.sevenpay.app;

/**
 * The send-code button darkens while pressed, as the register button does.
 */
class SendCodeTouchListener extends RegisterTouchListener {

	SendCodeTouchListener(CashierPhoneRegisterFragment owner) {
		super(owner);
	}
}
