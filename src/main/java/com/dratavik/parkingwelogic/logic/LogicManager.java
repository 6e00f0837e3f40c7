/*
 * Single entry point that passes business requests and image loads on to the networking layer,
 * together with a shared mode value. A caller gets the one instance with getInstance, may set the
 * mode and the context, stores a payload on a LogicEnum constant and then calls sendWithCallback
 * or sendWithHandler. Each of these builds a new BusinessProduct for every request.
 */
package com.dratavik.parkingwelogic.logic;

import android.content.Context;
import android.view.View;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;
import com.dratavik.parkingwelogic.lib.PWLib;

/**
 * 业务请求管理起
 */
@SuppressWarnings("deprecation")
public class LogicManager extends LogicBase {

	/**
	 * Created on the first getInstance call and returned by every later call.
	 */
	private static LogicManager instance = null;

	protected Context context = null;
	private String name;
	/**
	 * Passed unchanged to every request and image load. It stays 0 until setMode is called, and a
	 * change applies to all later calls from any caller because the instance is shared.
	 */
	private int mode = 0;

	public static LogicManager getInstance() {
		if (null == instance)
			instance = new LogicManager();
		return instance;
	}

	private LogicManager() {
		super();
			}

	public void setMode(int m) {
		mode = m;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	// bitmap displayed as callback,e.g. you use different imagesize on different leve
	public void displayImage(LogicEnum logicEnum, View  view, BitmapDisplayConfig bitmapDisplayConfig, DefaultBitmapLoadCallBack<View>  callBack) {
		PWLib.getImg(logicEnum, view, bitmapDisplayConfig, callBack, mode);
	}

	/**
	 * Send the business messages asynchronously
	 * 
	 * @param logicEnum
	 * @param handler 数据处理回调接口
	 */
	@Deprecated
	public void sendWithHandler(LogicEnum logicEnum, ActivityHandler handler) {
		// A null constant is ignored silently: no request is made and the handler is never called.
		if (logicEnum != null) {
			BusinessProduct businessProduct = new BusinessProduct();
			/** 设置异步回调方法 */
			businessProduct.setHandler(handler);
			businessProduct.sendRequest(logicEnum, logicEnum.getRequestData(), mode); // 发送请求
		}
	}

	/**
	 * Send the business messages synchronously
	 *
	 * @param logicEnum 业务功能模块，以及响应类型
	 * @param callback 同步回调方法
	 */
	public void sendWithCallback(LogicEnum logicEnum, LogicCallback<?> callback) {
		if (logicEnum != null) {
			BusinessProduct businessProduct = new BusinessProduct();
			/** 设置同步回调方法 */
			businessProduct.setCallback(callback);
			// The payload is read from the constant at this point, so setRequestData has to be
			// called before this method.
			businessProduct.sendRequest(logicEnum, logicEnum.getRequestData(), mode); // 发送请求
		}
	}

	public Context getContext() {
		return context;
	}

	public String getName() {
		return name;
	}
}
