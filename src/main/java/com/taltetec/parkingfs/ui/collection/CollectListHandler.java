/*
 * Applies server results to the favorites screen on the UI thread. Message -1 shows a network
 * error toast, 0 installs a loaded list, and 1 confirms a deletion.
 */
package com.taltetec.parkingfs.ui.collection;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.dratavik.parkingwelogic.bean.response.CollectParkingQueryListRespBean.CollectParkingListInfo;
import com.taltetec.parkingfs.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class CollectListHandler extends Handler {
	
	final CollectListActivity activity;
	
	CollectListHandler(CollectListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case -1:
			ToastUtils.showToast("网络异常", activity);
			break;
		case 0:
			List<CollectParkingListInfo> list = new ArrayList<CollectParkingListInfo>();
			list = (List<CollectParkingListInfo>) msg.obj;
			
			if (list != null && list.size() > 0) {
				activity.no_msg.setVisibility(View.GONE);
				for (int i = 0; i < list.size(); i++) {
					// Each loaded item starts unselected, whatever its flag held.
					list.get(i).setShowCheck(false);
				}

				// The new list and adapter follow the activity's current edit mode. A null or
				// empty result keeps the old list and only shows the placeholder.
				activity.list = list;
				
				activity.collectListAdapter = new CollectParkingAdapter(activity, activity.showCheck, activity.list);
				
				activity.listview.setAdapter(activity.collectListAdapter);
			} else {
				activity.no_msg.setVisibility(View.VISIBLE);
			}
			break;
		case 1:
			ToastUtils.showToast("删除成功", activity);
			break;
		default:
			break;
		}
	}
}
