/*
 * Response bean for a cloud lock check, carrying a single integer checkResult that defaults to 0.
 */
package com.dratavik.parkingwelogic.bean.response;

public class CloudLockCheckRespBean extends BaseRespBean
{
    private int checkResult;
    
    public int getCheckResult() {
		return checkResult;
	}

	public void setCheckResult(int checkResult) {
		this.checkResult = checkResult;
	}

    public CloudLockCheckRespBean() {
    	super();
    }
}
