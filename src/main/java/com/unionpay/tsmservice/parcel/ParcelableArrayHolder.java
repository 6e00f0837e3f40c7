/*
 * Wraps an array of ParcelableItem so it can travel through a Parcel as one parcelable array,
 * written and read back in a single step.
 */
package com.unionpay.tsmservice.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.data.ParcelableItem;

import java.util.Arrays;

public class ParcelableArrayHolder implements Parcelable {

    private ParcelableItem[] items;

    public static final Creator<ParcelableArrayHolder> CREATOR = new ParcelableArrayHolderCreator();

    public ParcelableArrayHolder() {

    }

    public ParcelableArrayHolder(Parcel parcel) {
        // readParcelableArray returns a Parcelable[], so Arrays.copyOf copies it into a
        // ParcelableItem[]; a plain cast would fail at runtime. A null array written by
        // writeToParcel comes back null and leaves items null.
        Parcelable[] s = parcel.readParcelableArray(ParcelableItem.class.getClassLoader());
        if (s != null) this.items = Arrays.copyOf(s, s.length, ParcelableItem[].class);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelableArray(this.items, i);
    }
}
