/*
 * Carries a list of TProxyparkinfo entries; the field has package access, so classes in this
 * package can read or replace it without the accessors.
 */
package com.dratavik.parkingwelogic.bean.response;

import com.dratavik.parkingwelogic.bean.info.TProxyparkinfo;

import java.util.List;

/**
 * 注释：第三方停车场名与对外公布的停车场名映射的应答
 *
 * 
 */
public class ProxyparkinfolistRespBean extends BaseRespBean {
	

	List<TProxyparkinfo> proxyparkinglist;

	public List<TProxyparkinfo> getProxyparkinglist() {
		return proxyparkinglist;
	}

	public void setProxyparkinglist(List<TProxyparkinfo> proxyparkinglist) {
		this.proxyparkinglist = proxyparkinglist;
	}

	

	
	
}
