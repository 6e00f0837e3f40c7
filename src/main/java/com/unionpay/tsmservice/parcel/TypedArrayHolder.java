/*
 * Wraps a TypedItem array for a Parcel using the typed-array calls, which write no class name per
 * element. createTypedArray therefore rebuilds every element through TypedItem.CREATOR, so writer
 * and reader must agree on this element type. getItems exposes the array after reading.
 */
package com.unionpay.tsmservice.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.data.TypedItem;

public class TypedArrayHolder implements Parcelable {

    private TypedItem[] items;

    public static final Creator<TypedArrayHolder> CREATOR = new TypedArrayHolderCreator();

    public TypedArrayHolder() {

    }

    public TypedArrayHolder(Parcel parcel) {
        this.items = parcel.createTypedArray(TypedItem.CREATOR);
    }

    public TypedItem[] getItems() {
        return this.items;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedArray(this.items, i);
    }
}
