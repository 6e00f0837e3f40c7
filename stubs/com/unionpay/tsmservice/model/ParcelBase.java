/* Stand-in (not app code) for the UnionPay TSM service SDK's ParcelBase: the base of its Parcelable requests, carrying one text value. */
package com.unionpay.tsmservice.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelBase implements Parcelable {

    private String value;

    public ParcelBase() {
    }

    public ParcelBase(Parcel source) {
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
