/*
 * Contract that a hosting activity implements so fragments can register themselves as its back
 * handler.
 */
package com.galnefen.sevenpay.ui.back;

public interface BackHandledInterface {

	public abstract void registerBackHandler(BackHandledFragment backHandledFragment);

}
