/*
 * Receives the result of a password change for ModifyPassword; both paths dismiss the progress
 * dialog passed in before anything else.
 */
package com.taltetec.parkingfs.ui.mycenter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Message;
import android.view.View;

import com.dratavik.parkingwelogic.bean.response.CommonResponseBean;
import com.dratavik.parkingwelogic.logic.ActivityHandler;
import com.taltetec.parkingfs.util.ToastUtils;

/**
 * 修改登陆密码界面的网络请求回调
 * @see ActivityHandler
 */
class ModifyPasswordCallBack extends ActivityHandler {

    final ModifyPassword modifyPassword;
    private final ProgressDialog progressDialog;

    ModifyPasswordCallBack(ModifyPassword modifyPassword,Activity activity, ProgressDialog progressDialog) {
        super(activity);
        this.modifyPassword = modifyPassword;
        this.progressDialog = progressDialog;
    }

    /**
     * Empty override, so ActivityHandler's liveness check is skipped for this handler.
     */
    @Override
    public void checkActivityAlive() {

    }

    /**
     *
     * @param msg 错误信息，关闭等待对话框<br>
     */
    @Override
    public void onMessage(String msg) {
        // Failure only closes the dialog; no text or toast is shown, and error_info stays as it
        // was.
        progressDialog.dismiss();
    }

    /**
     *
     * @param msg 网络请求信息主通道，获取数据进行逻辑判断<br>
     *            若网络请求状态为0 提示保存成功，退出界面<br>
     *            否则提示旧密码输入错误
     * @see ActivityHandler
     */
    @Override
    public void handleMessage(Message msg) {
        progressDialog.dismiss();
        CommonResponseBean response = (CommonResponseBean)msg.obj;
        // Status 0 shows a toast and finishes the screen; any other status is reported as a wrong
        // old password.
        if(response.getStatus()==0){
            ToastUtils.showToast("保存成功", modifyPassword.mContext);
            modifyPassword.finish();
        }else{
            modifyPassword.error_info.setText("旧密码输入错误!");
            modifyPassword.error_info.setVisibility(View.VISIBLE);
        }
    }
}
