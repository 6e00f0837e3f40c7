/*
 * Adds a remaining coupon count, a got flag and a ticket number to CommonResponseBean, with no
 * checks between them.
 */
package com.dratavik.parkingwelogic.bean.response;

public class LocatecarCouponRespBean extends CommonResponseBean{
    private int currentNum;			//剩余总停车券数量
    /**
     * got is an int, so it reads 0 until set, the same value the comment gives for no coupon
     * obtained.
     */
    private int got;				//1表示成功获得，0表示停车券剩余数量为0，无法获取
    private String ticketno;		//抵扣券编号

    public int getCurrentNum() {
        return currentNum;
    }

    public int getGot() {
        return got;
    }

    public String getTicketno() {
        return ticketno;
    }

    public void setCurrentNum(int currentNum) {
        this.currentNum = currentNum;
    }

    public void setGot(int got) {
        this.got = got;
    }

    public void setTicketno(String ticketno) {
        this.ticketno = ticketno;
    }
}
