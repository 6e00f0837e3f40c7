/*
 * Turns a LogicEnum into an address by appending the constant's name to the base path, then either
 * posts business parameters through xUtils HttpUtils or hands image loading to PWLibProcess. For
 * business requests, each stage of the xUtils callback is forwarded to a BPRequestListener. For
 * images, the enum's request data becomes the query string.
 */
package com.dratavik.parkingwelogic.lib;

import android.view.View;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.dratavik.parkingwelogic.logic.BusinessProduct;
import com.dratavik.parkingwelogic.logic.LogicEnum;
import com.taltetec.parkingfs.PathAddress;

/**
 * 网络请求与图片加载<br>
 * 业务请求可通过BusinessProduct#sendRequest(LogicEnum, Object, int)发起
 * 
 * Each constant is served at the server setting + "/" + its name.
 */
public class PWLib {

	/**
	 * Both sendLogic and getImg build their address here; for example, base path B and the
	 * constant ParkErrorReport give B/ParkErrorReport.
	 */
	static String urlOf(LogicEnum logicEnum) {
		return PathAddress.getUrlPath() + "/" + logicEnum.name();
	}

	/**
	 * 发送业务网络请求
	 */

	public static void sendLogic(LogicEnum logicEnum, RequestParams requestParams,
			final BusinessProduct.BPRequestListener listener, int method) {
		// The HTTP verb is always POST here. Each xUtils callback is forwarded one-to-one to the
		// listener, so the listener must be non-null when the request starts.
		new HttpUtils().send(HttpRequest.HttpMethod.POST, urlOf(logicEnum), requestParams, new RequestCallBack<String>() {

			@Override
			public void onStart() {
				listener.onStart();
			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {
				listener.onLoading(total, current, isUploading);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				listener.onSuccess(responseInfo.result);
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// Only the numeric exception code and the message are passed on; the listener
				// never receives the HttpException itself.
				listener.onFailure(error.getExceptionCode(), msg);
			}
		});
	}
	
	
	/**
	 * 加载图片的网络请求
	 */
	
	public static void getImg(LogicEnum logicEnum, View view, BitmapDisplayConfig config,
			DefaultBitmapLoadCallBack<View> callBack, int method) {
		// The query parameters come from the fields of logicEnum.getRequestData(), so that object
		// must not be null.
		new PWLibProcess().processImg(view, urlOf(logicEnum), logicEnum.getRequestData(), config, callBack);
	}

}
