package com.dratavik.parkingwelogic.logic;

import android.app.Activity;

import com.dratavik.parkingwelogic.bean.LogicBeanInterface;

/**
 * 同步业务响应回调接口
 *
 * @param <T> 各业务对应的响应结构
 */
public abstract class LogicCallback<T extends LogicBeanInterface> {

	/**
	 * 开始时触发,一般用来弹出等待框呼菁ui
	 */
	public void onStart() {
		// Every branch is empty, so this hook has no effect unless overridden.
		if (tag) {
			if (context != null) {
				if (context.isFinishing()) {

				}
			}
		}
	}

	; // 发前置处理，弹等待框等

	/**
	 * 成功回调结果，必须实现
	 *
	 * @param response 响应结构体
	 */
	public abstract void onSuccess(T response);

	/**
	 * 错误回调
	 *
	 * @param code
	 * @param message
	 */
	public void onError(int code, String message) {
		// The early return only ends this base method; overriders get no protection from it.
		if (tag) {
			if (context != null) {
				if (context.isFinishing()) {
					return;
				}
			}
		}
	}
	/**
	 * 处理结果回调
	 *
	 * @param t 结果对象，需进行类型转换
	 */
	protected void onResult(Object t) {
		if (tag) {
			// 绑定页面时，页面为空或已结束则不回调
			if (context == null || context.isFinishing()) {
				return;
			}
		}
		// A null result never reaches onSuccess, and onError is not called either.
		if (t == null)
			return;
		// Unchecked cast: if the result is not the type the callback declares, it fails inside the
		// subclass's onSuccess, not here.
		onSuccess((T) t);
	}

	/**
	 * 进度条回调方法
	 *
	 * @param current
	 * @param total
	 * @param isUploading
	 */
	public void onProcessing(long current, long total, boolean isUploading) {
		if (tag) {
			if (context != null) {
				if (context.isFinishing()) {
				}
			}
		}
	}

	/**
	 * True only when built with an Activity; it switches on the page-liveness checks above.
	 */
	private boolean tag = false;
	private Activity context;

	public LogicCallback() {
	}

	/**
	 * 创建防重复回调方法
	 *
	 * @param activity
	 */
	public LogicCallback(Activity activity) {
		this.context = activity;
		tag = true;
	}
}
