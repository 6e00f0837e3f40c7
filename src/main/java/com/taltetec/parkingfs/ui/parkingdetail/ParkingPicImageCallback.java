/*
 * Drives ParkingPicPage's full-size viewer during an xUtils image load. Each loader callback casts
 * its View to ImageView and forwards to a show* method that runs the DefaultBitmapLoadCallBack
 * handler first. The page's loading dialog is dismissed on both success and failure. Only success
 * builds a PhotoViewAttacher on parking_pic_show_iv with FIT_CENTER scaling and the page's tap
 * listener, storing it in page.mAttacher.
 */
package com.taltetec.parkingfs.ui.parkingdetail;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import uk.co.senab.photoview.PhotoViewAttacher;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;
import com.lidroid.xutils.util.LogUtils;

// Referenced classes of package com.taltetec.parkingfs.ui.parkingdetail:
//            ParkingPicPage

class ParkingPicImageCallback extends DefaultBitmapLoadCallBack
{

	/**
	 * Once the image has loaded, the loading dialog is dismissed and a PhotoViewAttacher enables pinch
	 * zoom and tap handling.
	 */
	public void showLoaded(ImageView view, String s, Bitmap bitmap, BitmapDisplayConfig bitmapdisplayconfig,
			BitmapLoadFrom bitmapLoadFrom)
	{
		// The base handler runs first so the bitmap is on the ImageView before the attacher is
		// built around it.
		super.onLoadCompleted(view, s, bitmap, bitmapdisplayconfig, bitmapLoadFrom);
		// 在图片成功加载出来之后,解除动画
		page.dialog.dismiss();

		// A new attacher is created and stored on each completed load, replacing any earlier one
		// in mAttacher.
		page.mAttacher = new PhotoViewAttacher(page.parking_pic_show_iv);
		page.mAttacher.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// page.new creates the inner PhotoTapListener bound to this page instance.
		page.mAttacher.setOnPhotoTapListener(page.new PhotoTapListener());
		LogUtils.v("\u52A0\u8F7D\u6210\u529F!");

	}

	/**
	 * On failure the loading dialog is dismissed; no PhotoViewAttacher is set.
	 */
	public void showFailed(ImageView view, String s, Drawable drawable)
	{
		super.onLoadFailed(view, s, drawable);
		// Dismissing here too keeps the dialog from staying on screen after a failed load.
		page.dialog.dismiss();
		LogUtils.v("\u52A0\u8F7D\u5931\u8D25!");
	}

	public void showStarted(ImageView view, String s, BitmapDisplayConfig bitmapdisplayconfig)
	{
		super.onLoadStarted(view, s, bitmapdisplayconfig);
	}

	public void onLoadCompleted(View view, String s, Bitmap bitmap, BitmapDisplayConfig bitmapdisplayconfig,
			BitmapLoadFrom bitmapLoadFrom)
	{
		// The cast assumes the loader targets an ImageView; any other View type throws
		// ClassCastException.
		showLoaded((ImageView) view, s, bitmap, bitmapdisplayconfig, bitmapLoadFrom);
	}

	public void onLoadFailed(View view, String s, Drawable drawable)
	{
		showFailed((ImageView) view, s, drawable);
	}

	public void onLoadStarted(View view, String s, BitmapDisplayConfig bitmapdisplayconfig)
	{
		showStarted((ImageView) view, s, bitmapdisplayconfig);
	}

	final ParkingPicPage page;

	ParkingPicImageCallback(ParkingPicPage parkingpicpage)
	{
		super();
		page = parkingpicpage;
	}
}
