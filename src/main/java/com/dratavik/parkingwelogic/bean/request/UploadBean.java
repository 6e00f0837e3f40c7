/*
 * Request bean for a file upload that fills in device details when it is constructed and derives
 * its safecode from the sequence id. The constructor reads the context from the LogicManager
 * singleton, so that manager must already hold a context before any UploadBean is created.
 * platform and key start with fixed defaults that the setters may replace.
 */
package com.dratavik.parkingwelogic.bean.request;

import android.content.Context;

import com.dratavik.parkingwelogic.bean.LogicBean;
import com.dratavik.parkingwelogic.logic.LogicManager;
import com.dratavik.parkingwelogic.network2.AppVersionFormatter;
import com.dratavik.parkingwelogic.network2.Md5Util;

import java.io.File;

public class UploadBean extends LogicBean{

	private String userId;
	private File file;
	private String seqId;
	private String safecode;
	private String platform="ANDROID";
	private String appVersion;
	private String osVer;
	private String imei;
	private String key="shenzhen";
	
	public UploadBean() {
		super();
		// The context is read once here, so the version, OS and IMEI fields keep the values taken
		// at construction and are not refreshed later.
		Context context = LogicManager.getInstance().getContext();
		this.setAppVersion(AppVersionFormatter.getAppVersion(context));
		this.setOsVer(AppVersionFormatter.getOsVersion());
		this.setImei(AppVersionFormatter.getImei(context));
	}
	
	public String getAppVersion() {
		return appVersion;
	}

	public File getFile() {
		return file;
	}
	
	public String getImei() {
		return imei;
	}

	public String getKey() {
		return key;
	}

	public String getOsVer() {
		return osVer;
	}

	public String getPlatform() {
		return platform;
	}

	public String getSafecode() {
		return safecode;
	}

	public String getSeqId() {
		return seqId;
	}
	
	public String getUserId() {
		return userId;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public void setFile(File file) {
		this.file = file;
	}
	
	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setOsVer(String osVer) {
		this.osVer = osVer;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setSafecode(String safecode) {
		this.safecode = safecode;
	}

	public void setSeqId(String seqId) {
		this.seqId = seqId;
		// The safecode is an MD5 of a fixed prefix followed by the seqId. setSeqId must therefore
		// run before the bean is sent, and any explicit setSafecode call has to come after it or
		// it is overwritten.
		this.setSafecode(Md5Util.md5("UPLOAD_SALT_PLACEHOLDER" + this.seqId));
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
	
}
