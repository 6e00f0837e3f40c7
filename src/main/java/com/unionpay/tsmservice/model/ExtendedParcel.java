/*
 * Carries a SecureInfo alongside whatever ParcelBase stores, so both cross process boundaries as
 * one Parcelable. The Parcel constructor reads the base fields first and the SecureInfo second,
 * matching writeToParcel's order. Changing one order without the other misreads the parcel.
 */
package com.unionpay.tsmservice.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.SecureInfo;

public class ExtendedParcel extends ParcelBase {

  private SecureInfo info;

  public static final Parcelable.Creator<ExtendedParcel> CREATOR = new ExtendedParcelCreator();

  public ExtendedParcel(Parcel source) {
    super(source);
    this.info = source.readParcelable(SecureInfo.class.getClassLoader());
  }

  public ExtendedParcel() {

  }

  public SecureInfo getInfo() {
    return info;
  }

  public void setInfo(SecureInfo info) {
    this.info = info;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeParcelable(this.info, flags);
  }
}
