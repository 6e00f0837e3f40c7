/*
 * Builds its own sentence with the name and remaining count, without the price.
 */
package com.taltetec.parkingfs.nearby;

public class RecommendRemain extends BaseRecommend {
	public String remainCount;

	@Override
	public String toString() {
		return "为您推荐" + recommendedName + "，剩余" + remainCount + "个。";
	}

}
