/*
 * Wraps a TypedEntry array for a Parcel. writeTypedArray stores elements without class names, so
 * the Parcel constructor must rebuild them with TypedEntry.CREATOR. A null array reads back as
 * null.
 */
package com.unionpay.tsmservice.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.data.TypedEntry;

public class TypedArrayHolderC implements Parcelable {
	
	private TypedEntry[] items;

    public static final Creator<TypedArrayHolderC> CREATOR = new TypedArrayHolderCCreator();
	
	public TypedArrayHolderC(){
		
	}
	
	public TypedArrayHolderC(Parcel parcel){
		this.items = parcel.createTypedArray(TypedEntry.CREATOR);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeTypedArray(this.items, i);
	}
}
