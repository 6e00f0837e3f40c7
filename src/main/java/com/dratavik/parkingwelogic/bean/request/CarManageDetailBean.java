/*
 * Same shape as the delete bean: one car id on BaseBean's fields.
 */
package com.dratavik.parkingwelogic.bean.request;

public class CarManageDetailBean extends BaseBean {
    private String carID;

    public String getCarID() {
        return carID;
    }

    public void setCarID(String carID) {
        this.carID = carID;
    }
}
