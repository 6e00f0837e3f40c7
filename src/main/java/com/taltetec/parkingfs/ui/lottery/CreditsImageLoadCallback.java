/*
 * Bitmap-load callback for an ImageView that keeps the xUtils default behaviour for start,
 * completion and failure and adds a verbose log line for each. Each overridden on* method
 * delegates to a matching show* method, which calls the superclass's on* handler first, so the
 * default display logic runs before the log line is written.
 */
package com.taltetec.parkingfs.ui.lottery;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;
import com.lidroid.xutils.util.LogUtils;

class CreditsImageLoadCallback extends DefaultBitmapLoadCallBack<ImageView> {

	CreditsImageLoadCallback(final CreditsDetailActivity activity) {
		this.activity = activity;
	}

	public void showCompleted(ImageView container, String uri, Bitmap bitmap, BitmapDisplayConfig config,
			BitmapLoadFrom from) {
		super.onLoadCompleted(container, uri, bitmap, config, from);
		LogUtils.v("加载成功！");
	}

	/**
	 * On failure the uri is logged on its own line after the failure message, so a broken image
	 * address can be traced.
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

	final CreditsDetailActivity activity;
}
