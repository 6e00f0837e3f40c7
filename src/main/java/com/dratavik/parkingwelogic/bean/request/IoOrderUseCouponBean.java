/*
 * Names a licence number and a voucher id to apply to an order, on top of BaseBean's
 * setBase-filled fields; both strings are stored unchecked.
 */
package com.dratavik.parkingwelogic.bean.request;

public class IoOrderUseCouponBean extends BaseBean {
    private String licenceNo;
    /**
     * The voucher (VirtualMoney.vmId) to use.
     */
    private String vmid;

    public String getLicenceNo() {
        return licenceNo;
    }

    public void setLicenceNo(String licenceNo) {
        this.licenceNo = licenceNo;
    }

    public String getVmid() {
        return vmid;
    }

    public void setVmid(String vmid) {
        this.vmid = vmid;
    }
}
