/*
 * Handles the reply to a PersonCenter request by saving an isUpdate flag, closing the shared
 * progress dialog and showing the reply's message as a toast.
 */
package com.taltetec.parkingfs.ui.mycenter;

import com.dratavik.parkingwelogic.bean.LogicBeanInterface;
import com.dratavik.parkingwelogic.bean.response.BaseRespBean;
import com.dratavik.parkingwelogic.logic.LogicCallback;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.util.ProgressDialogUtil;
import com.taltetec.parkingfs.util.ToastUtils;

/**
 * 个人中心网络请求回调，成功后记录 isUpdate 标记并提示返回信息
 */
class UpdateCallBack extends LogicCallback<BaseRespBean> {
    final PersonCenter personCenter;

    UpdateCallBack(PersonCenter personCenter) {
        this.personCenter = personCenter;
    }

    @Override
    public void onSuccess(BaseRespBean info) {
        BaseRespBean resp = (BaseRespBean) info;
        handleBaseResponse(resp);
    }

    @Override
    public void onError(int code, String e) {
        super.onError(code, e);
        // The error path closes the same progress dialog but leaves isUpdate untouched.
        ProgressDialogUtil.dismissProgress();
        ToastUtils.showToast(R.string.network_timeout, personCenter);
    }

    public void handleBaseResponse(BaseRespBean resp) {
            // There is no status check first, so every successful reply, whatever its status, sets
            // isUpdate to true in the INIT prefs; commit writes synchronously.
            PrefsUtils.getEditor(PrefsFile.INIT).putBoolean("isUpdate", true).commit();
            ProgressDialogUtil.dismissProgress();
            ToastUtils.showToast(resp.getMessage(), personCenter);
    }
}
