/* Stand-in (not app code) for the UnionPay TSM service SDK's SecureInfo: a Parcelable that carries one text value. */
package com.unionpay.tsmservice;

import android.os.Parcel;

import com.unionpay.tsmservice.data.TextParcel;

public class SecureInfo extends TextParcel {

    public static final Creator<SecureInfo> CREATOR = creator(SecureInfo::new, SecureInfo[]::new);

    public SecureInfo() {
    }

    public SecureInfo(Parcel source) {
        super(source);
    }
}
