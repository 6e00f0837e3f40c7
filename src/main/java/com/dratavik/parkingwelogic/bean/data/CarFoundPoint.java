/*
 * Holds one integer x, y point and parcels it as two ints, x first, so points can travel inside
 * CarFoundBean as positions and path entries.
 */
package com.dratavik.parkingwelogic.bean.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 该类用于传递以点为单位的数据<br>
 * 点的数据结构由x,y组成
 */
public class CarFoundPoint implements Parcelable {

    public CarFoundPoint(int point_x, int point_y) {
        super();
        this.point_x = point_x;
        this.point_y = point_y;
    }

    /**
     * Both coordinates start at 0.
     */
    public CarFoundPoint() {
        super();
    }

    public CarFoundPoint(Parcel source) {
        super();
        readFromParcel(source);
    }

    /**
     * Coordinates are plain ints, so an unset point reads as (0, 0) rather than null.
     */
    private int point_x;// x坐标
    private int point_y;// y坐标

    /**
     * x is read before y to match writeToParcel; swapping one side would transpose every point, so
     * (3, 8) would come back as (8, 3).
     */
    private void readFromParcel(Parcel source) {
        point_x = source.readInt();
        point_y = source.readInt();
    }

    public int getPoint_x() {
        return point_x;
    }

    public int getPoint_y() {
        return point_y;
    }

    public void setPoint_x(int point_x) {
        this.point_x = point_x;
    }

    public void setPoint_y(int point_y) {
        this.point_y = point_y;
    }

    public static final Parcelable.Creator<CarFoundPoint> CREATOR = new Parcelable.Creator<CarFoundPoint>() {
        @Override
        public CarFoundPoint createFromParcel(Parcel source) {
            return new CarFoundPoint(source);
        }

        @Override
        public CarFoundPoint[] newArray(int size) {
            return new CarFoundPoint[size];
        }

    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(point_x);
        dest.writeInt(point_y);

    }

}
