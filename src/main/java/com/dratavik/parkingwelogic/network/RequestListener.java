package com.dratavik.parkingwelogic.network;

/**
 * 网络请求回调
 *
 * @param <T> 请求结果类型
 */
public interface RequestListener<T> {

	/** 请求开始 */
	void onStart();

	/** 上传/下载进度 */
	void onLoading(long total, long current, boolean isUploading);

	/** 请求成功 */
	void onSuccess(T info);

	/** 请求失败 */
	void onFailure(int errorNo, String strMsg);
}
