/*
 * Extends the add-car fields with the id of the existing car being changed.
 */
package com.dratavik.parkingwelogic.bean.request;

public class CarManageUpdateBean extends CarManageAddCarBean {
    private String carID;

    public String getCarID() {
        return carID;
    }

    public void setCarID(String carID) {
        this.carID = carID;
    }

}
