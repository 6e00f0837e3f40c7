/*
 * Turns the cloud-lock reply into a message on owner.handler: 2 when status is 0 and isCloudLock
 * is 1, 3 for status 0 with any other value, and -2 for a non-zero status.
 */
package com.taltetec.parkingfs.ui.fragment;

import com.dratavik.parkingwelogic.bean.LogicBeanInterface;
import com.dratavik.parkingwelogic.bean.response.QueryCloudLockRespBean;
import com.dratavik.parkingwelogic.logic.LogicCallback;

class CloudLockCallback extends LogicCallback<QueryCloudLockRespBean> {
	final MapFragment owner;
	
	CloudLockCallback(MapFragment fragment){
		super();
		owner=fragment;
	}
	
	public void handleCloudLockResult(QueryCloudLockRespBean bean) {
		if (bean.getStatus().intValue() == 0) {
			if (bean.getIsCloudLock() == 1) {
				owner.handler.sendEmptyMessage(2);
			} else {
				owner.handler.sendEmptyMessage(3);
			}
		} else {
			owner.handler.sendEmptyMessage(-2);
		}
	}
	
	/**
	 * This class overrides only onSuccess, so it posts nothing itself when a request fails.
	 */
	@Override
	public void onSuccess(QueryCloudLockRespBean result) {
		handleCloudLockResult((QueryCloudLockRespBean) result);
	}
}
