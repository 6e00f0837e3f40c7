/*
 * Describes one action to run: a numeric action type with JSON parameters, plus a callback name
 * with its own JSON parameters and a description. It can be built directly from values, or filled
 * by reflection from a JSONObject whose keys match the field names.
 */
package com.dratavik.parkingwelogic.bean.info;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * CallInfo:执行某一指定行为的基本信息实体
 */
public class CallInfo {
	
	/**
	 * 行为表示
	 */
	private int actionType;
	
	/**
	 * 行为参数
	 */
	private JSONObject actionParam;
	
	/**
	 * 行为回调函数
	 */
	private String funcName;
	
	/**
	 * 行为回调函数参数
	 */
	private JSONObject funcParam;
	
	/**
	 * 指明行为内容
	 */
	private String desc;

	public CallInfo(int actionType, JSONObject actionParam,
			String funcName, JSONObject funcParam, String desc) {
		super();
		this.actionType = actionType;
		this.actionParam = actionParam;
		this.funcName = funcName;
		this.funcParam = funcParam;
		this.desc = desc;
	}
	
	/**
	 * Copies each JSON entry whose key equals a declared field name into that field; keys with no
	 * matching field are ignored, and fields with no key keep their defaults. Field.set throws
	 * IllegalArgumentException when a value's type doesn't fit, e.g. the string "5" under
	 * actionType, or JSONObject.NULL under a String field.
	 */
	public CallInfo(JSONObject json) throws IllegalAccessException, JSONException {
		Field[] fields = this.getClass().getDeclaredFields();
		for (Field field : fields) {
			String fieldName = field.getName();
			if (json.has(fieldName)) {
				// The fields are private, so without this call set throws IllegalAccessException.
				field.setAccessible(true);
				field.set(this, json.get(fieldName));
			}
		}
	}
	public JSONObject getActionParam() {
		return actionParam;
	}
	public int getActionType() {
		return actionType;
	}
	public String getDesc() {
		return desc;
	}
	public String getFuncName() {
		return funcName;
	}
	public JSONObject getFuncParam() {
		return funcParam;
	}
	public void setActionParam(JSONObject actionParam) {
		this.actionParam = actionParam;
	}
	public void setActionType(int actionType) {
		this.actionType = actionType;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setFuncName(String funcName) {
		this.funcName = funcName;
	}
	public void setFuncParam(JSONObject funcParam) {
		this.funcParam = funcParam;
	}
}
