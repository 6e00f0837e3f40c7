/*
 * Plain holder for a listed item's logo URL, name, description and link. It is built empty and
 * filled by the setters, or filled at once by the four-argument constructor.
 */
package com.dratavik.parkingwelogic.bean.info;

public class BoutiqueInfo {

	private String logoUrl;
	private String name;
	private String describe;
	private String link;
	
	public BoutiqueInfo() {
		super();
	}
	/**
	 * Arguments are stored in the order logo URL, name, description, link; swapping two strings
	 * still compiles but mislabels the item.
	 */
	public BoutiqueInfo(String logoUrl,String name,String describe,String link) {
		super();
		this.logoUrl = logoUrl;
		this.name = name;
		this.describe = describe;
		this.link = link;
	}
	public String getDescribe() {
		return describe;
	}
	public String getLink() {
		return link;
	}

	public String getLogoUrl() {
		return logoUrl;
	}
	public String getName() {
		return name;
	}
	public void setDescribe(String describe) {
		this.describe = describe;
	}
	public void setLink(String link) {
		this.link = link;
	}
	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}
	public void setName(String name) {
		this.name = name;
	}
}
