/*
 * Names the SharedPreferences files; each constant carries the name passed to
 * getSharedPreferences.
 */
package com.dratavik.parkingwelogic.storage;

/**
 * SharedPreferences文件名
 */
public enum PrefsFile {

	/** 应用设置、用户信息（默认文件） */
	INIT("init");

	private final String fileName;

	PrefsFile(String fileName) {
		this.fileName = fileName;
	}

	public String getFileName() {
		return fileName;
	}
}
