/*
 * Holds one city's charging rules: city id and name, a check code, and a nested PriceInfo with a
 * range string, three wait fields and a list of time-banded ChargeInfo entries. The class extends
 * LogicBean. The nested ChargeInfo is a different class from the top-level ChargeInfo in this
 * package; inside PriceInfo, the simple name resolves to the nested one.
 */
package com.dratavik.parkingwelogic.bean.info;

import com.dratavik.parkingwelogic.bean.LogicBean;

import java.util.List;

/**
 * CityChargeInfo:城市收费标准
 */
public class CityChargeInfo extends LogicBean {
	
	private Integer cityId;
	private String cityName;
	/**
	 * Null until set; getPriceInfo returns this same object, so edits made through it change this
	 * city's rules.
	 */
	private PriceInfo priceInfo;
	
	/**
	 * 计费规则验证码
	 */
	private String safecode;

	public Integer getCityId() {
		return cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public PriceInfo getPriceInfo() {
		return priceInfo;
	}

	public String getSafecode() {
		return safecode;
	}

	public void setCityId(Integer cityId) {
		this.cityId = cityId;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setPriceInfo(PriceInfo priceInfo) {
		this.priceInfo = priceInfo;
	}

	public void setSafecode(String safecode) {
		this.safecode = safecode;
	}



	/**
	 * Static nested, so it can be created without a CityChargeInfo instance; all its fields are
	 * boxed and stay null until set.
	 */
	public static class PriceInfo{
		private String range;
		
		private Integer waitFree;
		
		private Integer waitPrice0;
		
		private Integer waitPrice1;
		
		/**
		 * Elements are CityChargeInfo.PriceInfo.ChargeInfo, not the top-level ChargeInfo, so the
		 * two cannot be mixed in this list.
		 */
		private List<ChargeInfo> chargeList;

		public List<ChargeInfo> getChargeList() {
			return chargeList;
		}

		public String getRange() {
			return range;
		}

		public Integer getWaitFree() {
			return waitFree;
		}

		public Integer getWaitPrice0() {
			return waitPrice0;
		}

		public Integer getWaitPrice1() {
			return waitPrice1;
		}

		public void setChargeList(List<ChargeInfo> chargeList) {
			this.chargeList = chargeList;
		}

		public void setRange(String range) {
			this.range = range;
		}

		public void setWaitFree(Integer waitFree) {
			this.waitFree = waitFree;
		}

		public void setWaitPrice0(Integer waitPrice0) {
			this.waitPrice0 = waitPrice0;
		}

		public void setWaitPrice1(Integer waitPrice1) {
			this.waitPrice1 = waitPrice1;
		}
		/**
		 * Each entry holds a startTime and an endTime as strings, two distances dist0 and dist1,
		 * and two prices price0 and price1; comparing bands by time needs parsing first.
		 */
		public static class ChargeInfo{
			private Integer dist0;
			private Integer dist1;
			private String endTime;
			private Integer price0;
			private Integer price1;
			private String startTime;
			public Integer getDist0() {
				return dist0;
			}
			public Integer getDist1() {
				return dist1;
			}
			public String getEndTime() {
				return endTime;
			}
			public Integer getPrice0() {
				return price0;
			}
			public Integer getPrice1() {
				return price1;
			}
			public String getStartTime() {
				return startTime;
			}
			public void setDist0(Integer dist0) {
				this.dist0 = dist0;
			}
			public void setDist1(Integer dist1) {
				this.dist1 = dist1;
			}
			public void setEndTime(String endTime) {
				this.endTime = endTime;
			}
			public void setPrice0(Integer price0) {
				this.price0 = price0;
			}
			public void setPrice1(Integer price1) {
				this.price1 = price1;
			}
			public void setStartTime(String startTime) {
				this.startTime = startTime;
			}
		}
	}

	
}
