package com.taltetec.parkingfs.ui.parkingtickets;

import com.dratavik.parkingwelogic.bean.LogicBeanInterface;
import com.dratavik.parkingwelogic.bean.response.ParkingTicketQueryListRespBean;
import com.dratavik.parkingwelogic.logic.LogicCallback;

/**
 * Handles a ticket-list reply; refresh says whether it replaces or appends to the loaded list.
 */
class QueryCallback extends LogicCallback<ParkingTicketQueryListRespBean> {
    final ParkingTicketActivity activity;
    private final boolean refresh;

    QueryCallback(final ParkingTicketActivity activity, final boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    /**
     * 处理响应给UI层的结果数据
     * @param resp
     */
    public void handleQueryResult(final ParkingTicketQueryListRespBean resp) {
        // A non-zero status loads nothing, but message 0 still ends the loading dialog and spinners.
        if(resp.getStatus() ==0){
            if(refresh){
                activity.virtualmoneyList.clear();
            }
            activity.total = resp.getInfoTotal();
            activity.virtualmoneyList.addAll(resp.getVirtualMoneyList());
        }
        activity.handler.sendEmptyMessage(0);
    }

    /**
     * 请求处理发生错误
     * @param status
     * status 错误代码
     * msg 错误消息
     */
    @Override
    public void onError(final int status, final String msg) {
        super.onError(status, msg);
        // Errors still post 0 so loading ends and the list shows its current contents.
        activity.handler.sendEmptyMessage(0);
    }

    /**
     * 请求处理成功
     * @param bean
     * bean 请求结果的实体类
     */
    @Override
    public void onSuccess(final ParkingTicketQueryListRespBean bean) {
        this.handleQueryResult((ParkingTicketQueryListRespBean)bean);
    }
}
