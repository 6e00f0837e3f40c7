/* Stand-in (not app code) for the UnionPay TSM service SDK's WrappedItem: a Parcelable that carries one text value. */
package com.unionpay.tsmservice.data;

import android.os.Parcel;

public class WrappedItem extends TextParcel {

    public static final Creator<WrappedItem> CREATOR = creator(WrappedItem::new, WrappedItem[]::new);

    public WrappedItem() {
    }

    public WrappedItem(Parcel source) {
        super(source);
    }
}
