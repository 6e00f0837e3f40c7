/* Stand-in (not app code) for the UnionPay TSM service SDK's SingleItem: a Parcelable that carries one text value. */
package com.unionpay.tsmservice.data;

import android.os.Parcel;

public class SingleItem extends TextParcel {

    public static final Creator<SingleItem> CREATOR = creator(SingleItem::new, SingleItem[]::new);

    public SingleItem() {
    }

    public SingleItem(Parcel source) {
        super(source);
    }
}
