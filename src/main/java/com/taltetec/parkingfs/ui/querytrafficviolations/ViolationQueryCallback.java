/*
 * Records each violation query result in the activity's resultBean list. onStart hides the content
 * and shows loading. A success adds one entry and an error adds a failure entry, and both paths
 * then pass the list to canShow.
 */
package com.taltetec.parkingfs.ui.querytrafficviolations;

import android.view.View;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.data.ViolationresultBean;
import com.dratavik.app.callback.ResultCallback;
import com.dratavik.app.model.response.QueryResponse;

class ViolationQueryCallback implements ResultCallback<QueryResponse> {
	final TrafficViolationsActivity activity;

	ViolationQueryCallback(TrafficViolationsActivity trafficViolationsActivity) {
		activity = trafficViolationsActivity;
	}

	@Override
	public void onStart() {
		((TrafficViolationsActivity) activity).contentLayout.setVisibility(View.GONE);
		activity.showLoadingView(true);
	}
	
	@Override
	public void onSuccess(QueryResponse result) {
		String status = result.getError().getCode();
		LogUtils.i((new StringBuilder("查询成功"
				+ "状态："))
				.append(status)
				.append("，信息：")
				.append(result.getError().getMessage())
				.append("，违章信息：")
				.append(result.getItems()).toString());
		// Status "0" stores the returned items and sends message 2, which saves the car if
		// saveCode is 0. Any other status stores an entry with no items and sends nothing. Both
		// kinds of entry are marked as not failed.
		if("0".equals(status)){
			ViolationresultBean resultBean = new ViolationresultBean();
			resultBean.setFailure(false);
			resultBean.setCode(status);
			resultBean.setCarNum(result.getTitle());
			resultBean.setIllegalInfo(result.getItems());
			activity.resultBean.add(resultBean);
			activity.mHandler.sendEmptyMessage(2);
		}else{
			ViolationresultBean resultBean = new ViolationresultBean();
			resultBean.setFailure(false);
			resultBean.setCode(status);
			resultBean.setCarNum(result.getTitle());
			resultBean.setIllegalInfo(null);
			activity.resultBean.add(resultBean);
		}
		activity.canShow(activity.resultBean);
	}

	
	@Override
	public void onError(String msg) {
		activity.resultBean.add(new ViolationresultBean(true));
		activity.canShow(activity.resultBean);
		LogUtils.i(new StringBuilder("违章查询失败：").append(msg).toString());
	}

}
