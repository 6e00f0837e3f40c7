/*
 * Response bean that bundles two results, a road report info and a red packet info. Each stays
 * null until it is set.
 */
package com.dratavik.parkingwelogic.bean.response;

import com.dratavik.parkingwelogic.bean.info.AdviseReportInfo;
import com.dratavik.parkingwelogic.bean.info.DrawRedPaperInfo;

/**
 * 辅助功能的综合response
 */

public class AuxiliaryFuncRespBean extends BaseRespBean{
	
	private AdviseReportInfo arInfo;		// 路况上报信息
	private DrawRedPaperInfo drpInfo;		// 抢红包信息
	
	public AdviseReportInfo getArInfo() {
		return arInfo;
	}
	
	public DrawRedPaperInfo getDrpInfo() {
		return drpInfo;
	}
	
	public void setArInfo(AdviseReportInfo arInfo) {
		this.arInfo = arInfo;
	}

	public void setDrpInfo(DrawRedPaperInfo drpInfo) {
		this.drpInfo = drpInfo;
	}

}
