/*
 * Mutable holder for a terminal record tied to a park: terminal code and name, operator name,
 * phone and code, the park_id it refers to, cost and service price, a remark and three reserved
 * slots. Every value is a String moved straight through a getter and setter pair, with no checks
 * or conversion.
 */
package com.dratavik.parkingwelogic.bean.info;

public class TProxyparkinfo {

	/**
	 * Field and accessor names keep snake_case, so JavaBeans-style introspection derives property
	 * names such as terminal_code and park_id from getTerminal_code and getPark_id exactly as
	 * written.
	 */
	private String terminal_code;
	private String terminal_name;
	private String operators;
	private String operators_phone;
	private String operators_code;
	private String park_id;
	/**
	 * cost and serviceprice are Strings, so amounts are neither parsed nor checked for sign or
	 * format here; arithmetic on them needs conversion first and fails on non-numeric text.
	 */
	private String cost;
	private String serviceprice;
	private String remark;
	private String reserved_field;
	private String reserved_field2;
	private String reserved_field3;

	public String getCost() {
		return cost;
	}

	public String getOperators() {
		return operators;
	}

	public String getOperators_code() {
		return operators_code;
	}

	public String getOperators_phone() {
		return operators_phone;
	}

	public String getPark_id() {
		return park_id;
	}

	public String getRemark() {
		return remark;
	}

	public String getReserved_field() {
		return reserved_field;
	}

	public String getReserved_field2() {
		return reserved_field2;
	}

	public String getReserved_field3() {
		return reserved_field3;
	}

	public String getServiceprice() {
		return serviceprice;
	}

	public String getTerminal_code() {
		return terminal_code;
	}

	public String getTerminal_name() {
		return terminal_name;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	public void setOperators(String operators) {
		this.operators = operators;
	}

	public void setOperators_code(String operators_code) {
		this.operators_code = operators_code;
	}

	public void setOperators_phone(String operators_phone) {
		this.operators_phone = operators_phone;
	}

	public void setPark_id(String park_id) {
		this.park_id = park_id;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setReserved_field(String reserved_field) {
		this.reserved_field = reserved_field;
	}

	public void setReserved_field2(String reserved_field2) {
		this.reserved_field2 = reserved_field2;
	}

	public void setReserved_field3(String reserved_field3) {
		this.reserved_field3 = reserved_field3;
	}

	public void setServiceprice(String serviceprice) {
		this.serviceprice = serviceprice;
	}

	public void setTerminal_code(String terminal_code) {
		this.terminal_code = terminal_code;
	}

	public void setTerminal_name(String terminal_name) {
		this.terminal_name = terminal_name;
	}

}
