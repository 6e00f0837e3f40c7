/*
 * Wraps a WrappedItem array for a Parcel using the typed-array calls. Because no class names are
 * written, reading relies on WrappedItem.CREATOR, and writer and reader must use this same element
 * type.
 */
package com.unionpay.tsmservice.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.data.WrappedItem;

public class TypedArrayHolderW implements Parcelable {

    private WrappedItem[] items;

    public static final Creator<TypedArrayHolderW> CREATOR = new TypedArrayHolderWCreator();

    public TypedArrayHolderW() {

    }

    public TypedArrayHolderW(Parcel parcel) {
        this.items = parcel.createTypedArray(WrappedItem.CREATOR);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedArray(this.items, i);
    }
}
