/*
 * Carries one rental entry in seven public fields, which can be read directly or through getters.
 * The full constructor fills all seven in argument order, while the empty constructor leaves the
 * strings null and ismine false.
 */
package com.dratavik.parkingwelogic.bean.data;

public class RentMsg {

	/**
	 * Fields are public, so code can assign them directly; the setters below only assign, so both
	 * routes have the same effect.
	 */
	public String rent_bean_type;
	public String rent_bean_title;
	public String rent_bean_addtime;
	public String rent_bean_statues;
	public String rent_bean_price;
	public String leaseid;
	public boolean ismine;

	public RentMsg() {
	}

	/**
	 * Six of the seven parameters are Strings in a fixed order, so swapping two of them, such as
	 * title and addtime, still compiles; keep call sites in this exact order.
	 */
	public RentMsg(String rent_bean_type, String rent_bean_title, String rent_bean_addtime, String rent_bean_statues,
			String rent_bean_price, String leaseid, boolean ismine) {
		this.rent_bean_type = rent_bean_type;
		this.rent_bean_title = rent_bean_title;
		this.rent_bean_addtime = rent_bean_addtime;
		this.rent_bean_statues = rent_bean_statues;
		this.rent_bean_price = rent_bean_price;
		this.leaseid = leaseid;
		this.ismine = ismine;
	}

	public String getLeaseid() {
		return leaseid;
	}

	public String getRent_bean_addtime() {
		return rent_bean_addtime;
	}

	public String getRent_bean_price() {
		return rent_bean_price;
	}

	public String getRent_bean_statues() {
		return rent_bean_statues;
	}

	public String getRent_bean_title() {
		return rent_bean_title;
	}

	public String getRent_bean_type() {
		return rent_bean_type;
	}

	/**
	 * Named from the boolean field ismine, so tools that derive property names from accessors see
	 * the property as ismine.
	 */
	public boolean isIsmine() {
		return ismine;
	}

	public void setIsmine(boolean ismine) {
		this.ismine = ismine;
	}

	public void setLeaseid(String leaseid) {
		this.leaseid = leaseid;
	}

	public void setRent_bean_addtime(String rent_bean_addtime) {
		this.rent_bean_addtime = rent_bean_addtime;
	}

	public void setRent_bean_price(String rent_bean_price) {
		this.rent_bean_price = rent_bean_price;
	}

	public void setRent_bean_statues(String rent_bean_statues) {
		this.rent_bean_statues = rent_bean_statues;
	}

	public void setRent_bean_title(String rent_bean_title) {
		this.rent_bean_title = rent_bean_title;
	}

	public void setRent_bean_type(String rent_bean_type) {
		this.rent_bean_type = rent_bean_type;
	}

}
