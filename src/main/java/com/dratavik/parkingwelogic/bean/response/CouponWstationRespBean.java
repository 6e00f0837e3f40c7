/*
 * Reply listing stations by id and name, with its own string status and message.
 */
package com.dratavik.parkingwelogic.bean.response;

import com.dratavik.parkingwelogic.bean.LogicBean;

import java.util.List;

/**
 * 充电站（洗车店）列表应答（status为字符串，"0"为成功）
 */
public class CouponWstationRespBean extends LogicBean {

	private String status;
	private String message;
	/**
	 * Each Wstation is a static nested class with a no-argument constructor, so a mapper can build
	 * it without an outer instance.
	 */
	private List<Wstation> wstations; // 站点列表

	public CouponWstationRespBean() {
		super();
	}

	/**
	 * 一个站点；静态嵌套类，JsonMapper可直接创建
	 */
	public static class Wstation {
		/**
		 * Id is a string, the same shape CarShop uses.
		 */
		private String id; // 站点id
		private String name; // 站点名称

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setName(String name) {
			this.name = name;
		}
	}

	public String getMessage() {
		return message;
	}

	public String getStatus() {
		return status;
	}

	public List<Wstation> getWstations() {
		return wstations;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setWstations(List<Wstation> wstations) {
		this.wstations = wstations;
	}
}
