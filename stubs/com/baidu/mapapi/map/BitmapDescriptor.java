/* Stand-in (not app code) for the Baidu map SDK: a marker image. */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Only drops the reference; the bitmap itself is not recycled.
     */
    public void recycle() {
        bitmap = null;
    }
}
