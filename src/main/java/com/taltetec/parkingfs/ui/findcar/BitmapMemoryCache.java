/*
 * An LRU cache of bitmaps by string key whose limit is a byte count rather than an entry count.
 */
package com.taltetec.parkingfs.ui.findcar;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * Marker bitmaps of the map tab, bounded by their total size in bytes.
 */
class BitmapMemoryCache extends LruCache<String, Bitmap> {

	final FindCarMapModel mapModel;

	BitmapMemoryCache(FindCarMapModel mapModel, int maxBytes) {
		super(maxBytes);
		this.mapModel = mapModel;
	}

	@Override
	protected int sizeOf(String key, Bitmap bitmap) {
		// Example: a 100x100 ARGB_8888 bitmap has 400 row bytes, so it counts as 40000 toward
		// maxBytes.
		return bitmap.getRowBytes() * bitmap.getHeight();
	}
}
