/* Stand-in (not app code) for the UnionPay TSM service SDK's ParcelableItem: a Parcelable that carries one text value. */
package com.unionpay.tsmservice.data;

import android.os.Parcel;

public class ParcelableItem extends TextParcel {

    public static final Creator<ParcelableItem> CREATOR = creator(ParcelableItem::new, ParcelableItem[]::new);

    public ParcelableItem() {
    }

    public ParcelableItem(Parcel source) {
        super(source);
    }
}
