/*
 * Holds one integer x/y point for the car-finding map, set and read through plain accessors.
 */
package com.dratavik.parkingwelogic.bean.data;

/**
 * 找车地图上的一个点
 */
public class PointBean {

	private int x;// x坐标
	private int y;// y坐标

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}
}
