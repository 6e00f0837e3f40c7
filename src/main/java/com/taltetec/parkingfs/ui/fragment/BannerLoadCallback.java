/*
 * Bitmap-load callback for the map fragment's banner: when an image finishes loading, the banner
 * pager is resized to the bitmap's height and shown with its close button, then the default
 * display step runs.
 */
package com.taltetec.parkingfs.ui.fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;
import com.lidroid.xutils.util.LogUtils;

class BannerLoadCallback extends DefaultBitmapLoadCallBack {

	final MapFragment fragment;

	BannerLoadCallback(MapFragment fragment) {
		this.fragment = fragment;
	}

	public void showBanner(ImageView container, String uri, Bitmap bitmap,
			BitmapDisplayConfig config, BitmapLoadFrom from) {

		// The pager takes the loaded bitmap's pixel height, so a 300-pixel-tall image makes a
		// 300-pixel-tall pager.
		fragment.banner_page.getLayoutParams().height = bitmap.getHeight();
		LogUtils.i("----100000000000---"+bitmap.getHeight());

		fragment.banner_page.setVisibility(View.VISIBLE);
		fragment.banner_close.setVisibility(View.VISIBLE);
		super.onLoadCompleted(container, uri, bitmap, config, from);
	}

	@Override
	public void onLoadCompleted(View container, String uri, Bitmap bitmap,
			BitmapDisplayConfig config, BitmapLoadFrom from) {

		// The cast assumes the load target is an ImageView; any other view type throws
		// ClassCastException here.
		ImageView imageView = (ImageView) container;
		showBanner(imageView, uri, bitmap, config, from);
	}

}
