/*
 * Maps each database kind to the file name that DbUtils opens for it.
 */
package com.dratavik.parkingwelogic.storage;

/**
 * 数据库类型：日志库；停车库（搜索历史、城市历史、离线地图城市、系统消息）
 */
public enum DbType {

	LogDB("pw_log.db"),

	ParkDB("pw_park.db");

	private final String dbName;

	DbType(String dbName) {
		this.dbName = dbName;
	}

	public String getDbName() {
		return dbName;
	}
}
