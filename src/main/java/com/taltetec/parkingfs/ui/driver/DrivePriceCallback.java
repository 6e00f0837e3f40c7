/*
 * Loads per-city price data for the price screen. onStart shows the loading view. A reply with
 * status 0 stores the city list on the activity and asks it to redraw. A non-zero status is routed
 * into onError with the reply's status and message, so server-side failures and request failures
 * share one display.
 */
package com.taltetec.parkingfs.ui.driver;

import android.app.Activity;
import android.view.View;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.LogicBeanInterface;
import com.dratavik.parkingwelogic.bean.response.DriveOrderPriceRespBean;
import com.dratavik.parkingwelogic.logic.LogicCallback;

class DrivePriceCallback extends LogicCallback<DriveOrderPriceRespBean> {

    final DrivePriceChargeActivity activity;

    DrivePriceCallback(DrivePriceChargeActivity activity, Activity hostActivity) {
        super(hostActivity);
        this.activity = activity;
    }

    public void handlePriceResponse(DriveOrderPriceRespBean bean) {
        activity.showLoadingView(false);
        activity.top_right_tv.setVisibility(View.VISIBLE);
        // A null reply hides the loading view and shows the top-right view, but it neither
        // refreshes the screen nor shows the empty-city tip.
        if (bean != null) {
            if (bean.getStatus() == 0) {
                activity.cityChargeInfos = bean.getCcInfoList();
                activity.refreshView();
            } else {
                onError(bean.getStatus(), bean.getMessage());
            }
        }
    }

    @Override
    public void onError(int code, String msg) {
        super.onError(code, msg);
        LogUtils.i("code:" + code + "message:" + msg);
        activity.showLoadingView(false);
        activity.tip_none_city_tv.setVisibility(View.VISIBLE);
        activity.top_right_tv.setVisibility(View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.showLoadingView(true);
    }

    @Override
    public void onSuccess(DriveOrderPriceRespBean lbi) {
        handlePriceResponse((DriveOrderPriceRespBean) lbi);
    }
}
