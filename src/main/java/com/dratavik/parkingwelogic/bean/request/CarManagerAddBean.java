/*
 * Extends the query bean's userid and safecode with car type and licence, engine and frame
 * numbers, all stored as given. The safecode is not derived here, so the caller must set it;
 * carType is a boxed Integer and stays null unless set.
 */
package com.dratavik.parkingwelogic.bean.request;

public class CarManagerAddBean extends CarManagerQueryBean {
    private Integer carType;
    private String licenceNo;
    private String engineNo;
    private String carFrameNo;

    public String getCarFrameNo() {
        return carFrameNo;
    }

    public Integer getCarType() {
        return carType;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public String getLicenceNo() {
        return licenceNo;
    }

    public void setCarFrameNo(String carFrameNo) {
        this.carFrameNo = carFrameNo;
    }

    public void setCarType(Integer carType) {
        this.carType = carType;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    public void setLicenceNo(String licenceNo) {
        this.licenceNo = licenceNo;
    }
}
