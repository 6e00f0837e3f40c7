/*
 * Listens to the download of the lottery wheel picture started by LotteryDataCallback. On success
 * it hides the loading view, saves the bitmap through the activity, and stores the activity's
 * picVersion under lottery_pic_ver, so later responses with the same version read the saved file.
 * Start and failure are only logged, so a failed load leaves the stored version unchanged and the
 * next matching response downloads again.
 */
package com.taltetec.parkingfs.ui.lottery;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.taltetec.parkingfs.util.SettingsStore;

class LotteryImageLoadCallback extends DefaultBitmapLoadCallBack<ImageView>
{
	final LotteryDataCallback parent;
	LotteryImageLoadCallback(LotteryDataCallback parent)
	{
		this.parent = parent;
	}
	
	@Override
	public void onLoadCompleted (ImageView imageView, String imageUrl,
			Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from)
	{
		super.onLoadCompleted(imageView, imageUrl, bitmap, config, from);
		// 添加到缓冲
		LogUtils.v("加载成功！");
		
		parent.lotteryActivity.myHandler.sendEmptyMessage(4);
		// The bitmap is saved before the version is stored, so the version is written only after
		// saveBitmap returns.
		parent.lotteryActivity.saveBitmap(bitmap);
		SettingsStore.putInit("lottery_pic_ver", parent.lotteryActivity.picVersion);
		LogUtils.v("---图片最新的版本号："+parent.lotteryActivity.picVersion);
	}

	@Override
	public void onLoadFailed (ImageView imageView, String imageUrl,
			Drawable drawable)
	{
		super.onLoadFailed(imageView, imageUrl, drawable);
		LogUtils.v("加载失败！");
	}

	@Override
	public void onLoadStarted (ImageView imageView, String imageUrl,
			BitmapDisplayConfig config)
	{
		super.onLoadStarted(imageView, imageUrl, config);
		LogUtils.v("正在加载...");
	}
}
