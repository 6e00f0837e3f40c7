/*
 * Request bean for listing wallet log entries between a start time and an end time, with offset,
 * total and returnType as integer parameters.
 */
package com.dratavik.parkingwelogic.bean.request;

public class UserWalletCheckLogListBean extends BaseBean
{
    private String endTime;
    /**
     * Primitive ints default to 0, so offset, returnType and total are sent as 0 unless they are
     * set.
     */
    private int offset;
    private int returnType;
    private String startTime;
    private int total;
    
    public String getEndTime() {
		return endTime;
	}
	public int getOffset() {
		return offset;
	}
	public int getReturnType() {
		return returnType;
	}
	public String getStartTime() {
		return startTime;
	}
	public int getTotal() {
		return total;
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
