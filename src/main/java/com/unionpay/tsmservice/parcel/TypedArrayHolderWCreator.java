/*
 * Parcelable.Creator for TypedArrayHolderW, passing each Parcel to the TypedArrayHolderW
 * constructor and making arrays of the size the framework asks for.
 */
package com.unionpay.tsmservice.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public class TypedArrayHolderWCreator implements Parcelable.Creator<TypedArrayHolderW> {

    @Override
    public TypedArrayHolderW createFromParcel(Parcel source) {
        return new TypedArrayHolderW(source);
    }

    @Override
    public TypedArrayHolderW[] newArray(int size) {
        return new TypedArrayHolderW[size];
    }
}
