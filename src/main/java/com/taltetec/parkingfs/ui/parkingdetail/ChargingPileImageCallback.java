/*
 * Updates ChargingPileDetailActivity's photo area while xUtils loads a bitmap. Each loader
 * callback (onLoadStarted, onLoadCompleted, onLoadFailed) casts the View to ImageView and forwards
 * to its show* counterpart. The show* method calls the matching DefaultBitmapLoadCallBack handler
 * first, so the default bitmap display still happens, and then changes the activity's views.
 * Success hides the progress indicator, shows the photo and makes it tappable. Failure hides the
 * indicator and shows the no-image tip.
 */
package com.taltetec.parkingfs.ui.parkingdetail;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;
import com.lidroid.xutils.util.LogUtils;

// Referenced classes of package com.taltetec.parkingfs.ui.parkingdetail:
//            ChargingPileDetailActivity

class ChargingPileImageCallback extends DefaultBitmapLoadCallBack
{

    public void showLoaded(ImageView view, String s, Bitmap bitmap, BitmapDisplayConfig bitmapdisplayconfig,
            BitmapLoadFrom bitmapLoadFrom)
    {
        // The base handler runs first so the loaded bitmap is still placed on the view before the
        // activity's views are changed.
        super.onLoadCompleted(view, s, bitmap, bitmapdisplayconfig, bitmapLoadFrom);
        LogUtils.v("\u52A0\u8F7D\u6210\u529F!");
        // 8 is View.GONE and 0 is View.VISIBLE, so the progress indicator is removed and the photo
        // is shown.
        activity.parkingdetailpage_layout_pb.setVisibility(8);
        activity.parkingdetailpage_layout_photo.setVisibility(0);
        // The click listener is attached only after a successful load, so tapping opens the
        // full-size viewer only when an image exists.
        activity.parkingdetailpage_layout_photo.setOnClickListener(new ChargingPileImageClickListener(this));
    }

    public void showFailed(ImageView view, String s, Drawable drawable)
    {
        super.onLoadFailed(view, s, drawable);
        LogUtils.v("\u52A0\u8F7D\u5931\u8D25!");
        activity.parkingdetailpage_layout_pb.setVisibility(8);
        // On failure no click listener is attached, so the photo area does not open the viewer.
        activity.no_tesla_icon_tips.setVisibility(0);
    }

    public void showStarted(ImageView view, String s, BitmapDisplayConfig bitmapdisplayconfig)
    {
        super.onLoadStarted(view, s, bitmapdisplayconfig);
    }

    public void onLoadCompleted(View view, String s, Bitmap bitmap, BitmapDisplayConfig bitmapdisplayconfig,
            BitmapLoadFrom bitmapLoadFrom)
    {
        // The cast assumes the loader was given an ImageView; any other View type throws
        // ClassCastException here.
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

    final ChargingPileDetailActivity activity;

    ChargingPileImageCallback(ChargingPileDetailActivity chargingpiledetailactivity)
    {
        super();
        activity = chargingpiledetailactivity;
    }
}
