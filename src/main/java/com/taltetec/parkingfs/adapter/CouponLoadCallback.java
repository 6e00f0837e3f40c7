/*
 * Adapts xUtils bitmap load events for coupon images. Each overridden onLoad method casts the
 * target View to ImageView and forwards to the matching show method. The show method runs the
 * default callback behaviour and adds logging, plus FIT_XY scaling after a successful load.
 * Because of the cast, targets must be ImageViews or a ClassCastException is thrown.
 */
package com.taltetec.parkingfs.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;
import com.lidroid.xutils.util.LogUtils;

class CouponLoadCallback extends DefaultBitmapLoadCallBack {
    final CouponListAdapter adapter;

    CouponLoadCallback(CouponListAdapter adapter) {
        this.adapter = adapter;
    }

    public void showLoaded(ImageView iv, String imageUri, Bitmap bitmap,
            BitmapDisplayConfig displayConfig, BitmapLoadFrom from) {
        // The default handling applies the bitmap first, and only then is the scale type changed
        // so the image stretches to the view's bounds.
        super.onLoadCompleted(iv, imageUri, bitmap, displayConfig, from);
        LogUtils.v("--加载成功");
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    public void showFailed(ImageView iv, String imageUri, Drawable drawable) {
        super.onLoadFailed(iv, imageUri, drawable);
        LogUtils.v("--加载失败");
    }

    public void showStarted(ImageView iv, String imageUri,
            BitmapDisplayConfig displayConfig) {
        super.onLoadStarted(iv, imageUri, displayConfig);
    }

    @Override
    public void onLoadCompleted(View iv, String imageUri, Bitmap bitmap,
            BitmapDisplayConfig displayConfig, BitmapLoadFrom from) {
        showLoaded((ImageView) iv, imageUri, bitmap, displayConfig, from);
    }

    @Override
    public void onLoadFailed(View iv, String imageUri, Drawable drawable) {
        showFailed((ImageView) iv, imageUri, drawable);
    }

    @Override
    public void onLoadStarted(View iv, String imageUri, BitmapDisplayConfig displayConfig) {
        showStarted((ImageView) iv, imageUri, displayConfig);
    }
}
