/*
 * Query values for parking records: a start and end time plus offset, returnType and total, on top
 * of BaseBean.
 */
package com.dratavik.parkingwelogic.bean.request;

//停车记录流水bean
public class ParkingRecordQueryListBean extends BaseBean {
    /**
     * Times are strings with no parsing and no check that startTime comes before endTime.
     */
    private String endTime;
    /**
     * offset, returnType and total are ints, so an unset value reads as 0.
     */
    private int offset;
    private int returnType;
    private String startTime;
    private int total;

    public String getEndTime() {
        return this.endTime;
    }

    public int getOffset() {
        return this.offset;
    }

    public int getReturnType() {
        return this.returnType;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public int getTotal() {
        return this.total;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setReturnType(int returnType) {
        this.returnType = returnType;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
