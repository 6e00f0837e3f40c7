/*
 * Pairs each payment purpose with a fixed result type number, Wallet 1 and PayOrder 2, which
 * getResultType reads back.
 */
package com.taltetec.parkingfs.util.wx;

/**
 * What a WeChat payment pays for; its result type goes into the order's attach JSON.
 */
public enum Attach {
	Wallet(1), PayOrder(2);

	private final int resultType;

	Attach(int resultType) {
		this.resultType = resultType;
	}

	public int getResultType() {
		return resultType;
	}
}
