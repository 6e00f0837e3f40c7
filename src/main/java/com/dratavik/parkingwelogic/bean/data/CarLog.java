/*
 * Holds one parking record: plate, entry and exit times, park name, address and id, record id,
 * free seconds, fee, in/out status, debts, plus coupon and payment lists. It implements
 * Serializable, so it can be written with Java serialization; that works only when the lists and
 * their CouponInfo and AppPayInfo elements are serializable too.
 */
package com.dratavik.parkingwelogic.bean.data;

import com.dratavik.parkingwelogic.bean.info.AppPayInfo;
import com.dratavik.parkingwelogic.bean.info.CouponInfo;

import java.io.Serializable;
import java.util.List;

public class CarLog implements Serializable
{

    /**
     * Fixed so that compatible field changes do not break reading earlier serialized records;
     * changing the value itself makes those streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1601645362822322043L;

    private String licenceNo;
    /** 到达时间 */
    private String inTime;
    /** 离开时间 */
    private String outTime;
    /** 停车场名称 */
    private String parkName;
    /** 停车场地址 */
    private String parkAddr;
    /** 停车场ID */
    private String parkId;
    /** 记录ID */
    private String logId;
    /** 免费时长 */
    private Integer freeSec;
    /** 停车费用 */
    private int money;
    /** 驶入状态 0离开 ，1是驶入 */
    private Integer ioStatus;

    /** 欠费 */
    private int debts;
    private List<CouponInfo> couponList;
    private List<AppPayInfo> payInfoList;

    public String getLicenceNo()
    {
        return licenceNo;
    }

    public void setLicenceNo(String licenceNo)
    {
        this.licenceNo = licenceNo;
    }

    public String getInTime()
    {
        return inTime;
    }

    public void setInTime(String inTime)
    {
        this.inTime = inTime;
    }

    public String getOutTime()
    {
        return outTime;
    }

    public void setOutTime(String outTime)
    {
        this.outTime = outTime;
    }

    public String getParkName()
    {
        return parkName;
    }

    public void setParkName(String parkName)
    {
        this.parkName = parkName;
    }

    public String getParkAddr()
    {
        return parkAddr;
    }

    public void setParkAddr(String parkAddr)
    {
        this.parkAddr = parkAddr;
    }

    public String getParkId()
    {
        return parkId;
    }

    public void setParkId(String parkId)
    {
        this.parkId = parkId;
    }

    public String getLogId()
    {
        return logId;
    }

    public void setLogId(String logId)
    {
        this.logId = logId;
    }

    /**
     * Boxed Integer, so it is null until set; unboxing the result into an int would then throw
     * NullPointerException.
     */
    public Integer getFreeSec()
    {
        return freeSec;
    }

    public void setFreeSec(Integer freeSec)
    {
        this.freeSec = freeSec;
    }

    /**
     * Primitive, so an unset fee reads as 0, unlike freeSec and ioStatus.
     */
    public int getMoney()
    {
        return money;
    }

    public void setMoney(int money)
    {
        this.money = money;
    }

    /**
     * Also boxed and may be null, a third case besides the two status values.
     */
    public Integer getIoStatus()
    {
        return ioStatus;
    }

    public void setIoStatus(Integer ioStatus)
    {
        this.ioStatus = ioStatus;
    }

    /**
     * Primitive like money, so it is 0 when never set.
     */
    public int getDebts()
    {
        return debts;
    }

    public void setDebts(int debts)
    {
        this.debts = debts;
    }

    /**
     * Returns the stored list itself; changes made through it show in this record.
     */
    public List<CouponInfo> getCouponList()
    {
        return couponList;
    }

    public void setCouponList(List<CouponInfo> couponList)
    {
        this.couponList = couponList;
    }

    public List<AppPayInfo> getPayInfoList()
    {
        return payInfoList;
    }

    public void setPayInfoList(List<AppPayInfo> payInfoList)
    {
        this.payInfoList = payInfoList;
    }

}
