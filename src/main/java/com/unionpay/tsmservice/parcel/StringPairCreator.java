/*
 * Gives the framework a way to rebuild StringPair objects from a Parcel and to make empty
 * StringPair arrays.
 */
package com.unionpay.tsmservice.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public class StringPairCreator implements Parcelable.Creator<StringPair> {

    @Override
    public StringPair createFromParcel(Parcel source) {
        return new StringPair(source);
    }

    @Override
    public StringPair[] newArray(int size) {
        return new StringPair[size];
    }
}
