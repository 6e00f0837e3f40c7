/* Stand-in (not app code) for the Baidu map SDK. */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapDescriptorFactory {
    private static android.content.Context context;

    private BitmapDescriptorFactory() {
    }

    static void setContext(android.content.Context appContext) {
        context = appContext;
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap);
    }

    public static BitmapDescriptor fromResource(int resId) {
        // The bitmap is null until a MapView has been built and set the context.
        Bitmap bitmap = context == null ? null : BitmapFactory.decodeResource(context.getResources(), resId);
        return new BitmapDescriptor(bitmap);
    }
}
