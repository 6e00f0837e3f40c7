// Replacement for the xUtils 2 library (not app code): where BitmapUtils found an image.
package com.lidroid.xutils.bitmap.callback;

public enum BitmapLoadFrom {
    MEMORY_CACHE, DISK_CACHE, URI
}
