/*
 * Handles the server reply to a drive order request made from the call-driver screen. Both the
 * success path and the error path first dismiss that screen's progress dialog, so mProgressDialog
 * must be set before any reply can arrive. Status 0 opens the success dialog, and statuses 1 and 2
 * log a cause and show the same retry toast. Any other status only closes the dialog.
 */
package com.taltetec.parkingfs.ui.driver;

import android.app.Activity;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.LogicBeanInterface;
import com.dratavik.parkingwelogic.bean.response.CreateDriveOrderRespBean;
import com.dratavik.parkingwelogic.logic.LogicCallback;
import com.taltetec.parkingfs.util.ToastUtils;

class CreateDriveOrderCallback extends LogicCallback<CreateDriveOrderRespBean> {

    final CallDriverServerActivity activity;

    CreateDriveOrderCallback(CallDriverServerActivity activity, Activity hostActivity) {
        super(hostActivity);
        this.activity = activity;
    }

    public void handleCreateOrderResponse(CreateDriveOrderRespBean bean) {
        activity.mProgressDialog.dismiss();
        int status = bean.getStatus();
        if (status == 0) {
            activity.showSuccessOrderDialog();
        } else if (status == 1) {
            LogUtils.e("请求参数为NULL或不符合要求!");
            ToastUtils.showToast("下单失败，请重新下单!", activity.getApplicationContext());
        } else if (status == 2) {
            LogUtils.e("服务器内部错误!");
            ToastUtils.showToast("下单失败，请重新下单!", activity.getApplicationContext());
        }
    }

    @Override
    public void onError(int errorCode, String error) {
        activity.mProgressDialog.dismiss();
        super.onError(errorCode, error);
        LogUtils.i("-----请求失败了" + error + "---" + errorCode);
        ToastUtils.showToast("下单失败，请重新下单!", activity.getApplicationContext());
    }

    @Override
    public void onSuccess(CreateDriveOrderRespBean lbi) {
        handleCreateOrderResponse((CreateDriveOrderRespBean) lbi);
    }
}
