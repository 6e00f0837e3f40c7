/*
 * Wraps one list of RoadSideInfo entries under rpiList; the list is stored and returned by
 * reference and is null until set.
 */
package com.dratavik.parkingwelogic.bean.response;

import com.dratavik.parkingwelogic.bean.info.RoadSideInfo;

import java.util.List;

public class RoadSideRespBean extends CommonResponseBean {

	private List<RoadSideInfo> rpiList;

	public List<RoadSideInfo> getRpiList() {
		return rpiList;
	}

	public void setRpiList(List<RoadSideInfo> rpiList) {
		this.rpiList = rpiList;
	}

}
