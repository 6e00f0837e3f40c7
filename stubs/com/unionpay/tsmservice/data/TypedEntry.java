/* Stand-in (not app code) for the UnionPay TSM service SDK's TypedEntry: a Parcelable that carries one text value. */
package com.unionpay.tsmservice.data;

import android.os.Parcel;

public class TypedEntry extends TextParcel {

    public static final Creator<TypedEntry> CREATOR = creator(TypedEntry::new, TypedEntry[]::new);

    public TypedEntry() {
    }

    public TypedEntry(Parcel source) {
        super(source);
    }
}
