/*
 * Lets Android recreate ParcelHolder objects from a Parcel by calling their Parcel constructor,
 * and allocate typed arrays for them.
 */
package com.unionpay.tsmservice.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelHolderCreator implements Parcelable.Creator<ParcelHolder> {

    @Override
    public ParcelHolder createFromParcel(Parcel source) {
        return new ParcelHolder(source);
    }

    @Override
    public ParcelHolder[] newArray(int size) {
        return new ParcelHolder[size];
    }
}
