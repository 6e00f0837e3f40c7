/*
 * Adds a remaining-space count and a reserve cost to CommonResponseBean. leftNum is an int and
 * reads 0 until set, while reserveCost stays text and reads null until set.
 */
package com.dratavik.parkingwelogic.bean.response;

public class GainParkPlaceRespBean extends CommonResponseBean{
    private int leftNum;		//剩余车位数
    private String reserveCost;

    public int getLeftNum() {
        return leftNum;
    }

    public String getReserveCost() {
        return reserveCost;
    }

    public void setLeftNum(int leftNum) {
        this.leftNum = leftNum;
    }

    public void setReserveCost(String reserveCost) {
        this.reserveCost = reserveCost;
    }
}
