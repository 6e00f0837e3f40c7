/*
 * Adds one licenceNo string to BaseBean, stored as given with no format check.
 */
package com.dratavik.parkingwelogic.bean.request;

//停车订单查询请求Bean
public class QueryOrderBean extends BaseBean {
    private String licenceNo;

    public String getLicenceNo() {
        return this.licenceNo;
    }

    public void setLicenceNo(String licenceNo) {
        this.licenceNo = licenceNo;
    }
}
