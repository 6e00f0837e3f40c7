/* Stand-in (not app code) for the UnionPay TSM service SDK's TypedItem: a Parcelable that carries one text value. */
package com.unionpay.tsmservice.data;

import android.os.Parcel;

public class TypedItem extends TextParcel {

    public static final Creator<TypedItem> CREATOR = creator(TypedItem::new, TypedItem[]::new);

    public TypedItem() {
    }

    public TypedItem(Parcel source) {
        super(source);
    }
}
