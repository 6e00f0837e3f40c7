/*
 * Adds the car id to the BaseBean fields that setBase fills.
 */
package com.dratavik.parkingwelogic.bean.request;

public class CarManageDelCarBean extends BaseBean {

    private String carID;

    public String getCarID() {
        return carID;
    }

    public void setCarID(String carID) {
        this.carID = carID;
    }
}
