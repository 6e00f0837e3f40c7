/*
 * Applies the lottery setup response to LotteryActivity: today's chances, the rule text, the wheel
 * picture version and the number of wheel cells. The wheel image comes either from the network or
 * from a PNG cached on external storage. The choice is made by comparing the server picture
 * version with the one saved in the INIT preferences under lottery_pic_ver. A failed status hides
 * the loading view, shows a timeout toast and calls again() on the activity.
 */
package com.taltetec.parkingfs.ui.lottery;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Message;

import com.lidroid.xutils.bitmap.BitmapCommonUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.response.DrawAwardsRespBean;
import com.dratavik.parkingwelogic.logic.ActivityHandler;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.util.ToastUtils;

import java.io.FileInputStream;

class LotteryDataCallback extends ActivityHandler
{
	/**
	 * The activity whose fields this callback fills; LotteryImageLoadCallback reaches the activity
	 * through this field.
	 */
	final LotteryActivity lotteryActivity;
	
	LotteryDataCallback (LotteryActivity activity, Activity fromActivity)
	{
		super(fromActivity);
		lotteryActivity = activity;
	}
	
	@Override
	public void checkActivityAlive ()
	{
		super.checkActivityAlive();
	}

	@Override
	public void onMessage (String msg)
	{
		super.onMessage(msg);
	}

	@Override
	public void handleMessage (Message message)
	{
		DrawAwardsRespBean drawawardsBean = (DrawAwardsRespBean) message.obj;
		if ("0".equals("" + drawawardsBean.getStatus())) {
			
			// In LotteryHandler, code 5 hides the error view, and code 8, sent once the rule text
			// is stored, shows the rule view.
			lotteryActivity.myHandler.sendEmptyMessage(5);
			LogUtils.v("获取转盘地址：" + drawawardsBean.getTablePicUrl());
			// A null chance count leaves lotteryNumber at its previous value.
			if (drawawardsBean.getTodayChance() != null) {
				lotteryActivity.lotteryNumber = Integer.parseInt(drawawardsBean.getTodayChance());
			}
			lotteryActivity.ruleComments = drawawardsBean.getRuleComments();
			lotteryActivity.myHandler.sendEmptyMessage(8);
			lotteryActivity.picVersion = Integer.parseInt(drawawardsBean.getPicVer());
			// Defaults to 0 when no version has been stored. For example, a server version of 3
			// with a stored 2 downloads the picture. After a successful load 3 is stored, so the
			// next response with version 3 reads the cached file instead.
			int picVersionMobile = PrefsUtils.getPrefs(PrefsFile.INIT).getInt("lottery_pic_ver", 0);
			
			LogUtils.v("版本号：" + lotteryActivity.picVersion + " picVersionMobile：" + picVersionMobile);
			lotteryActivity.count = Integer.parseInt(drawawardsBean.getTableCellCount());
			LogUtils.i("----count-------" + lotteryActivity.count);
			if (lotteryActivity.picVersion != picVersionMobile) {
				// The download is decoded as RGB_565 and capped at the screen size. The bundled
				// lottery_wheel drawable is shown while loading and if loading fails.
				BitmapDisplayConfig bitmapDisplayConfig = new BitmapDisplayConfig();
				bitmapDisplayConfig.setBitmapConfig(Bitmap.Config.RGB_565);
				bitmapDisplayConfig.setBitmapMaxSize(BitmapCommonUtils.getScreenSize(lotteryActivity.getApplicationContext()));
				Drawable drawable = lotteryActivity.getApplicationContext().getResources()
						.getDrawable(R.drawable.lottery_wheel);
				bitmapDisplayConfig.setLoadingDrawable(drawable);
				bitmapDisplayConfig.setLoadFailedDrawable(drawable);

				// The load callback hides the loading view, writes the cache file and stores the
				// new version, so a version is recorded only after a successful download.
				LotteryImageLoadCallback callback = new LotteryImageLoadCallback(this);
				lotteryActivity.bitmapUtils.display(lotteryActivity.lotteryWheel, drawawardsBean.getTablePicUrl(), bitmapDisplayConfig, callback);
			} else {
				// A matching version reads the cached PNG saved by saveBitmap. Any error is only
				// logged, so the wheel keeps its current image. The loading view goes as when the
				// picture is loaded.
				lotteryActivity.myHandler.sendEmptyMessage(4);
				String filePathString = Environment.getExternalStorageDirectory() + lotteryActivity.dir + "LotteryCache.png";
				LogUtils.v("本地图片路径：" + filePathString);
				try {
					FileInputStream fis = new FileInputStream(filePathString);
					Bitmap bitmap = BitmapFactory.decodeStream(fis);
					fis.close();
					lotteryActivity.lotteryWheel.setImageBitmap(bitmap);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		} else {
			lotteryActivity.myHandler.sendEmptyMessage(4);
			ToastUtils.showToast("网络超时！", lotteryActivity.getApplicationContext());
			lotteryActivity.again();
		}
	}
}
