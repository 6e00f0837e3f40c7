/* Stand-in (not app code) for the UnionPay TSM service SDK's TypedItem: a Parcelable that carries one text value. */
package com.unionpay.tsmservice.data;

import android.os.Parcel;
import android.os.Parcelable;

public class TypedItem implements Parcelable {

    public static final Creator<TypedItem> CREATOR = new Creator<TypedItem>() {
        @Override
        public TypedItem createFromParcel(Parcel source) {
            return new TypedItem(source);
        }

        @Override
        public TypedItem[] newArray(int size) {
            return new TypedItem[size];
        }
    };

    private String value;

    public TypedItem() {
    }

    public TypedItem(Parcel source) {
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
