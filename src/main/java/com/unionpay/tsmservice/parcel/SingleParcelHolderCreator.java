/*
 * Serves as the Parcelable.Creator for SingleParcelHolder: createFromParcel hands the Parcel to
 * its constructor and newArray returns a null-filled array.
 */
package com.unionpay.tsmservice.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public class SingleParcelHolderCreator implements Parcelable.Creator<SingleParcelHolder> {

    @Override
    public SingleParcelHolder createFromParcel(Parcel source) {
        return new SingleParcelHolder(source);
    }

    @Override
    public SingleParcelHolder[] newArray(int size) {
        return new SingleParcelHolder[size];
    }
}
