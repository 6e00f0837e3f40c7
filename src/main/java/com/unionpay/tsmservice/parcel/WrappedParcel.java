/*
 * Wraps a single WrappedItem as a Parcelable. writeParcelable stores the item's class name, so the
 * Parcel constructor can restore it with WrappedItem's class loader. getItem exposes the item
 * after reading.
 */
package com.unionpay.tsmservice.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.data.WrappedItem;

public class WrappedParcel implements Parcelable {

	private WrappedItem item;

    public static final Creator<WrappedParcel> CREATOR = new WrappedParcelCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	public WrappedParcel() {

	}

	public WrappedParcel(Parcel parcel) {
		this.item = (WrappedItem) parcel.readParcelable(WrappedItem.class.getClassLoader());
	}

	public WrappedItem getItem() {
		return this.item;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeParcelable(this.item, i);
	}
}
