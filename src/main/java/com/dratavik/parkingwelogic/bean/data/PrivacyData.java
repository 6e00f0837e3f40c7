/*
 * Holds a url and a bd_key string, set either by the two-argument constructor or through setters
 * after the empty one.
 */
package com.dratavik.parkingwelogic.bean.data;

/**
 * 有关隐私的数据bean
 */
public class PrivacyData {
	
	private String url;
	private String bd_key;
	
	public PrivacyData(){
		
	}
	
	public PrivacyData(String url, String bd_key){
		this.url = url;
		this.bd_key = bd_key;
	}
	
	public String getBd_key() {
		return bd_key;
	}
	public String getUrl() {
		return url;
	}
	public void setBd_key(String bd_key) {
		this.bd_key = bd_key;
	}
	public void setUrl(String url) {
		this.url = url;
	}

}
