/*
 * A process-wide cache of bitmaps decoded from raw resources, keyed by resource id and held
 * through soft references so that memory pressure can reclaim them. Cleared references land in
 * queue, and cleanCache drops their table entries before each insert. getBitmap decodes again
 * whenever an entry is missing or its reference has been cleared.
 */
package com.taltetec.parkingfs.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.Hashtable;

public class BitmapCache {
	private static BitmapCache instance;
	private Hashtable<Integer, CachedBitmap> cache = new Hashtable<Integer, CachedBitmap>();
	private ReferenceQueue<Bitmap> queue = new ReferenceQueue<Bitmap>();

	private BitmapCache() {
	}

	public static BitmapCache getInstance() {
		if (instance == null) {
			instance = new BitmapCache();
		}
		return instance;
	}

	private void putBitmap(Bitmap bitmap, Integer resourceId) {
		cleanCache();
		CachedBitmap cached = new CachedBitmap(bitmap, queue, resourceId);
		cache.put(resourceId, cached);
	}

	private void cleanCache() {
		CachedBitmap cached;
		while ((cached = (CachedBitmap) queue.poll()) != null) {
			cache.remove(cached.resourceId);
		}
	}

	public Bitmap getBitmap(int resourceId, Context context) {
		Bitmap b = null;
		if (cache.containsKey(resourceId)) {
			b = cache.get(resourceId).get();
		}
		if (b == null) {
			b = BitmapFactory.decodeStream(context.getResources()
					.openRawResource(resourceId));
			putBitmap(b, resourceId);
		}
		return b;
	}

	/**
	 * A soft reference that remembers its resource id, so an entry polled from the queue can be
	 * found and removed from the table.
	 */
	private class CachedBitmap extends SoftReference<Bitmap> {
		private Integer resourceId = 0;

		public CachedBitmap(Bitmap bitmap, ReferenceQueue<Bitmap> queue,
				int resourceId) {
			super(bitmap, queue);
			this.resourceId = resourceId;
		}
	}
}
