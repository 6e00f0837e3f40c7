/*
 * Recreates WrappedParcel objects from a Parcel through their Parcel constructor and makes
 * WrappedParcel arrays for the framework.
 */
package com.unionpay.tsmservice.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public class WrappedParcelCreator implements Parcelable.Creator<WrappedParcel> {

    @Override
    public WrappedParcel createFromParcel(Parcel source) {
        return new WrappedParcel(source);
    }

    @Override
    public WrappedParcel[] newArray(int size) {
        return new WrappedParcel[size];
    }
}
