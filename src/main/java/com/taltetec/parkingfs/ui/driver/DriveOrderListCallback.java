/*
 * Drives the loading state and list contents of the order history screen for one order list
 * request. onStart shows the loading layout, and both the success path and the error path hide it
 * again. A reply fills the list with a new adapter only when its status is 0 and its order list is
 * non-null and non-empty. Otherwise the list is left as it was, and no message is shown.
 */
package com.taltetec.parkingfs.ui.driver;

import android.app.Activity;
import android.view.View;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.LogicBeanInterface;
import com.dratavik.parkingwelogic.bean.response.DriveOrderListRespBean;
import com.dratavik.parkingwelogic.logic.LogicCallback;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.adapter.DriveOrderAdapter;
import com.taltetec.parkingfs.util.ToastUtils;

class DriveOrderListCallback extends LogicCallback<DriveOrderListRespBean> {

    final MyOrderActivity activity;

    DriveOrderListCallback(MyOrderActivity activity, Activity hostActivity) {
        super(hostActivity);
        this.activity = activity;
    }

    public void handleOrderListResponse(DriveOrderListRespBean bean) {
        activity.loadingLayout.setVisibility(View.GONE);
        // The null check comes first, so size() is never called on a null list.
        if (bean.getOrderInfoList() != null && bean.getStatus() == 0
                && bean.getOrderInfoList().size() > 0) {
            DriveOrderAdapter adapter = new DriveOrderAdapter(activity, bean.getOrderInfoList());
            activity.mListView.setAdapter(adapter);
        }
    }

    @Override
    public void onError(int errorCode, String error) {
        super.onError(errorCode, error);
        activity.loadingLayout.setVisibility(View.GONE);
        ToastUtils.showToast(
                activity.getResources().getString(R.string.network_timeout), activity);
        LogUtils.v("获取代驾订单error：" + error);
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(DriveOrderListRespBean lbi) {
        handleOrderListResponse((DriveOrderListRespBean) lbi);
    }
}
