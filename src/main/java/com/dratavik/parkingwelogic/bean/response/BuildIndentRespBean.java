/*
 * Response bean for building an indent. It adds the indent number, car area, fee charging and
 * privilege, all as strings, to the common status, message, user id and push alias fields.
 */
package com.dratavik.parkingwelogic.bean.response;

public class BuildIndentRespBean extends CommonResponseBean{
	private String indentNo;
	private String carArea;
	private String feeCharging;
	private String privilege;
	
	public String getCarArea() {
		return carArea;
	}
	public String getFeeCharging() {
		return feeCharging;
	}
	public String getIndentNo() {
		return indentNo;
	}
	public String getPrivilege() {
		return privilege;
	}
	public void setCarArea(String carArea) {
		this.carArea = carArea;
	}
	public void setFeeCharging(String feeCharging) {
		this.feeCharging = feeCharging;
	}
	public void setIndentNo(String indentNo) {
		this.indentNo = indentNo;
	}
	public void setPrivilege(String privilege) {
		this.privilege = privilege;
	}
}
