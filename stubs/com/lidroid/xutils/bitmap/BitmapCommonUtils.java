// Replacement for the xUtils 2 library (not app code): BitmapCommonUtils, written for this app's calls.
package com.lidroid.xutils.bitmap;

import android.content.Context;
import android.util.DisplayMetrics;

public class BitmapCommonUtils {

    private BitmapCommonUtils() {
    }

    public static BitmapSize getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new BitmapSize(metrics.widthPixels, metrics.heightPixels);
    }
}
