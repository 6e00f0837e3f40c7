/*
 * Wraps one SingleItem as a Parcelable. writeToParcel stores it with its class name, and the
 * Parcel constructor restores it using SingleItem's class loader. A null item stays null after the
 * round trip.
 */
package com.unionpay.tsmservice.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.data.SingleItem;

public class SingleParcelHolder implements Parcelable {
	
	private SingleItem item;

    public static final Creator<SingleParcelHolder> CREATOR = new SingleParcelHolderCreator();
	
	public SingleParcelHolder(){
		
	}
	
	public SingleParcelHolder(Parcel parcel){
		this.item = (SingleItem)parcel.readParcelable(SingleItem.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeParcelable(this.item, i);
	}
}
