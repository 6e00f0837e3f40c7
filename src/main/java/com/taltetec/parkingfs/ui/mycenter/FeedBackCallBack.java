/*
 * Receives the result of a feedback submission for the FeedBack screen through ActivityHandler's
 * two paths. onMessage handles failures with a timeout toast. handleMessage reads a
 * FeedBackRespBean from msg.obj and checks its string status: anything but "-1" closes
 * submitDialog, and "1" also resets the form and shows the success dialog.
 */
package com.taltetec.parkingfs.ui.mycenter;

import android.app.Activity;
import android.os.Message;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.response.FeedBackRespBean;
import com.dratavik.parkingwelogic.logic.ActivityHandler;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.util.ToastUtils;

/**
 * 用户提交反馈信息的网络请求回调
 * @see ActivityHandler
 */
class FeedBackCallBack extends ActivityHandler {

    final FeedBack feedBack;

    FeedBackCallBack(FeedBack feedBack, Activity activity) {
        super(activity);
        this.feedBack = feedBack;
    }
    @Override
    public void checkActivityAlive() {
        // Defers unchanged to ActivityHandler's own liveness check.
        super.checkActivityAlive();
    }

    /**
     *
     * @param msg 错误信息，提示网络超时<br>
     *            信息不为空时关闭提交对话框
     * @see ActivityHandler
     */
    @Override
    public void onMessage(String msg) {
        ToastUtils.showToast(feedBack.getResources().getString(R.string.network_timeout), feedBack.mContext);
        LogUtils.v("提交反馈error："+msg);
        // The timeout toast is shown for every message, but an empty message leaves submitDialog
        // open.
        if(!msg.equals("")){
            feedBack.submitDialog.dismiss();
        }
        super.onMessage(msg);
    }

    /**
     *
     * @param msg 网络请求信息主通道，获取数据进行逻辑判断<br>
     *            状态不为-1时关闭提交对话框<br>
     *            状态为1时清空输入内容并弹出提示对话框
     * @see ActivityHandler
     */
    @Override
    public void handleMessage(Message msg) {
        FeedBackRespBean response = (FeedBackRespBean)msg.obj;
        String status = response.getStatus();
        LogUtils.v("状态："+status+"--提示："+response.getMessage());

        // Status is compared as text, so for example "0" only closes the dialog, and "-1" keeps it
        // open.
        if(!status.equals("-1")){
            feedBack.submitDialog.dismiss();
        }

        if(status.equals("1")){
            feedBack.submitDialog.dismiss();
            feedBack.mEdit.setText("");
            // Resets the length counter to match the cleared input.
            feedBack.mRemain.setText("(0/255)");
            feedBack.mCommit.setEnabled(false);
            feedBack.showDialog();
        }

    }
}
