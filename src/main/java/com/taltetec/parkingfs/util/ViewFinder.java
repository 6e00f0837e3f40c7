/*
 * Caches findViewById results in a SparseArray stored as the parent view's tag, so repeated
 * lookups skip the tree search. That tag must be unused or already this cache.
 */
package com.taltetec.parkingfs.util;

import android.util.SparseArray;
import android.view.View;

public class ViewFinder {
	@SuppressWarnings("unchecked")
	public static <T extends View> T findView(View view, int id) {
		SparseArray<View> cachedViews = (SparseArray<View>) view.getTag();
		if (cachedViews == null) {
			cachedViews = new SparseArray<View>();
			view.setTag(cachedViews);
		}
		View findView = cachedViews.get(id);
		if (findView == null) {
			findView = view.findViewById(id);
			cachedViews.put(id, findView);
		}
		return (T) findView;
	}
}
