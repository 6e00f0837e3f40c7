/*
 * Handles the reply to a manual lock request from the user info screen. onSuccess passes the
 * response to handleCloseDevice. Status 0 with a first order carrying a non-empty Bluetooth MAC
 * opens CloseDevice with that order as the scheduleOrderInfo extra. Other outcomes post what 0 (no
 * device) or what 1 (non-zero status) to center.handler, and onError also posts 1. Unlike
 * CarportReserveCloseDeviceCallBack it leaves UserInfoCenter open, so back returns there.
 */
package com.taltetec.parkingfs.ui.mycenter;

import android.content.Intent;

import com.dratavik.parkingwelogic.bean.LogicBeanInterface;
import com.dratavik.parkingwelogic.bean.info.ScheduleOrderInfo;
import com.dratavik.parkingwelogic.bean.response.CloseDeviceRespBean;
import com.dratavik.parkingwelogic.logic.LogicCallback;
import com.taltetec.parkingfs.ui.closedevice.CloseDevice;

/**
 * 个人中心设置界面调用手动设置地锁方法的网络请求回调
 */
class CloseDeviceCallBack  extends LogicCallback<CloseDeviceRespBean>{

    final UserInfoCenter center;

    CloseDeviceCallBack(UserInfoCenter center) {
        this.center = center;
    }


    @Override
    public void onSuccess(CloseDeviceRespBean info) {
        CloseDeviceRespBean resp = (CloseDeviceRespBean) info;
        handleCloseDevice(resp);
    }

    @Override
    public void onError(int code, String e) {
        super.onError(code, e);
        center.handler.sendEmptyMessage(1);
    }

    /**
     *
     * @param resp 当网络请求方法返回为成功时进行的操作<br>
     *             status为0，获取设备mac地址，携带订单信息跳转到closedevice界面
     */
    public void handleCloseDevice(CloseDeviceRespBean resp){
        if(resp.getStatus()==0){
            if (resp.getSoInfoList()!=null
                    && resp.getSoInfoList().size() > 0) {
                // 获取第一个设备信息地锁信息
                ScheduleOrderInfo scheduleOrderInfo = (ScheduleOrderInfo) resp.getSoInfoList().get(0);
                // Only the first entry of soInfoList is checked; later orders are ignored even
                // when they carry a MAC.
                if (scheduleOrderInfo.getBlueToothMac()==null
                        ||scheduleOrderInfo.getBlueToothMac().equals("")) {
                    // 设备mac地址为null或者长度为0，提示该车位没有设备可以操作
                    center.handler.sendEmptyMessage(0);
                }else{
                    // 跳转到地锁管理界面
                    Intent intent = new Intent();
                    intent.setClass(center, CloseDevice.class);
                    // The order travels under the key scheduleOrderInfo; the receiving screen has
                    // to read the same key.
                    intent.putExtra("scheduleOrderInfo", scheduleOrderInfo);
                    center.startActivity(intent);
                }
            }else{
                // 没有获取到设备的信息，提示该车位没有设备可以操作
                center.handler.sendEmptyMessage(0);
            }
        }else{
            // 状态不为0，提示网络异常
            center.handler.sendEmptyMessage(1);
        }
    }
}
