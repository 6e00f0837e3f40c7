// Replacement for the xUtils 2 library (not app code): what BitmapUtils.display reports, on the main thread.
package com.lidroid.xutils.bitmap.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

public abstract class BitmapLoadCallBack<T extends View> {

    /** Before the download starts (not called for an image already in memory). */
    public void onLoadStarted(T container, String uri, BitmapDisplayConfig config) {
    }

    public abstract void onLoadCompleted(T container, String uri, Bitmap bitmap, BitmapDisplayConfig config,
            BitmapLoadFrom from);

    /** drawable: the config's load-failed drawable, or null. */
    public abstract void onLoadFailed(T container, String uri, Drawable drawable);
}
