package com.dratavik.parkingwelogic.bean.request;

public class IoOrderUseCouponBean extends BaseBean {
    /**
     * The plate the coupon applies to.
     */
    private String licenceNo;

    public String getLicenceNo() {
        return licenceNo;
    }

    public void setLicenceNo(String licenceNo) {
        this.licenceNo = licenceNo;
    }
}
