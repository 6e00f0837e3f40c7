/*
 * Reports the reply to one favorite-removal request to the activity's handler. Status 0 posts 1
 * for a success toast, errors post -1, and other statuses post nothing.
 */
package com.taltetec.parkingfs.ui.collection;

import com.dratavik.parkingwelogic.bean.LogicBeanInterface;
import com.dratavik.parkingwelogic.bean.response.BaseRespBean;
import com.dratavik.parkingwelogic.logic.LogicCallback;

class CollectRemoveCallback extends LogicCallback<BaseRespBean> {
	
	final CollectListActivity activity;
	
	CollectRemoveCallback(CollectListActivity activity) {
		this.activity = activity;
	}

	public void handleRemoveResult(BaseRespBean respBean) {
		// One callback exists per removed park, so deleting three rows can give three toasts.
		if (respBean.getStatus() == 0) {
			activity.handler.sendEmptyMessage(1);
		}
	}
	
	@Override
	public void onError(int errorCode, String errorDesc) {
		super.onError(errorCode, errorDesc);
		activity.handler.sendEmptyMessage(-1);
	}
	
	@Override
	public void onSuccess(BaseRespBean remoteBean) {
		BaseRespBean queryRespBean = (BaseRespBean) remoteBean;
		handleRemoveResult(queryRespBean);
	}
}
