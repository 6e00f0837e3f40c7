/*
 * Request bean that holds geodata and a safecode which setGeodata derives from it, so callers
 * normally set only the geodata.
 */
package com.dratavik.parkingwelogic.bean.request;

import com.dratavik.parkingwelogic.bean.LogicBean;
import com.dratavik.parkingwelogic.network2.Md5Util;

public class SingleDetailBean extends LogicBean{
	private String geodata;
	private String safecode;
	
	public String getGeodata() {
		return geodata;
	}
	public void setGeodata(String geodata) {
		this.geodata = geodata;
		// A null geodata concatenates as the text "null". A later setSafecode call overwrites this
		// value.
		this.setSafecode(Md5Util.md5(this.geodata + "GEODATA_SALT_PLACEHOLDER"));
	}
	public String getSafecode() {
		return safecode;
	}
	public void setSafecode(String safecode) {
		this.safecode = safecode;
	}
	
}
