/* Stand-in (not app code) for the UnionPay TSM service SDK's ParcelBase: the base of its Parcelable requests, carrying one text value. */
package com.unionpay.tsmservice.model;

import android.os.Parcel;

import com.unionpay.tsmservice.data.TextParcel;

public class ParcelBase extends TextParcel {

    public ParcelBase() {
    }

    public ParcelBase(Parcel source) {
        super(source);
    }
}
