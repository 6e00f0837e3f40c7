/* Stand-in (not app code) for the UnionPay TSM service SDK's HeldItem: a Parcelable that carries one text value. */
package com.unionpay.tsmservice.data;

import android.os.Parcel;

public class HeldItem extends TextParcel {

    public static final Creator<HeldItem> CREATOR = creator(HeldItem::new, HeldItem[]::new);

    public HeldItem() {
    }

    public HeldItem(Parcel source) {
        super(source);
    }
}
