/*
 * Response bean for an upgrade check. It records whether a new version exists, whether the upgrade
 * is forced, and the new version's URL and number.
 */
package com.dratavik.parkingwelogic.bean.response;

/**
 * 检查升级所需返回数据Bean
 */

public class CheckUpRespBean extends CommonResponseBean{

	private boolean force;		// 是否强制升级
	private boolean upgrade;	// 是否有新版本
	private String appurl;		// 新版本的Url
	private String version;		// 新版本的版本号
	
	/**
	 * The overridden getters and setters use this field and the message field below. The protected
	 * fields in CommonResponseBean therefore stay at their defaults, and code reading them
	 * directly sees 0 and null.
	 */
	private int status;			// 隐藏父类的同名字段
	
	private String message;
	
	public String getAppurl() {
		return appurl;
	}

	@Override
	public String getMessage() {
		return message;
	}

	@Override
	public int getStatus() {
		return status;
	}

	public String getVersion() {
		return version;
	}

	public boolean isForce() {
		return force;
	}

	public boolean isUpgrade() {
		return upgrade;
	}
	
	public void setAppurl(String appurl) {
		this.appurl = appurl;
	}

	public void setForce(boolean force) {
		this.force = force;
	}

	@Override
	public void setMessage(String message) {
		this.message = message;
	}

	@Override
	public void setStatus(int status) {
		this.status = status;
	}

	public void setUpgrade(boolean upgrade) {
		this.upgrade = upgrade;
	}

	public void setVersion(String version) {
		this.version = version;
	}
	
}
