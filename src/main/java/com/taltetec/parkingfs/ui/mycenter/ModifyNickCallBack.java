/*
 * Receives the result of a nickname change for ModifyNick. It holds the progress dialog and the
 * nick that was sent, and both paths dismiss the dialog first. onMessage shows a timeout toast and
 * resets clickNum. handleMessage calls ModifyNick.out with the stored nick on status 0, and
 * otherwise shows the wrong_nick text.
 */
package com.taltetec.parkingfs.ui.mycenter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Message;
import android.view.View;

import com.dratavik.parkingwelogic.bean.response.CommonResponseBean;
import com.dratavik.parkingwelogic.logic.ActivityHandler;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.util.ToastUtils;

/**
 * 用户修改昵称的网络请求回调
 * @see ActivityHandler
 */
class ModifyNickCallBack extends ActivityHandler {

    final ModifyNick modifyNick;
    private final ProgressDialog progressDialog;
    /**
     * Kept from the request so the value passed to out is the one sent with it, not whatever the
     * field holds when the reply arrives.
     */
    private final String nick;

    ModifyNickCallBack(ModifyNick modifyNick, Activity mActivity, ProgressDialog pd, String nick) {
        super(mActivity);
        this.modifyNick = modifyNick;
        this.progressDialog = pd;
        this.nick = nick;
    }
    @Override
    public void checkActivityAlive() {
    }

    /**
     *
     * @param msg 错误信息，关闭等待对话框<br>
     *             提示‘网络连接超时’
     * @see ActivityHandler
     */
    @Override
    public void onMessage(String msg) {
        progressDialog.dismiss();
        modifyNick.clickNum = 0;
        ToastUtils.showToast(modifyNick.getResources().getString(R.string.network_timeout), modifyNick.mContext);
    }

    /**
     *
     * @param msg 网络请求信息正常通道，获取网络请求状态码<br>
     *             如果为0，则保存新昵称并退出<br>
     *             否则提示昵称错误
     * @see ActivityHandler
     */
    @Override
    public void handleMessage(Message msg) {
        progressDialog.dismiss();
        CommonResponseBean response = (CommonResponseBean)msg.obj;
        if(response.getStatus()==0){
            // clickNum is left as it is on this branch, while the error branch and onMessage reset
            // it to 0.
            modifyNick.out(nick);
        }else{
            modifyNick.clickNum = 0;
            modifyNick.error_info.setText(modifyNick.getResources().getString(R.string.wrong_nick));
            modifyNick.error_info.setVisibility(View.VISIBLE);
        }
    }
}
