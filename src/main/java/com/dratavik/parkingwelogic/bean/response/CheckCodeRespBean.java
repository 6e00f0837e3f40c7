/*
 * Response bean for a code check that adds a token and a secTotal to the common fields.
 */
package com.dratavik.parkingwelogic.bean.response;

public class CheckCodeRespBean extends CommonResponseBean{
	/**
	 * A boxed Integer, so it is null rather than 0 when it was never set.
	 */
	private Integer secTotal;
	
	private String token;
	
	public CheckCodeRespBean() {
		super();
	}

	public Integer getSecTotal() {
		return secTotal;
	}
	
	public String getToken() {
		return token;
	}
	
	public void setSecTotal(Integer secTotal) {
		this.secTotal = secTotal;
	}

	public void setToken(String token) {
		this.token = token;
	}

	
}
