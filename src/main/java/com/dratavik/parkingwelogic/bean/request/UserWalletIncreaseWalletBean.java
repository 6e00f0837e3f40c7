/*
 * Request bean carrying an increase type, a money amount as an int and an outTradeNo string.
 */
package com.dratavik.parkingwelogic.bean.request;

public class UserWalletIncreaseWalletBean extends BaseBean
{
    private int increaseType;
    /**
     * Held as an int, unlike the String money in UserWalletIncreaseSignBean, so any conversion has
     * to happen before it is set.
     */
    private int money;
    private String outTradeNo;
    public int getIncreaseType() {
		return increaseType;
	}
	public int getMoney() {
		return money;
	}
	public String getOutTradeNo() {
		return outTradeNo;
	}
	public void setIncreaseType(int increaseType) {
		this.increaseType = increaseType;
	}
	public void setMoney(int money) {
		this.money = money;
	}
	public void setOutTradeNo(String outTradeNo) {
		this.outTradeNo = outTradeNo;
	}
    
}
