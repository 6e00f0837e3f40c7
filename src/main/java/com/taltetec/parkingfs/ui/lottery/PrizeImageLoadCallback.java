/*
 * Wraps xUtils default bitmap loading for an ImageView on the prize detail screen with verbose
 * logging. The three on* overrides hand off to show* methods, and each show* method runs the
 * superclass's default on* handler before writing its log line, so display behaviour stays the
 * default.
 */
package com.taltetec.parkingfs.ui.lottery;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;
import com.lidroid.xutils.util.LogUtils;

class PrizeImageLoadCallback extends DefaultBitmapLoadCallBack<ImageView> {

	PrizeImageLoadCallback(final PrizeDetailActivity activity) {
		this.activity = activity;
	}

	public void showCompleted(ImageView container, String uri, Bitmap bitmap, BitmapDisplayConfig config,
			BitmapLoadFrom from) {
		super.onLoadCompleted(container, uri, bitmap, config, from);
		LogUtils.v("加载成功！");
	}

	/**
	 * A failed load logs the requested uri after the failure message, so the failing address
	 * appears in the log.
	 */
	public void showFailed(ImageView container, String uri, Drawable drawable) {
		super.onLoadFailed(container, uri, drawable);
		LogUtils.v("加载失败！");
		LogUtils.v("--uri：" + uri);
	}

	public void showStarted(ImageView container, String uri, BitmapDisplayConfig config) {
		super.onLoadStarted(container, uri, config);
		LogUtils.v("正在加载...");
	}

	@Override
	public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap, BitmapDisplayConfig config,
			BitmapLoadFrom from) {
		showCompleted(container, uri, bitmap, config, from);
	}

	@Override
	public void onLoadFailed(ImageView container, String uri, Drawable drawable) {
		showFailed(container, uri, drawable);
	}

	@Override
	public void onLoadStarted(ImageView container, String uri, BitmapDisplayConfig config) {
		showStarted(container, uri, config);
	}

	final PrizeDetailActivity activity;
}
