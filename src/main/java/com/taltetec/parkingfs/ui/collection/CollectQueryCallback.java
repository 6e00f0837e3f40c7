/*
 * Receives the favorites list reply and forwards it to the activity's handler. Success posts
 * message 0 with the data as its object, and an error posts -1 after the base handling.
 */
package com.taltetec.parkingfs.ui.collection;

import android.os.Message;

import com.dratavik.parkingwelogic.bean.LogicBeanInterface;
import com.dratavik.parkingwelogic.bean.response.CollectParkingQueryListRespBean;
import com.dratavik.parkingwelogic.logic.LogicCallback;

/*收藏列表回调*/
class CollectQueryCallback extends LogicCallback<CollectParkingQueryListRespBean> {
	
	final CollectListActivity activity;
	
	CollectQueryCallback(CollectListActivity activity) {
		this.activity = activity;
	}
	
	public void handleQueryResult(CollectParkingQueryListRespBean respBean) {
		// Any nonzero status posts nothing, so the screen stays unchanged and no message appears.
		if (respBean.getStatus() == 0) {
			Message msg = new Message();
			msg.what = 0;
			msg.obj = respBean.getData();
			activity.handler.sendMessage(msg);
		}
	}
	
	@Override
	public void onError(int errorCode, String errorDesc) {
		super.onError(errorCode, errorDesc);
		activity.handler.sendEmptyMessage(-1);
	}
	
	@Override
	public void onSuccess(CollectParkingQueryListRespBean remoteBean) {
		CollectParkingQueryListRespBean queryRespBean = (CollectParkingQueryListRespBean) remoteBean;
		handleQueryResult(queryRespBean);
	}
}
