/*
 * Holds one entrance coordinate pair that can travel in an Android Parcel or through Java
 * serialization; both paths carry only latitude and longitude.
 */
package com.dratavik.parkingwelogic.bean.data;

import java.io.Serializable;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 车场出入口；既可放入Intent（Parcelable），也随ParkingDetail序列化（Serializable）
 */
public class Entrance implements Parcelable, Serializable {

	/**
	 * A fixed version, so serialized objects stay readable as long as the fields keep their types.
	 */
	private static final long serialVersionUID = 1L;

	private double latitude; // 纬度
	private double longitude; // 经度

	public Entrance() {
		super();
	}

	/**
	 * Reads in the same order that writeToParcel writes, latitude then longitude; swapping either
	 * side would swap the coordinates.
	 */
	public Entrance(Parcel source) {
		latitude = source.readDouble();
		longitude = source.readDouble();
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	/**
	 * Zero because only two doubles are written and no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeDouble(latitude);
		dest.writeDouble(longitude);
	}

	/**
	 * Android needs this static CREATOR to rebuild Entrance objects and arrays from a Parcel; it
	 * delegates to the Parcel constructor.
	 */
	public static final Parcelable.Creator<Entrance> CREATOR = new Parcelable.Creator<Entrance>() {

		@Override
		public Entrance createFromParcel(Parcel source) {
			return new Entrance(source);
		}

		@Override
		public Entrance[] newArray(int size) {
			return new Entrance[size];
		}
	};
}
