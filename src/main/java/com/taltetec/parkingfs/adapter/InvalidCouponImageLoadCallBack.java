/*
 * Logs each load outcome for the coupon images. Once a bitmap has loaded, it switches the
 * ImageView to FIT_XY so the picture is stretched to fill both dimensions regardless of its aspect
 * ratio.
 */
package com.taltetec.parkingfs.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;
import com.lidroid.xutils.util.LogUtils;

class InvalidCouponImageLoadCallBack extends DefaultBitmapLoadCallBack<ImageView> {

	@Override
	public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap,
			BitmapDisplayConfig displayConfig, BitmapLoadFrom from) {
		super.onLoadCompleted(container, uri, bitmap, displayConfig, from);
		LogUtils.v("--加载成功");
		container.setScaleType(ScaleType.FIT_XY);
	}

	@Override
	public void onLoadFailed(ImageView container, String uri, Drawable drawable) {
		// The default handling runs first with the drawable it receives for the failed load; this
		// override only adds a log line.
		super.onLoadFailed(container, uri, drawable);
		LogUtils.v("--加载失败");
	}

	@Override
	public void onLoadStarted(ImageView container, String uri, BitmapDisplayConfig displayConfig) {
		super.onLoadStarted(container, uri, displayConfig);
	}

}
