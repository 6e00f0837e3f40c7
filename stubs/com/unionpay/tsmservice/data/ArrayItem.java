/* Stand-in (not app code) for the UnionPay TSM service SDK's ArrayItem: a Parcelable that carries one text value. */
package com.unionpay.tsmservice.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ArrayItem implements Parcelable {

    public static final Creator<ArrayItem> CREATOR = new Creator<ArrayItem>() {
        @Override
        public ArrayItem createFromParcel(Parcel source) {
            return new ArrayItem(source);
        }

        @Override
        public ArrayItem[] newArray(int size) {
            return new ArrayItem[size];
        }
    };

    private String value;

    public ArrayItem() {
    }

    public ArrayItem(Parcel source) {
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
