/*
 * Bitmap load callback for the find-car map image. The View-based xUtils hooks cast the container
 * to ImageView and forward to handle methods, which each run the default behaviour first. On
 * success it attaches a zoomable PhotoViewAttacher to the model's findcar_pic_show_iv and keeps a
 * copy of the bitmap in bitmapCopy. It then calls showParkingCarLocal when bool is false or
 * findCarMapPaint otherwise, both with carFoundBean, and posts message 0 to myHandler. A failed
 * load is only logged.
 */
package com.taltetec.parkingfs.ui.findcar;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import uk.co.senab.photoview.PhotoViewAttacher;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;
import com.lidroid.xutils.util.LogUtils;

class FindCarLoadCallback extends DefaultBitmapLoadCallBack {
	final FindCarMapModel mapModel;
	FindCarLoadCallback(FindCarMapModel model){
		super();
		mapModel=model;
	}
	
	public void handleLoadCompleted(ImageView container, String uri,
			Bitmap bitmap, BitmapDisplayConfig displayConfig,
			BitmapLoadFrom from) {
		super.onLoadCompleted(container, uri, bitmap, displayConfig, from);
		
		// A new attacher is built on every completed load, replacing any earlier one held in
		// mAttacher.
		mapModel.mAttacher = new PhotoViewAttacher(mapModel.findcar_pic_show_iv);
		mapModel.mAttacher.setScaleType(ImageView.ScaleType.FIT_CENTER);
		mapModel.mAttacher.setOnPhotoTapListener(new FindCarMapModel.NoOpTapListener());
		LogUtils.v("加载成功!");
			// copy(RGB_565, true) gives a mutable copy, and a null bitmap leaves bitmapCopy as it
			// was.
			if (bitmap != null) {
				mapModel.bitmapCopy = bitmap
						.copy(Bitmap.Config.RGB_565, true);
			}
			// Drawing is skipped when the model has no activity, but message 0 is still sent in
			// every case.
			if (mapModel.getActivity() != null) {
				if (!mapModel.bool) {
					mapModel.showParkingCarLocal(mapModel.carFoundBean);
				} else {
					mapModel.findCarMapPaint(mapModel.carFoundBean);
				}
			}
			mapModel.myHandler.sendEmptyMessage(0);
		
	}
	
	public void handleLoadFailed(ImageView container, String uri,
			Drawable drawable) {
		super.onLoadFailed(container, uri, drawable);
		LogUtils.v("加载失败!");
	}
	
	public void handleLoadStarted(ImageView container, String uri,
			BitmapDisplayConfig displayConfig) {
		super.onLoadStarted(container, uri, displayConfig);
		
		
	}
	
	@Override
	public void onLoadCompleted(View container, String uri,
			Bitmap bitmap, BitmapDisplayConfig displayConfig,
			BitmapLoadFrom from) {
		// The cast assumes the library always passes an ImageView as the container.
		handleLoadCompleted((ImageView) container, uri, bitmap,
				displayConfig, from);
	}
	
	@Override
	public void onLoadFailed(View container, String uri,
			Drawable drawable) {
		handleLoadFailed((ImageView) container, uri, drawable);
	}
	
	@Override
	public void onLoadStarted(View container, String uri,
			BitmapDisplayConfig displayConfig) {
		handleLoadStarted((ImageView) container, uri,
				displayConfig);
	}
}
