/*
 * Holds a cloud-lock password reset: a numeric reset type plus the old and new passwords, built on
 * BaseBean.
 */
package com.dratavik.parkingwelogic.bean.request;

/**
 * 云锁密码重置请求
 */
public class CloudLockResetBean extends BaseBean {

	/**
	 * A primitive int, so it is 0 when never set; no values are checked here.
	 */
	private int resetType; // 重置类型
	private String oldPwd; // 原密码
	private String newPwd; // 新密码

	public CloudLockResetBean() {
		super();
	}

	public String getNewPwd() {
		return newPwd;
	}

	public String getOldPwd() {
		return oldPwd;
	}

	public int getResetType() {
		return resetType;
	}

	public void setNewPwd(String newPwd) {
		this.newPwd = newPwd;
	}

	public void setOldPwd(String oldPwd) {
		this.oldPwd = oldPwd;
	}

	public void setResetType(int resetType) {
		this.resetType = resetType;
	}
}
