/*
 * Adds the remaining count to the base name-and-price sentence.
 */
package com.taltetec.parkingfs.nearby;

public class RemainRecommend extends BaseRecommend {
	public String remainCount;

	@Override
	public String toString() {
		return super.toString() + "，剩余" + remainCount + "个。";
	}

}
