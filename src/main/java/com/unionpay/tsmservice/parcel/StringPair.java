/*
 * Parcelable pair of strings, written key first and value second, and read back in that same order
 * by the Parcel constructor. The class has no setters, so its fields are filled only from a Parcel
 * and stay null after the no-argument constructor.
 */
package com.unionpay.tsmservice.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public class StringPair implements Parcelable{
	private String key;
	private String value;
	
	public static final Creator<StringPair> CREATOR = new StringPairCreator();
	
	public StringPair(){
		
	}
	
	public StringPair(Parcel parcel){
		this.key = parcel.readString();
		this.value = parcel.readString();
	}

	/**
	 * @return the key
	 */
	public String getKey() {
		return key;
	}

	/**
	 * @return the value
	 */
	public String getValue() {
		return value;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(this.key);
		parcel.writeString(this.value);
	}

}
