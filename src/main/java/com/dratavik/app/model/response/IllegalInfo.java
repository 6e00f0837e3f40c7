/*
 * Holds one traffic violation from a query reply as eight text fields, read through getters and
 * serializable with the reply that carries it.
 */
package com.dratavik.app.model.response;

import java.io.Serializable;

/**
 * One traffic violation of a query reply.
 */
public class IllegalInfo implements Serializable {
	private String time;
	private String address;
	private String action;
	private String code;
	/**
	 * Fine and points are kept as text, so any sum or comparison needs parsing first.
	 */
	private String fine;
	private String points;
	private String overdue;
	private String areaCode;

	public String getTime() {
		return time;
	}

	public String getAddress() {
		return address;
	}

	public String getAction() {
		return action;
	}

	public String getCode() {
		return code;
	}

	public String getFine() {
		return fine;
	}

	public String getPoints() {
		return points;
	}

	public String getOverdue() {
		return overdue;
	}

	public String getAreaCode() {
		return areaCode;
	}
}
