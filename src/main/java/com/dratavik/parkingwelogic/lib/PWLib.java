package com.dratavik.parkingwelogic.lib;

import android.view.View;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;
import com.lidroid.xutils.http.RequestParams;
import com.dratavik.parkingwelogic.logic.BusinessProduct;
import com.dratavik.parkingwelogic.logic.LogicEnum;

/**
 * 网络请求与图片加载的本地方法<br>
 * 业务请求可通过BusinessProduct#sendRequest(LogicEnum, Object, int)发起
 * 
 *
 */
public class PWLib {
	
	static {
		System.loadLibrary("ParkingWeLib");       
	}
	
	/**
	 * 发送业务网络请求
	 */

	public static native void sendLogic(LogicEnum logicEnum, RequestParams requestParams,
			BusinessProduct.BPRequestListener listener, int method);
	
	
	/**
	 * 加载图片的网络请求
	 */
	
	public static native void getImg(LogicEnum logicEnum, View view, BitmapDisplayConfig config,
			DefaultBitmapLoadCallBack<View> callBack, int method);

}
