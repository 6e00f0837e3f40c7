/*
 * Holds a recommended place's display fields; toString builds a sentence naming it with its price
 * and unit.
 */
package com.taltetec.parkingfs.nearby;

public abstract class BaseRecommend {
	public String recommendedName;
	public String price;
	public String priceUnit;
	public String chargingPileCount;

	@Override
	public String toString() {
		return "为您推荐" + recommendedName + "，价格：" + price + priceUnit;
	}
}
