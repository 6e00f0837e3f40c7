/*
 * Builds TypedArrayHolderC instances from a Parcel via their Parcel constructor and hands out
 * TypedArrayHolderC arrays of the asked-for size.
 */
package com.unionpay.tsmservice.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public class TypedArrayHolderCCreator implements Parcelable.Creator<TypedArrayHolderC> {

    @Override
    public TypedArrayHolderC createFromParcel(Parcel source) {
        return new TypedArrayHolderC(source);
    }

    @Override
    public TypedArrayHolderC[] newArray(int size) {
        return new TypedArrayHolderC[size];
    }
}
