/*
 * Mutable holder for one parking lot's details: identifier, name, location text, capacity and
 * remaining count, a photo reference and pricing fields. Each field is set and read only through
 * its own plain setter and getter, with no validation, defaults or cross-field checks, so callers
 * can fill it in any order.
 */
package com.dratavik.parkingwelogic.bean.info;

public class RespZhparkingInfo {

	private String parkid;
	private String name;
	private String city;
	private String area;
	private String addr;
	private String remark;
	/**
	 * total, nowleftnum and price are boxed Integer, so they stay null until set, and unboxing an
	 * unset one into an int throws NullPointerException; nothing here keeps nowleftnum within
	 * 0..total.
	 */
	private Integer total;
	private Integer nowleftnum;
	/**
	 * jwd is kept as one String; no format is parsed or checked here.
	 */
	private String jwd;
	private String photo;
	private String pricedesc;
	private String priceunit;
	private Integer price;

	public String getAddr() {
		return addr;
	}

	public String getArea() {
		return area;
	}

	public String getCity() {
		return city;
	}

	public String getJwd() {
		return jwd;
	}

	public String getName() {
		return name;
	}

	public Integer getNowleftnum() {
		return nowleftnum;
	}

	public String getParkid() {
		return parkid;
	}

	public String getPhoto() {
		return photo;
	}

	public Integer getPrice() {
		return price;
	}

	public String getPricedesc() {
		return pricedesc;
	}

	public String getPriceunit() {
		return priceunit;
	}

	public String getRemark() {
		return remark;
	}

	public Integer getTotal() {
		return total;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setJwd(String jwd) {
		this.jwd = jwd;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNowleftnum(Integer nowleftnum) {
		this.nowleftnum = nowleftnum;
	}

	public void setParkid(String parkid) {
		this.parkid = parkid;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public void setPrice(Integer price) {
		this.price = price;
	}

	public void setPricedesc(String pricedesc) {
		this.pricedesc = pricedesc;
	}

	public void setPriceunit(String priceunit) {
		this.priceunit = priceunit;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setTotal(Integer total) {
		this.total = total;
	}

}
