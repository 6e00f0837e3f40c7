/* Stand-in (not app code) for the UnionPay TSM service SDK's SecureInfo: a Parcelable that carries one text value. */
package com.unionpay.tsmservice;

import android.os.Parcel;
import android.os.Parcelable;

public class SecureInfo implements Parcelable {

    public static final Creator<SecureInfo> CREATOR = new Creator<SecureInfo>() {
        @Override
        public SecureInfo createFromParcel(Parcel source) {
            return new SecureInfo(source);
        }

        @Override
        public SecureInfo[] newArray(int size) {
            return new SecureInfo[size];
        }
    };

    private String value;

    public SecureInfo() {
    }

    public SecureInfo(Parcel source) {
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
