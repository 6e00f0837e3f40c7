/*
 * Holds a district's numeric id and name; equality and hashing use the id only, so duplicates by
 * id collapse in sets and match in list lookups.
 */
package com.dratavik.parkingwelogic.bean.data;

/**
 * 城区；同一districtId即同一城区
 */
public class District {

	private int districtId; // 城区id
	private String districtName; // 城区名称

	public District() {
		super();
	}

	public District(int districtId, String districtName) {
		this.districtId = districtId;
		this.districtName = districtName;
	}

	public int getDistrictId() {
		return districtId;
	}

	public String getDistrictName() {
		return districtName;
	}

	public void setDistrictId(int districtId) {
		this.districtId = districtId;
	}

	public void setDistrictName(String districtName) {
		this.districtName = districtName;
	}

	/**
	 * Names do not count: District(7, "A") equals District(7, "B"), while null or another type
	 * gives false.
	 */
	@Override
	public boolean equals(Object o) {
		return o instanceof District && ((District) o).districtId == districtId;
	}

	/**
	 * Returning the id keeps hashCode consistent with equals.
	 */
	@Override
	public int hashCode() {
		return districtId;
	}
}
