/*
 * Receives the result of a vehicle-management query and reports it to the list activity. A success
 * refills the activity's car list and posts message 0. A non-zero status, a result with no cars,
 * or an error posts message -1.
 */
package com.taltetec.parkingfs.ui.parkingrecords;

import com.dratavik.parkingwelogic.bean.LogicBeanInterface;
import com.dratavik.parkingwelogic.bean.response.CarManageQueryRespBean;
import com.dratavik.parkingwelogic.logic.LogicCallback;

/**
 * 车辆管理查询异步结果监听器
 *
 */
class CarManageQueryCallback extends LogicCallback<CarManageQueryRespBean> {
    /**
     * Owning activity whose car list and handler receive the result.
     */
    final ParkingRecordsFSListActivity activity;
    CarManageQueryCallback(final ParkingRecordsFSListActivity activity) {
        this.activity = activity;
    }

    /**
     * 处理响应给UI层的结果数据
     */
    public void handleQueryResult(final CarManageQueryRespBean resp) {

        // Status 0 is success; the list is cleared before the count check, so a successful query
        // with no cars leaves it empty rather than holding the previous cars.
        if (resp.getStatus() == 0) {
            activity.carInfoList.clear();
            if (resp.getInfoTotal() > 0) {
                activity.carInfoList.addAll(resp.getCarInfoList());
                activity.handler.sendEmptyMessage(0);
            } else {
                activity.handler.sendEmptyMessage(-1);
            }
        } else {
            activity.handler.sendEmptyMessage(-1);
        }
    }

    /**
     * 请求处理发生错误
     * @param status
     * status 错误代码
     * msg 错误消息
     */
    @Override
    public void onError(final int status, final String msg) {
        activity.handler.sendEmptyMessage(-1);
    }

    /**
     * 请求处理成功
     * @param bean
     * bean 请求结果的实体类
     */
    @Override
    public void onSuccess(final CarManageQueryRespBean bean) {
        this.handleQueryResult((CarManageQueryRespBean)bean);
    }
}
