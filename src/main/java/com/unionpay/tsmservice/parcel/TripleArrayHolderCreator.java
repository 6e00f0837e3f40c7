/*
 * Creator for TripleArrayHolder: each Parcel is passed to a new TripleArrayHolder, and newArray
 * returns an array of the given size holding nulls.
 */
package com.unionpay.tsmservice.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public class TripleArrayHolderCreator implements Parcelable.Creator<TripleArrayHolder> {

    @Override
    public TripleArrayHolder createFromParcel(Parcel source) {
        return new TripleArrayHolder(source);
    }

    @Override
    public TripleArrayHolder[] newArray(int size) {
        return new TripleArrayHolder[size];
    }
}
