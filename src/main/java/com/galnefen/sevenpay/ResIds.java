package com.galnefen.sevenpay;

/**
 * Ids of the views that the cashier builds in code.
 */
public class ResIds {

	/** The FrameLayout of CashierActivity that holds the login and register fragments. */
	public static int fragmentContainer;
}
