/*
 * Query values for parking orders: offset and total for paging, a returnFromType and a list of
 * returnTypeJSON integers, on top of BaseBean.
 */
package com.dratavik.parkingwelogic.bean.request;

import java.util.List;

//订单流水--停车订单
public class ParkingTicketQueryListBean extends BaseBean {
    private int offset;
    private int returnFromType;
    /**
     * The setter keeps the caller's list itself, so later edits to it show here; it is null until
     * set, while the int fields default to 0.
     */
    private List<Integer> returnTypeJSON;
    private int total;

    public int getOffset() {
        return this.offset;
    }

    public int getReturnFromType() {
        return this.returnFromType;
    }

    public List<Integer> getReturnTypeJSON() {
        return this.returnTypeJSON;
    }

    public int getTotal() {
        return this.total;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setReturnFromType(int returnFromType) {
        this.returnFromType = returnFromType;
    }

    public void setReturnTypeJSON(List<Integer> returnTypeJSON) {
        this.returnTypeJSON = returnTypeJSON;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
