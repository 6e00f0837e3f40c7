/*
 * Handles the charging pile detail reply for ChargingPileDetailActivity on an ActivityHandler
 * bound to the given activity. handleMessage casts message.obj to TeslaDetailRespBean and branches
 * on its status string. Status "0" shows the server message as a toast. Any other status passes
 * the response's info object to detailActivity.initContentView. onMessage and checkActivityAlive
 * only defer to the base class.
 */
package com.taltetec.parkingfs.ui.parkingdetail;

import android.app.Activity;
import android.os.Message;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.info.TeslaRechargerInfo;
import com.dratavik.parkingwelogic.bean.response.TeslaDetailRespBean;
import com.dratavik.parkingwelogic.logic.ActivityHandler;
import com.taltetec.parkingfs.util.ToastUtils;

class TeslaDetailCallback extends ActivityHandler
{
    /**
     * The activity whose content is filled; it is kept separately from the Activity given to the
     * base handler.
     */
    final ChargingPileDetailActivity detailActivity;

    TeslaDetailCallback(ChargingPileDetailActivity detailActivity, Activity activity)
    {
        super(activity);
        this.detailActivity = detailActivity;
    }

    @Override
    public void checkActivityAlive()
    {
        super.checkActivityAlive();
    }

    @Override
    public void onMessage(String pMessage)
    {
        super.onMessage(pMessage);
    }

    @Override
    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        LogUtils.v("获取详情数据成功!");
        TeslaDetailRespBean resp = (TeslaDetailRespBean) message.obj;
        // Status is a String compared with "0".equals, so a null status takes the else branch.
        String status = resp.getStatus();
        String reason = resp.getMessage();
        TeslaRechargerInfo info = resp.getTeslaInfo();
        // String concatenation logs "null" when the response carries no info object.
        LogUtils.v("info: " + info);
        if ("0".equals(status))
        {
            ToastUtils.showToast(reason, detailActivity);
        }
        else
        {
            // info is passed on as received, so initContentView gets null when the response has
            // none.
            detailActivity.initContentView(info);
        }
    }
}
