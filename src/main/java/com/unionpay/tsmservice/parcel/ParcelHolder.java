/*
 * Wraps one HeldItem so it can be passed as a Parcelable. writeToParcel stores the item with its
 * class name and the Parcel constructor reads it back, so a null item round-trips as null.
 */
package com.unionpay.tsmservice.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.data.HeldItem;

public class ParcelHolder implements Parcelable {

    private HeldItem item;

    public static final Creator<ParcelHolder> CREATOR = new ParcelHolderCreator();

    public ParcelHolder() {

    }

    public ParcelHolder(Parcel parcel) {
        this.item = (HeldItem) parcel.readParcelable(HeldItem.class.getClassLoader());
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.item, i);
    }
}
