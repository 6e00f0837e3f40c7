/*
 * Adds the charging pile count to the base name-and-price sentence.
 */
package com.taltetec.parkingfs.nearby;

public class ChargingRecommend extends BaseRecommend {

	@Override
	public String toString() {
		return super.toString() + "，充电桩" + chargingPileCount + "个";
	}

}
