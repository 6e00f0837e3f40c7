/*
 * Pays a parking order with park id, order id, pay type, exit time and amount, on top of
 * BaseBean's fields, which setBase must fill.
 */
package com.dratavik.parkingwelogic.bean.request;

public class IoOrderPayOrderBean extends BaseBean {
    private String parkId;
    private String orderId;
    private int payType;
    private String outTime;// 该订单的出场时间
    /**
     * As a primitive int with no unit conversion here, money defaults to 0 when unset, and any
     * rounding must happen before it is set.
     */
    private int money;// 该订单应支付的金额

    public int getMoney() {
        return money;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOutTime() {
        return outTime;
    }

    public String getParkId() {
        return parkId;
    }

    public int getPayType() {
        return payType;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOutTime(String outTime) {
        this.outTime = outTime;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

}
