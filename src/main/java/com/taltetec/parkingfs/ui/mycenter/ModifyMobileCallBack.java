/*
 * Receives the result of the mobile number verification step for ModifyMobile. Both paths first
 * dismiss the progressDialog passed in. onMessage shows a timeout text in error_tips.
 * handleMessage casts msg.obj to CommonResponseBean, opening UserRegister with classid 3 on status
 * 0 and showing a failure text otherwise. clickNum is set back to 0 on every path.
 */
package com.taltetec.parkingfs.ui.mycenter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.dratavik.parkingwelogic.bean.response.CommonResponseBean;
import com.dratavik.parkingwelogic.logic.ActivityHandler;
import com.taltetec.parkingfs.ui.loginandregister.UserRegister;

/**
 * 修改绑定手机号码的网络请求回调
 * @see ActivityHandler
 */
class ModifyMobileCallBack extends ActivityHandler {

    final ModifyMobile modifyMobile;
    private final ProgressDialog progressDialog;

    ModifyMobileCallBack(ModifyMobile modifyMobile,Activity activity, ProgressDialog progressDialog) {
        super(activity);
        this.modifyMobile = modifyMobile;
        this.progressDialog = progressDialog;
    }

    /**
     * Empty override: ActivityHandler's own liveness check is not run for this handler.
     */
    @Override
    public void checkActivityAlive() {
    }
    /**
     *
     * @param msg 错误信息，关闭等待对话框<br>
     *            提示网络连接超时
     * @see ActivityHandler
     */
    @Override
    public void onMessage(String msg) {
        progressDialog.dismiss();
        modifyMobile.error_tips.setText("网络连接超时!");
        modifyMobile.error_tips.setVisibility(View.VISIBLE);
        modifyMobile.clickNum = 0;
    }
    /**
     *
     * @param msg 网络请求信息主通道，获取数据进行逻辑判断<br>
     *             若网络请求状态为0 跳转到用户注册界面<br>
     *             否则提示验证失败
     * @see ActivityHandler
     */
    @Override
    public void handleMessage(Message msg) {
        progressDialog.dismiss();
        CommonResponseBean response = (CommonResponseBean)msg.obj;
        if(response.getStatus()==0){
            modifyMobile.clickNum = 0;
            Intent intent = new Intent(modifyMobile,UserRegister.class);
            // UserRegister receives classid 3 as an int extra; the number has to agree with what
            // that screen reads.
            intent.putExtra("classid", 3);
            // ModifyMobile is not finished here, so it stays beneath UserRegister on the back
            // stack.
            modifyMobile.startActivity(intent);
        }else{
            modifyMobile.error_tips.setText("验证失败请重试!");
            modifyMobile.error_tips.setVisibility(View.VISIBLE);
            modifyMobile.clickNum = 0;
        }
    }
}
