package com.dratavik.parkingwelogic.bean.response;

import com.dratavik.parkingwelogic.bean.LogicBean;

/**
 * 注释：消息数量查询应答
 */
public class MessageCountRespBean extends LogicBean {
	/**
	 * The counts and status are all int, so any that were not set read as 0.
	 */
	private int unread;
	private String message;
	/**
	 * status is an int here, while ParkingListRespBean and SingleDetailRespBean hold it as a
	 * String.
	 */
	private int status;
	private int system;

	/**
	 * @return the message
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * @return the status
	 */
	public int getStatus() {
		return status;
	}

	/**
	 * @return the system
	 */
	public int getSystem() {
		return system;
	}

	/**
	 * @return the unread
	 */
	public int getUnread() {
		return unread;
	}

	/**
	 * @param message
	 *            the message to set
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * @param system
	 *            the system to set
	 */
	public void setSystem(int system) {
		this.system = system;
	}

	/**
	 * @param unread
	 *            the unread to set
	 */
	public void setUnread(int unread) {
		this.unread = unread;
	}

}
