/*
 * Extends CommonResponseBean with a single ticket number string, stored and returned as given.
 */
package com.dratavik.parkingwelogic.bean.response;

public class ExchangeTicketRespBean extends CommonResponseBean{
    private String ticketno;					//停车券生成券号

    public String getTicketno() {
        return ticketno;
    }

    public void setTicketno(String ticketno) {
        this.ticketno = ticketno;
    }
}
