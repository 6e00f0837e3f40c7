/* Stand-in (not app code) for the UnionPay TSM service SDK's HeldItem: a Parcelable that carries one text value. */
package com.unionpay.tsmservice.data;

import android.os.Parcel;
import android.os.Parcelable;

public class HeldItem implements Parcelable {

    public static final Creator<HeldItem> CREATOR = new Creator<HeldItem>() {
        @Override
        public HeldItem createFromParcel(Parcel source) {
            return new HeldItem(source);
        }

        @Override
        public HeldItem[] newArray(int size) {
            return new HeldItem[size];
        }
    };

    private String value;

    public HeldItem() {
    }

    public HeldItem(Parcel source) {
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
