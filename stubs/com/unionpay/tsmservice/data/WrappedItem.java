/* Stand-in (not app code) for the UnionPay TSM service SDK's WrappedItem: a Parcelable that carries one text value. */
package com.unionpay.tsmservice.data;

import android.os.Parcel;
import android.os.Parcelable;

public class WrappedItem implements Parcelable {

    public static final Creator<WrappedItem> CREATOR = new Creator<WrappedItem>() {
        @Override
        public WrappedItem createFromParcel(Parcel source) {
            return new WrappedItem(source);
        }

        @Override
        public WrappedItem[] newArray(int size) {
            return new WrappedItem[size];
        }
    };

    private String value;

    public WrappedItem() {
    }

    public WrappedItem(Parcel source) {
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
