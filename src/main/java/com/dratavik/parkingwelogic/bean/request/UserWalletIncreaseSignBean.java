/*
 * Request bean carrying a money amount as text and an integer payType, unlike
 * UserWalletIncreaseWalletBean, which holds money as an int.
 */
package com.dratavik.parkingwelogic.bean.request;

public class UserWalletIncreaseSignBean extends BaseBean
{
    private String money;
    private int payType;
    
    public String getMoney() {
		return money;
	}
	public int getPayType() {
		return payType;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public void setPayType(int payType) {
		this.payType = payType;
	}
    
}
