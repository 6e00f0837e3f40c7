/*
 * Parcelable creator callbacks for CustomViewPager.PagerSavedState. createFromParcel builds a
 * state from the parcel with the given class loader, and newArray returns an array of nulls of the
 * requested size.
 */
package com.taltetec.parkingfs.ui;

import android.os.Parcel;

class SavedStateCreator implements android.support.v4.os.ParcelableCompatCreatorCallbacks {
	@Override public Object createFromParcel(Parcel in, ClassLoader loader) {
		return createState(in, loader);
	}

	@Override public Object[] newArray(int size) {
		return createStateArray(size);
	}

	public CustomViewPager.PagerSavedState createState(Parcel in, ClassLoader loader) {
		return new CustomViewPager.PagerSavedState(in, loader);
	}

	public CustomViewPager.PagerSavedState[] createStateArray(int size) {
		return new CustomViewPager.PagerSavedState[size];
	}
}
