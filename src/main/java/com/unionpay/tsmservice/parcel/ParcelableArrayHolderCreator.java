/*
 * Recreates a ParcelableArrayHolder from a Parcel through its Parcel constructor, and allocates
 * ParcelableArrayHolder arrays of the requested size with all elements null.
 */
package com.unionpay.tsmservice.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableArrayHolderCreator implements Parcelable.Creator<ParcelableArrayHolder> {

    @Override
    public ParcelableArrayHolder createFromParcel(Parcel source) {
        return new ParcelableArrayHolder(source);
    }

    @Override
    public ParcelableArrayHolder[] newArray(int size) {
        return new ParcelableArrayHolder[size];
    }
}
