/*
 * Holds one city's id, name, spelled form and province id, and extends LogicBean.
 */
package com.dratavik.parkingwelogic.bean.info;

import com.dratavik.parkingwelogic.bean.LogicBean;

/**
 * 城市信息描述
 */
public class CityInfo extends LogicBean {
	/**
	 * cityid is a boxed Integer but provinceid is a String, so comparing the two ids needs a
	 * conversion.
	 */
	private Integer cityid;
	private String cityname;
	private String cityspell;
	private String provinceid;
	public Integer getCityid() {
		return cityid;
	}

	public String getCityname() {
		return cityname;
	}

	public String getCityspell() {
		return cityspell;
	}

	public String getProvinceid() {
		return provinceid;
	}

	public void setCityid(Integer cityid) {
		this.cityid = cityid;
	}

	public void setCityname(String cityname) {
		this.cityname = cityname;
	}

	public void setCityspell(String cityspell) {
		this.cityspell = cityspell;
	}

	public void setProvinceid(String provinceid) {
		this.provinceid = provinceid;
	}
}
