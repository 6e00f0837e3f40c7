/*
 * Updates ParkingDetailPage's photo area while xUtils loads the parking image. Each loader
 * callback casts its View to ImageView and forwards to the matching show* method. That method
 * calls the DefaultBitmapLoadCallBack handler first and then changes the page's views. Success
 * hides the progress indicator, shows the photo and attaches ParkingImageClickListener. Failure
 * hides the indicator and shows the no-parking tip.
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
//            ParkingDetailPage

class ParkingImageCallback extends DefaultBitmapLoadCallBack
{

    public void showLoaded(ImageView view, String s, Bitmap bitmap, BitmapDisplayConfig bitmapdisplayconfig,
            BitmapLoadFrom bitmapLoadFrom)
    {
        // The base handler runs first so the bitmap is still placed on the view before the page's
        // views change.
        super.onLoadCompleted(view, s, bitmap, bitmapdisplayconfig, bitmapLoadFrom);
        LogUtils.v("\u52A0\u8F7D\u6210\u529F!");
        // 8 is View.GONE and 0 is View.VISIBLE: the indicator is removed and the photo appears.
        page.parkingdetailpage_layout_pb.setVisibility(8);
        page.parkingdetailpage_layout_photo.setVisibility(0);
        // The listener gets this callback so it can reach the page through the page field; it is
        // attached only when an image loaded.
        page.parkingdetailpage_layout_photo.setOnClickListener(new ParkingImageClickListener(this));
    }

    public void showFailed(ImageView view, String s, Drawable drawable)
    {
        super.onLoadFailed(view, s, drawable);
        LogUtils.v("\u52A0\u8F7D\u5931\u8D25!");
        page.parkingdetailpage_layout_pb.setVisibility(8);
        // No click listener is attached on failure, so tapping the area opens nothing.
        page.no_parking_icon_tips.setVisibility(0);
    }

    public void showStarted(ImageView view, String s, BitmapDisplayConfig bitmapdisplayconfig)
    {
        super.onLoadStarted(view, s, bitmapdisplayconfig);
    }

    public void onLoadCompleted(View view, String s, Bitmap bitmap, BitmapDisplayConfig bitmapdisplayconfig,
            BitmapLoadFrom bitmapLoadFrom)
    {
        // The cast assumes the loader targets an ImageView; another View type throws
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

    final ParkingDetailPage page;

    ParkingImageCallback(ParkingDetailPage parkingdetailpage)
    {
        super();
        page = parkingdetailpage;
    }
}
