/* Stand-in (not app code) for the UnionPay TSM service SDK's TypedEntry: a Parcelable that carries one text value. */
package com.unionpay.tsmservice.data;

import android.os.Parcel;
import android.os.Parcelable;

public class TypedEntry implements Parcelable {

    public static final Creator<TypedEntry> CREATOR = new Creator<TypedEntry>() {
        @Override
        public TypedEntry createFromParcel(Parcel source) {
            return new TypedEntry(source);
        }

        @Override
        public TypedEntry[] newArray(int size) {
            return new TypedEntry[size];
        }
    };

    private String value;

    public TypedEntry() {
    }

    public TypedEntry(Parcel source) {
        value = source.readString();
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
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
