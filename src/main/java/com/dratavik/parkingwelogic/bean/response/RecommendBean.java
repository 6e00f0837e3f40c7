/*
 * Holds a list of BoutiqueInfo entries and an int surplusCount that reads 0 when unset. The two
 * are set independently, and the list is kept by reference.
 */
package com.dratavik.parkingwelogic.bean.response;

import com.dratavik.parkingwelogic.bean.info.BoutiqueInfo;

import java.util.List;

public class RecommendBean extends CommonResponseBean {
	private List<BoutiqueInfo> boutiqueInfoList;
	private int surplusCount;

	public List<BoutiqueInfo> getBoutiqueInfoList() {
		return boutiqueInfoList;
	}

	public int getSurplusCount() {
		return surplusCount;
	}

	public void setBoutiqueInfoList(List<BoutiqueInfo> boutiqueInfoList) {
		this.boutiqueInfoList = boutiqueInfoList;
	}

	public void setSurplusCount(int surplusCount) {
		this.surplusCount = surplusCount;
	}

}
