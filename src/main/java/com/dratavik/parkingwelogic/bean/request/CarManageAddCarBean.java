/*
 * Adds a licence number, an auto-pay flag, a car picture file and a remark to the BaseBean fields,
 * which still need setBase to be filled. The picture is held only as a File reference; nothing
 * here reads or checks it.
 */
package com.dratavik.parkingwelogic.bean.request;

import java.io.File;

public class CarManageAddCarBean extends BaseBean {
    private String licenceNo;
    private int isAutoPay;// 是否自动付款
    private File carPic;
    private String remark;

    public File getCarPic() {
        return carPic;
    }

    public int getIsAutoPay() {
        return isAutoPay;
    }

    public String getLicenceNo() {
        return licenceNo;
    }

    public String getRemark() {
        return remark;
    }

    public void setCarPic(File carPic) {
        this.carPic = carPic;
    }

    public void setIsAutoPay(int isAutoPay) {
        this.isAutoPay = isAutoPay;
    }

    public void setLicenceNo(String licenceNo) {
        this.licenceNo = licenceNo;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
