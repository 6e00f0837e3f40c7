/*
 * Pairs a ticket number with a washing id on MerchantRequestBean; both are plain strings, and
 * neither setter checks for null or empty values.
 */
package com.dratavik.parkingwelogic.bean.request;

public class CouponUseBean extends MerchantRequestBean {
    private String ticketno;
    private String washingid;

    public String getTicketno() {
        return ticketno;
    }

    public String getWashingid() {
        return washingid;
    }

    public void setTicketno(String ticketno) {
        this.ticketno = ticketno;
    }

    public void setWashingid(String washingid) {
        this.washingid = washingid;
    }
}
