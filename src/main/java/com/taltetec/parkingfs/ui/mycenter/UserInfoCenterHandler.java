/*
 * Turns the what codes posted by UserInfoCenter's callbacks into toasts.
 */
package com.taltetec.parkingfs.ui.mycenter;

import android.os.Handler;
import android.os.Message;

import com.taltetec.parkingfs.util.ToastUtils;

/**
 * 用户信息设置界面handler，用来响应用户操作后的网络请求回调
 * 
 */
class UserInfoCenterHandler extends Handler {
    final UserInfoCenter center;

    UserInfoCenterHandler(UserInfoCenter center) {
        this.center = center;
    }
    /**
     * 响应网络请求回调方法
     * 0:该状态表示当前用户没有地锁可以进行操作<br>
     * 1:请求数据失败，提示网路异常处理<br>
     */
    @Override
    public void handleMessage(Message msg) {
        // Codes other than 0 and 1 fall through silently, without a toast.
        switch (msg.what) {
        case 0:
            ToastUtils.showToast("您暂时没有地锁可以操作", center);
            break;
        case 1:
            ToastUtils.showToast("网络异常,请检查网络", center);
            break;
        }
    }
}
