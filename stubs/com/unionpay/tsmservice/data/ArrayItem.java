/* Stand-in (not app code) for the UnionPay TSM service SDK's ArrayItem: a Parcelable that carries one text value. */
package com.unionpay.tsmservice.data;

import android.os.Parcel;

public class ArrayItem extends TextParcel {

    public static final Creator<ArrayItem> CREATOR = creator(ArrayItem::new, ArrayItem[]::new);

    public ArrayItem() {
    }

    public ArrayItem(Parcel source) {
        super(source);
    }
}
