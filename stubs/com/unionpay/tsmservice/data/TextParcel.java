/* Stand-in (not app code) for the UnionPay TSM service SDK: the common part of its parcel items, each
 * a Parcelable that carries one text value. */
package com.unionpay.tsmservice.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.function.Function;
import java.util.function.IntFunction;

public abstract class TextParcel implements Parcelable {

    private String value;

    protected TextParcel() {
    }

    protected TextParcel(Parcel source) {
        value = source.readString();
    }

    /** The CREATOR of an item class, from its Parcel constructor and its array constructor. */
    protected static <T> Creator<T> creator(final Function<Parcel, T> read, final IntFunction<T[]> array) {
        return new Creator<T>() {
            @Override
            public T createFromParcel(Parcel source) {
                return read.apply(source);
            }

            @Override
            public T[] newArray(int size) {
                return array.apply(size);
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
    }
}
