/*
 * Image-load callback for the advert page that passes every completed load back to xUtils' default
 * display. onLoadCompleted casts the container and routes it through onImageLoaded.
 */
package com.taltetec.parkingfs.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;

class AdverPageLoadCallback extends DefaultBitmapLoadCallBack {

	final AdverPageActivity activity;

	AdverPageLoadCallback(AdverPageActivity adverPageActivity) {
		activity = adverPageActivity;
	}

	public void onImageLoaded(ImageView imageView, String uri, Bitmap bitmap,
			BitmapDisplayConfig config, BitmapLoadFrom from) {
		// The call goes to the parent's onLoadCompleted, not to the override below, so it does not
		// recurse and the default display runs.
		super.onLoadCompleted(imageView, uri, bitmap, config, from);

	}

	@Override
	public void onLoadCompleted(View container, String uri, Bitmap bitmap,
			BitmapDisplayConfig displayConfig, BitmapLoadFrom from) {
		// The container is cast to ImageView, so this callback only suits image views.
		onImageLoaded((ImageView) container, uri, bitmap, displayConfig, from);
	}

}
