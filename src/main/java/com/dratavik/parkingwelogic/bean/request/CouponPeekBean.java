/*
 * Holds one ticket number on top of MerchantRequestBean for a coupon lookup.
 */
package com.dratavik.parkingwelogic.bean.request;

public class CouponPeekBean extends MerchantRequestBean {
    private String ticketno;

    public String getTicketno() {
        return ticketno;
    }

    public void setTicketno(String ticketno) {
        this.ticketno = ticketno;
    }
}
