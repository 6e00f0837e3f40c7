/*
 * Reads a TypedArrayHolder back out of a Parcel by calling its Parcel constructor, and makes
 * null-filled arrays of it.
 */
package com.unionpay.tsmservice.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public class TypedArrayHolderCreator implements Parcelable.Creator<TypedArrayHolder> {

    @Override
    public TypedArrayHolder createFromParcel(Parcel source) {
        return new TypedArrayHolder(source);
    }

    @Override
    public TypedArrayHolder[] newArray(int size) {
        return new TypedArrayHolder[size];
    }
}
