/*
 * Keeps one open DbUtils per DbType in a shared EnumMap. initAll opens them eagerly, first use
 * opens them lazily, and closeAll closes them all together. Every map access is synchronized. The
 * save, update, delete and find wrappers get their database through getDbUtils and pass
 * DbException up to the caller.
 */
package com.dratavik.parkingwelogic.storage;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import android.content.Context;

import com.dratavik.parkingwelogic.logic.LogicManager;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

/**
 * 每个DbType一个xUtils DbUtils
 */
public class DbHelper {

	private static final Map<DbType, DbUtils> dbs = new EnumMap<DbType, DbUtils>(DbType.class);

	/**
	 * 打开所有数据库
	 */
	public static synchronized void initAll(Context context) {
		for (DbType type : DbType.values()) {
			// Databases that are already open are kept, so a second call to initAll opens nothing
			// new.
			if (!dbs.containsKey(type)) {
				dbs.put(type, DbUtils.create(context, type.getDbName()));
			}
		}
	}

	/**
	 * 取指定数据库；尚未打开时用LogicManager的Context打开
	 */
	public static synchronized DbUtils getDbUtils(DbType type) {
		DbUtils db = dbs.get(type);
		if (db == null) {
			// The lazy path needs LogicManager to already hold a Context.
			db = DbUtils.create(LogicManager.getInstance().getContext(), type.getDbName());
			dbs.put(type, db);
		}
		return db;
	}

	public static void save2(DbType type, Object entity) throws DbException {
		getDbUtils(type).save(entity);
	}

	public static void update2(DbType type, Object entity) throws DbException {
		getDbUtils(type).update(entity);
	}

	public static void delete2(DbType type, Object entity) throws DbException {
		getDbUtils(type).delete(entity);
	}

	public static void deleteAll2(DbType type, Class<?> entityType) throws DbException {
		getDbUtils(type).deleteAll(entityType);
	}

	public static <T> List<T> findAll2(DbType type, Class<T> entityType) throws DbException {
		return getDbUtils(type).findAll(entityType);
	}

	/**
	 * 关闭所有数据库
	 */
	public static synchronized void closeAll() {
		for (DbUtils db : dbs.values()) {
			db.close();
		}
		// Clearing the map lets a later getDbUtils open a fresh instance instead of handing back a
		// closed one.
		dbs.clear();
	}
}
