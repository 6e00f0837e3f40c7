/*
 * Rebuilds an ExtendedParcel from a Parcel through its Parcel constructor and makes arrays of it,
 * as Parcelable.Creator requires.
 */
package com.unionpay.tsmservice.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ExtendedParcelCreator implements Parcelable.Creator<ExtendedParcel> {

    @Override
    public ExtendedParcel createFromParcel(Parcel source) {
        return new ExtendedParcel(source);
    }

    @Override
    public ExtendedParcel[] newArray(int size) {
        return new ExtendedParcel[size];
    }
}
