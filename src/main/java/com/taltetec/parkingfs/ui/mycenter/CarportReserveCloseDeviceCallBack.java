/*
 * Handles the reply to a manual lock request from the carport reservation screen. onSuccess hands
 * the response to handleCloseDevice, which either opens CloseDevice with the first order of the
 * list and finishes the reservation screen, or posts an empty message to the activity's handler:
 * what 0 when no usable device is found, what 1 when the status is non-zero. onError also posts
 * what 1, so each reply ends in either navigation or exactly one message.
 */
package com.taltetec.parkingfs.ui.mycenter;

import android.content.Intent;

import com.dratavik.parkingwelogic.bean.LogicBeanInterface;
import com.dratavik.parkingwelogic.bean.info.ScheduleOrderInfo;
import com.dratavik.parkingwelogic.bean.response.CloseDeviceRespBean;
import com.dratavik.parkingwelogic.logic.LogicCallback;
import com.taltetec.parkingfs.ui.closedevice.CloseDevice;

/**
 * 车位预定界面调用手动设置地锁方法的网络请求回调
 */
class CarportReserveCloseDeviceCallBack extends LogicCallback<CloseDeviceRespBean>{

    final CarportReserveWebActivity activity;

    CarportReserveCloseDeviceCallBack(CarportReserveWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CloseDeviceRespBean info) {
        CloseDeviceRespBean resp = (CloseDeviceRespBean) info;
        handleCloseDevice(resp);
    }

    @Override
    public void onError(int code, String e) {
        super.onError(code, e);
        // Network failures share code 1 with a non-zero status, so the handler receives the same
        // message for both.
        activity.handler.sendEmptyMessage(1);
    }

    /**
     *
     * @param resp 当网络请求返回的状态码不为0时，提示网络异常<br>
     *             status为0，获取设备mac地址，携带订单信息跳转到closedevice界面并关闭当前界面
     */
    public void handleCloseDevice(CloseDeviceRespBean resp){
        if(resp.getStatus()==0){
            if (resp.getSoInfoList()!=null
                    && resp.getSoInfoList().size() > 0) {
                // 获取第一个设备信息地锁信息
                ScheduleOrderInfo scheduleOrderInfo = (ScheduleOrderInfo) resp.getSoInfoList().get(0);
                // 设备mac地址为null或者长度为0，提示该车位没有设备可以操作
                if (scheduleOrderInfo.getBlueToothMac()==null
                        ||scheduleOrderInfo.getBlueToothMac().equals("")) {
                    // An empty MAC string counts the same as null, and only the first order is
                    // examined, so a list whose first order has no MAC posts 0 even if later
                    // orders have one.
                    activity.handler.sendEmptyMessage(0);
                }else{
                    Intent intent = new Intent();
                    intent.setClass(activity, CloseDevice.class);
                    intent.putExtra("scheduleOrderInfo", scheduleOrderInfo);
                    activity.startActivity(intent);
                    // finish() follows startActivity so the reservation screen leaves the back
                    // stack and pressing back in CloseDevice does not return to it.
                    activity.finish();
                }
            }else{
                // 没有获取到设备的信息，提示该车位没有设备可以操作
                activity.handler.sendEmptyMessage(0);
            }
        }else{
            // 状态不为0，提示网络异常
            activity.handler.sendEmptyMessage(1);
        }
    }
}
